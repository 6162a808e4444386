/*
 * A FrameLayout that runs FreeWheel ads around video-on-demand playback and reports to an
 * AdListener. requestAds reads the config, builds an ad context sized to the screen in dp and
 * submits the request. On success startAdPlayback sorts the slots by time position and registers
 * event listeners; on failure the listener is told to play the main content. Slot-ended events
 * drive the sequence: splash slot, showDisplaySlot, registerRenderer, each preroll in turn, then
 * onPlayMainContent, while midrolls start from playMidrollAt. setAdListener must be called before
 * requestAds, because the callbacks call the listener without a null check, and the view's context
 * must be an Activity.
 */
package com.welmeren.common.presentation.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.AdRenderer;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.SiteSectionConfiguration;
import tv.freewheel.ad.request.config.VideoAssetConfiguration;
import tv.freewheel.ad.request.config.utils.Size;

public class AdServiceView extends FrameLayout {

    public static final String TAG = AdServiceView.class.getSimpleName();

    /**
     * Filled from the config by applyConfig on each requestAds call.
     */
    private String fwServerUrl;
    private String profile;
    private String siteSectionId;
    private String videoAssetId;
    private int networkId;
    private IAdContext adContext;
    private IAdManager adManager;
    /**
     * Child added by both constructors; showDisplaySlot puts the display slot's view inside it and
     * sets its visibility by orientation.
     */
    private FrameLayout displayContainer = null;
    /**
     * Screen size in dp, recomputed by updateDisplayMetrics and sent as the ad request size.
     */
    private int heightDp;
    private int widthDp;
    private DisplayMetrics displayMetrics;
    private IConstants constants;
    /**
     * Set when a non-display slot starts and cleared when a non-display slot ends.
     */
    private ISlot currentSlot;
    private ISlot displaySlot;
    /**
     * Filled by startAdPlayback. Prerolls and postrolls are consumed from the front by remove(0)
     * and midrolls by playMidrollAt, so each slot plays once per request.
     */
    private List<ISlot> prerollSlots;
    private List<ISlot> midrollSlots;
    private List<ISlot> pauseMidrollSlots;
    private List<ISlot> postrollSlots;
    private AdListener adListener;

    public AdServiceView(Context context) {
        super(context);
        displayContainer = new FrameLayout(context);
        addView(displayContainer);
    }

