package tv.freewheel.renderers.metrics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.Constants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.renderers.interfaces.IRenderer;
import tv.freewheel.renderers.interfaces.IRendererContext;
import tv.freewheel.utils.DisplayUtils;
import tv.freewheel.utils.Logger;
import tv.freewheel.utils.renderer.ParamParser;
import tv.freewheel.utils.renderer.RendererVolumeDelegate;

public class MetricsRenderer implements IRenderer {
    private IRendererContext rendererContext;
    private Constants constants;
    // holds the position of the first progress event received
    private double firstPosition = Double.MIN_VALUE;
    // holds the position of the latest progress event
    private double lastPosition = Double.MIN_VALUE;
    // time passed since playing starts
    private double elapsed = -1;
    // holds the latest quartile event sent
    private int quartileSent = -1;
    // holds the duration of the ad
    private double duration = -1;
    // holds the overlay for click
    private View clickOverlay;
    // holds the slot holding the metrics ad
    private ISlot slot;
    // whether clicks on the ad view are handled
    private boolean shouldHandleClick = false;
    // delegate for handling volume
    private RendererVolumeDelegate volumeDelegate = null;

    private IEventListener progressListener = new IEventListener() {
        @Override
        public void run(IEvent event) {
            double position = (Double) event.getData().get(constants.INFO_KEY_PLAYHEAD_TIME());

            // if firstPosition is not set yet, this is the first one
            if (firstPosition == Double.MIN_VALUE) {
                firstPosition = position;
                return;
            }

            // if the time rolls back, we consider the ad played completely
            if (position < firstPosition) {
                stop();
                return;
            }
            // out of order notification: record it but do not report progress
            if (position < lastPosition) {
                // Lowering lastPosition lets reporting resume at the next larger position.
                lastPosition = position;
                return;
            }
            lastPosition = position;
            // Guards against dividing by zero duration and against a position that has not
            // advanced.
            if (duration <= 0 || lastPosition - firstPosition <= 0) {
                return;
            }
            // all passed seconds since play began
            elapsed = lastPosition - firstPosition;
            // Allows 3 seconds past the duration. With duration 30, elapsed 32 gives progress
            // about 1.07 and still reports. At 34 nothing is reported here, but the stop below
            // sends the missing quartiles.
            if (elapsed <= duration + 3) {
                sendQuartiles(elapsed / duration);
            }
            // when finished, stop
            if (lastPosition - firstPosition >= duration || quartileSent >= 4) {
                stop();
            }
        }
    };
    protected Logger logger = Logger.getLogger(this);

    @Override
    public void load(IRendererContext rendererContext) {
        logger.debug("MetricsRenderer init");
        this.rendererContext = rendererContext;
        constants = (Constants)rendererContext.getConstants();
        // When DisplayUtils.isTV holds for the context, click support is declared off and start()
        // adds no overlay.
        if (DisplayUtils.isTV(rendererContext.getActivity())) {
            rendererContext.setCapability(constants.EVENT_AD_CLICK(), false);
        } else {
            rendererContext.setCapability(constants.EVENT_AD_CLICK(), true);
        }
        rendererContext.setCapability(constants.EVENT_AD_QUARTILE(), true);
        rendererContext.setCapability(constants.EVENT_AD_FIRST_QUARTILE(), true);
        rendererContext.setCapability(constants.EVENT_AD_MIDPOINT(), true);
        rendererContext.setCapability(constants.EVENT_AD_THIRD_QUARTILE(), true);
        rendererContext.setCapability(constants.EVENT_AD_COMPLETE(), true);
        rendererContext.setCapability(constants.EVENT_AD_MUTE(), true);
        rendererContext.setCapability(constants.EVENT_AD_UNMUTE(), true);

        duration = rendererContext.getAdInstance().getActiveCreativeRendition().getDuration();
        // Progress is only tracked for a positive duration; otherwise start() stops at once.
        if (duration > 0) {
            ((AdInstance) rendererContext.getAdInstance()).getEventDispatcher().addEventListener(constants.EVENT_AD_PROGRESS(), progressListener);
        }
        rendererContext.dispatchEvent(constants.EVENT_AD_LOADED());
    }