    public AdServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayContainer = new FrameLayout(context);
        addView(displayContainer);
    }

    private void applyConfig(FreewheelVodConfig config) {
        fwServerUrl = config.getFwServerUrl();
        networkId = config.getNetworkId();
        profile = config.getProfile();
        siteSectionId = config.getSiteSectionId();
    }

    /**
     * Converts full-display pixels to dp with truncation: 1080 x 1920 at density 2.625 gives 411 x
     * 731.
     */
    private void updateDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float screenDensity = displayMetrics.density;
        widthDp = (int) (width / screenDensity);
        heightDp = (int) (height / screenDensity);
    }

    private void initAdManager() {
        updateDisplayMetrics();

        adManager = AdManager.getInstance(getContext().getApplicationContext());
        adManager.setNetwork(networkId);
        adContext = adManager.newContext();
        // The cast throws ClassCastException when the view's context is not an Activity.
        adContext.setActivity((Activity) getContext());
        adContext.registerVideoDisplayBase(this);
        constants = adContext.getConstants(); // get constants
    }

    public void requestAds(String videoAssetId, int videoDurationSecs, FreewheelVodConfig adConfig) {
        // applyConfig runs before initAdManager so setNetwork receives this config's network id.
        applyConfig(adConfig);
        initAdManager();

        this.videoAssetId = videoAssetId;

        // Replaces the context made in initAdManager. The request, the listeners and all later
        // playback go through this one, so its activity and display base are set again below.
        adContext = adManager.newContext();

        networkId = adConfig.getNetworkId();
        adContext.setActivity((Activity) getContext());
        adContext.registerVideoDisplayBase(this);

        adContext.loadExtension("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension");

        constants = adContext.getConstants(); // get constants
        // The requested size is the screen's dp size from updateDisplayMetrics, not the view's own
        // size.
        AdRequestConfiguration adRequest = new AdRequestConfiguration(fwServerUrl, profile, new Size(widthDp, heightDp));
        SiteSectionConfiguration siteSection = new SiteSectionConfiguration(siteSectionId, IConstants.IdType.CUSTOM);
        adRequest.setSiteSectionConfiguration(siteSection);
        VideoAssetConfiguration videoAsset = new VideoAssetConfiguration(this.videoAssetId, IConstants.IdType.CUSTOM, videoDurationSecs, IConstants.VideoAssetDurationType.EXACT, IConstants.VideoAssetAutoPlayType.ATTENDED);
        adRequest.setVideoAssetConfiguration(videoAsset);
        adContext.addEventListener(constants.EVENT_REQUEST_COMPLETE(), new IEventListener() {
            @Override
            public void run(IEvent e) {
                String eventType = e.getType(); // Get current event type
                // The success flag is read as text: Boolean.valueOf gives true only for "true"
                // ignoring case, so any other value sends the listener straight to main content.
                String completedValue = e.getData().get(constants.INFO_KEY_SUCCESS()).toString(); // Get 'success' parameter value
                if (constants != null) {
                    if (constants.EVENT_REQUEST_COMPLETE().equals(eventType) && Boolean.valueOf(completedValue)) {// Check if it's a `ad request complete` event && completed successfully
                        Log.d(TAG, "Request completed successfully");
                        Log.d(TAG, "Ads booked in placement 307877 are expected to return.");
                        startAdPlayback();
                    } else {
                        Log.d(TAG, "Request failed. Playing main content.");
                        adListener.onPlayMainContent();
                    }

                }
            }
        });

        adContext.submitRequestWithConfiguration(adRequest, 5.0);
    }

    /**
     * Runs once per successful request. The slot lists are read before the listeners are added, so
     * the ended handler can chain through them. Playback begins with the splash slot when it has
     * ads, otherwise with the display slot.
     */
    private void startAdPlayback() {
        Log.d(TAG, "Playing preroll slots");

        prerollSlots = adContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL);
        postrollSlots = adContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.POSTROLL);
        pauseMidrollSlots = adContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PAUSE_MIDROLL);
        midrollSlots = adContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.MIDROLL);

        adContext.addEventListener(constants.EVENT_SLOT_STARTED(), new IEventListener() {
            @Override
            public void run(IEvent e) {
                String slotCustomId = (String) e.getData().get(constants.INFO_KEY_CUSTOM_ID());
                ISlot slot = adContext.getSlotByCustomId(slotCustomId);
                Log.d(TAG, "Started playing slot: " + slotCustomId);
                if (slot.getTimePositionClass() == IConstants.TimePositionClass.DISPLAY) {
                    // Nothing
                } else {
                    // Display slots leave currentSlot untouched, so a banner does not replace the
                    // slot being tracked.
                    currentSlot = slot;
                    LayoutParams params;
                    if (slot.getTimePositionClass() != IConstants.TimePositionClass.OVERLAY) {
                        params = new LayoutParams(LayoutParams.MATCH_PARENT, 30, Gravity.TOP);
                    }
                }
            }
        });
        // Slot completion drives the sequence. A finished preroll or postroll starts the next one,
        // the end of the splash shows the display slot and then the prerolls, and the end of a
        // midroll notifies the listener.
        adContext.addEventListener(constants.EVENT_SLOT_ENDED(), new IEventListener() {
            @Override
            public void run(IEvent e) {
                String slotCustomId = (String) e.getData().get(constants.INFO_KEY_CUSTOM_ID());
                ISlot slot = adContext.getSlotByCustomId(slotCustomId);
                Log.d(TAG, "Completed playing slot: " + slotCustomId);
                // An id with no matching slot is ignored.
                if (slot == null) return;
                if (slot.getTimePositionClass() == IConstants.TimePositionClass.DISPLAY) {
                    // Nothing
                } else {
                    currentSlot = null;
                }
                // The branches are tested in this order, so a splash slot whose time position is
                // preroll, postroll or pause midroll takes that branch rather than
                // showDisplaySlot. Ending a preroll or postroll plays the next one; ending a pause
                // midroll does nothing.
                if (slot.getTimePositionClass() == IConstants.TimePositionClass.PREROLL) {
                    playNextPreroll();
                } else if (slot.getTimePositionClass() == IConstants.TimePositionClass.POSTROLL) {
                    playNextPostroll();
                } else if (slot.getTimePositionClass() == IConstants.TimePositionClass.PAUSE_MIDROLL) {
                } else if (slot.getCustomId().equals("splash_slot")) {
                    showDisplaySlot();
                } else if(slot.getTimePositionClass() == IConstants.TimePositionClass.MIDROLL){
                    adListener.onMidrollComplete();

                }
            }
        });
        adContext.addEventListener(constants.EVENT_AD_IMPRESSION(), new IEventListener() {
            @Override
            public void run(IEvent e) {
                String slotCustomId = (String) e.getData().get(constants.INFO_KEY_CUSTOM_ID());
                ISlot slot = adContext.getSlotByCustomId(slotCustomId);
                // Casting the Object to int unboxes an Integer, so a value of any other type
                // throws ClassCastException.
                int adId = (int) e.getData().get(constants.INFO_KEY_AD_ID());
                Log.d(TAG, "Ad event: " + e.getType() + ", slot customId: " + slotCustomId + ", adId: " + adId);

                if (slotCustomId.equals("splash_slot")) {
                    // The splash is stopped 5000 ms after its impression by a java.util.Timer,
                    // whose task runs on the timer's own background thread. The stop produces the
                    // slot-ended event that moves on to showDisplaySlot.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            adContext.getSlotByCustomId("splash_slot").stop();
                        }
                    }, 5 * 1000);
                } else if (slot.getTimePositionClass() == IConstants.TimePositionClass.PAUSE_MIDROLL) {
                } else if (slot.getTimePositionClass() == IConstants.TimePositionClass.MIDROLL) {
                }
            }
        });
        adContext.addEventListener(constants.EVENT_REQUEST_CONTENT_VIDEO_PAUSE(), new IEventListener() {
            @Override
            public void run(IEvent e) {
            }
        });

        adContext.addEventListener(constants.EVENT_ERROR(), new IEventListener() {
            @Override
            public void run(IEvent e) {
            }
        });
        adContext.addEventListener(constants.EVENT_REQUEST_CONTENT_VIDEO_RESUME(), new IEventListener() {
            @Override
            public void run(IEvent e) {
            }
        });

        // Trigger splash screen
        ISlot splashSlot = adContext.getSlotByCustomId("splash_slot");
        // A splash slot with no ad instances is skipped.
        if (splashSlot != null && splashSlot.getAdInstances().size() > 0) {
            splashSlot.play();
        } else {
            showDisplaySlot();
        }
    }

    /**
     * Adds a video renderer to the context's renderer list before starting the prerolls, so the
     * renderer is present when the first preroll plays. It is reached only from showDisplaySlot.
     */
    private void registerRenderer() {
        AdRenderer adRenderer = new AdRenderer(
                (AdContext) adContext,
                "class://tv.freewheel.renderers.temporal.VideoRenderer",
                "slate,video",
                "",
                "video/mp4-mpeg4_simple,video/mp4,video/mp4-mpeg4-640-480-less_eq_2500_kbps-aaclc,video/m4v,video/m4v-h264_less_eq_level_3_baseline-640-480-less_eq_1500_kbps-aaclc,video/mov-h264_less_eq_level_3_baseline-640-480-less_eq_1500_kbps-aaclc,video/mp4-mpeg4,video/m4v-h264_less_level_1.3_baseline-320-240-less_eq_768_kbps-aaclc,video/m4v-mpeg4-640-480-less_eq_2500_kbps-aaclc,video/3gpp,application/x-mpegurl,video/mov-h264_less_level_1.3_baseline-320-240-less_eq_768_kbps-aaclc,video/mp4-h264_less_level_1.3_baseline-320-240-less_eq_768_kbps-aaclc,video/mp4-h264-baseline,video/mov-mpeg4-640-480-less_eq_2500_kbps-aaclc,video/mp4-h264",
                "postroll,midroll,preroll",
                "none",
                "g_android_video_w_m3u8_since_5.5",
                new HashMap<>()
        );

        ((AdContext) adContext).renderers.add(adRenderer);
        playNextPreroll();
    }

    // These methods control the sequence of playback of preroll/postroll videos and main content
    private void playNextPreroll() {
        // With two prerolls, the first call plays slot one, its end plays slot two, and the third
        // call finds an empty list, marks the content video as playing and calls
        // onPlayMainContent. A null list goes to the main content at once.
        if (prerollSlots != null) {
            if (prerollSlots.size() > 0) {
                ISlot slotToPlay = prerollSlots.remove(0);
                Timber.d("Playing preroll slot: %s",slotToPlay.getCustomId());
                slotToPlay.play();
            } else {
                Timber.d("Finished all prerolls. Starting main content.");
                adContext.setVideoState(IConstants.VideoState.PLAYING);
                adListener.onPlayMainContent();
            }
        } else {
            adContext.setVideoState(IConstants.VideoState.PLAYING);
            adListener.onPlayMainContent();
        }
    }

    private void playNextPostroll() {
        // A null list does nothing; an empty one calls onPlayMainContent again, which the listener
        // must tolerate.
        if (postrollSlots != null) {
            if (postrollSlots.size() > 0) {
                ISlot slotToPlay = postrollSlots.remove(0);
                Timber.d("Playing postroll slot: %s",slotToPlay.getCustomId());
                slotToPlay.play();
            } else {
                Timber.d("Finished all postrolls.");
                adListener.onPlayMainContent();
            }
        }
    }

    /**
     * Adds the display slot's view to displayContainer on each call and plays it only if it has
     * ads; the container is visible in portrait and invisible otherwise. registerRenderer runs
     * whether or not a display slot exists, so prerolls start right after.
     */
    private void showDisplaySlot() {
        displaySlot = adContext.getSlotByCustomId("display_slot");
        if (displaySlot != null) {
            displayContainer.addView(displaySlot.getBase(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (displaySlot.getAdInstances().size() > 0) {
                displaySlot.play();
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                displayContainer.setVisibility(VISIBLE);
            } else {
                displayContainer.setVisibility(INVISIBLE);
            }
        }
        registerRenderer();
    }

    public void resumeAds() {
        // Before the first request adContext is null, so resume and pause do nothing.
        if (adContext != null) {
            adContext.setVideoState(IConstants.VideoState.PLAYING);
            adContext.setActivityState(IConstants.ActivityState.RESUMED);
        }
    }

    public void pauseAds() {
        if (adContext != null) {
            adContext.setVideoState(IConstants.VideoState.PAUSED);
            adContext.setActivityState(IConstants.ActivityState.PAUSED);
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Plays the first midroll whose time position lies within one unit of position, inclusive: for
     * position 30, a slot at 29, 30 or 31 qualifies. onMidrollStart fires before the slot starts.
     * The slot is removed so it cannot play twice, and the loop breaks right after the removal,
     * which keeps the for-each from throwing ConcurrentModificationException.
     */
    public void playMidrollAt(long position) {
        if (midrollSlots != null) {
            for (ISlot slot : midrollSlots) {
                if (slot.getTimePosition() >= position - 1 && slot.getTimePosition() <= position + 1) {
                    Timber.d("playing midroll ad");
                    adListener.onMidrollStart();
                    slot.play();
                    midrollSlots.remove(slot);
                    break;
                }
            }
        }
    }

    /**
     * onPlayMainContent can fire more than once per request: it fires again after the last
     * postroll, so implementations must tolerate repeats.
     */
    public interface AdListener {
        void onPlayMainContent();

        void onMidrollStart();
        /**
         * Called from the slot-ended handler when a midroll slot ends.
         */
        void onMidrollComplete();
    }
}