    @Override
    public void start() {
        logger.debug("start");
        volumeDelegate = new RendererVolumeDelegate(rendererContext);
        rendererContext.dispatchEvent(constants.EVENT_AD_STARTED());
        // if no duration, when started we stop immediately
        if (duration <= 0) {
            stop();
            return;
        }

        slot = rendererContext.getAdInstance().getSlot();
        ViewGroup view = slot.getBase();
        ParamParser parser = new ParamParser(rendererContext, "");
        if (DisplayUtils.isTV(rendererContext.getActivity())) {
            shouldHandleClick = false;
        } else {
            shouldHandleClick = parser.parseBoolean(constants.PARAMETER_CLICK_DETECTION(), true);
        }
        if (view != null && shouldHandleClick) {
            clickOverlay = new View(rendererContext.getActivity());
            // fill the slot view to catch all the clicking events
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.addView(clickOverlay, params);
            // bind the event
            clickOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.debug("onClick");
                    onAdViewClicked();
                }
            });
        }
    }

    @Override
    public void pause() {
        // pausing is not supported by this renderer
        logger.warn("ignore");
    }

    @Override
    public void resume() {
        // resuming is not supported by this renderer
        logger.warn("ignore");
    }

    @Override
    public void stop() {
        logger.debug("stop");
        // Every stop with a known duration reports all quartiles up to EVENT_AD_COMPLETE(), even when the ad ended
        // early.
        if (duration > 0) {
            sendMissingQuartiles();
        }
        cleanUp();
        rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED());
    }

    @Override
    public void dispose() {
        cleanUp();
    }

    @Override
    public double getPlayheadTime() {
        // Stays -1 until a progress event past the first position has been handled.
        return elapsed;
    }

    @Override
    public void resize() {
        // renderer does not support resize
        logger.debug("resize() cannot be supported. Ignore.");
    }

    /**
     * Each threshold is checked on its own, so one call can send several quartiles in order. With
     * duration 20 and elapsed 10, progress is 0.5, so EVENT_AD_FIRST_QUARTILE() and then EVENT_AD_MIDPOINT() are sent if none were sent
     * before. quartileSent keeps any quartile from being sent twice.
     */
    private void sendQuartiles(double progress) {
        logger.debug("Current ad progress: " + elapsed + "/" + duration + " = " + elapsed / duration);
        if (progress >= 0.25 && quartileSent < 1) {
            logger.debug("sendQuartiles " + progress);
            rendererContext.dispatchEvent(constants.EVENT_AD_FIRST_QUARTILE());
            quartileSent = 1;
        }
        if (progress >= 0.5 && quartileSent < 2) {
            logger.debug("sendQuartiles " + progress);
            rendererContext.dispatchEvent(constants.EVENT_AD_MIDPOINT());
            quartileSent = 2;
        }
        if (progress >= 0.75 && quartileSent < 3) {
            logger.debug("sendQuartiles " + progress);
            rendererContext.dispatchEvent(constants.EVENT_AD_THIRD_QUARTILE());
            quartileSent = 3;
        }
        // Progress of 0.95 counts as complete. cleanUp() then detaches the progress listener, so
        // no further progress events arrive.
        if (progress >= 0.95 && quartileSent < 4) {
            logger.debug("sendQuartiles " + progress);
            rendererContext.dispatchEvent(constants.EVENT_AD_COMPLETE());
            quartileSent = 4;
            cleanUp();
        }
    }

    private void sendMissingQuartiles() {
        logger.debug("sendMissingQuartiles");
        sendQuartiles(1);
    }

    public void onAdViewClicked() {
        logger.debug("onAdViewClicked: shouldHandleClick = " + shouldHandleClick);
        clickOverlay.setEnabled(false); // disabled for a second to ignore repeated clicks
        if (rendererContext.getActivity() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // cleanUp() may have removed the overlay during the one-second delay.
                    if (clickOverlay != null) {
                        clickOverlay.setEnabled(true);
                    }
                }
            }, 1000);
        }
        rendererContext.dispatchEvent(constants.EVENT_AD_CLICK());
    }

    /**
     * Each resource is nulled after it is released, so repeated calls from the 0.95 quartile, stop()
     * and dispose() do nothing more.
     */
    public void cleanUp() {
        logger.debug("cleanUp");
        if (progressListener != null) {
            ((AdInstance) rendererContext.getAdInstance()).getEventDispatcher().removeEventListener(constants.EVENT_AD_PROGRESS(), progressListener);
            progressListener = null;
        }
        if (slot != null && slot.getBase() != null && clickOverlay != null) {
            slot.getBase().removeView(clickOverlay);
            clickOverlay = null;
        }
        if (volumeDelegate != null ) {
            volumeDelegate.dispose();
            volumeDelegate = null;
        }
    }
}
