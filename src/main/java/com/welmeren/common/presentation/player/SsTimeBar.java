/*
 * Wraps a DefaultTimeBar from the inflated layout, forwards the TimeBar calls to it, and adds a
 * preview thumbnail and a time label that are shown while the user scrubs. Each scrub start opens
 * a region decoder on a cached image and parses a cached cue file of time ranges and rectangles on
 * an io thread, and each scrub move pushes the position. The three subjects meet in combineLatest,
 * which decodes the rectangle for the current position and shows it on the main thread.
 * setScrubTimeMode chooses what the label shows, and media seek keys drive the bar as D-pad
 * presses.
 */
package com.welmeren.common.presentation.player;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.welmeren.common.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SsTimeBar extends ConstraintLayout implements TimeBar {

    private DefaultTimeBar timeBar;
    private ImageView scrubberThumbnail;
    private TextView scrubTimeText;

    /**
     * Total length in ms, as last passed to setDuration; scrub positions are divided by it to
     * place the thumbnail and the label.
     */
    private long duration;
    /**
     * Position that the label's offset is measured from when showRemaining is false; only
     * setCurrentPlayerPosition changes it.
     */
    private long currentPlayerPosition;

    private boolean showRemaining;
    private boolean showScrubTime;

    /**
     * Each subject feeds one input of the combineLatest in bindScrubListener: the image decoder,
     * the parsed cue map and the scrub positions.
     */
    private PublishSubject<BitmapRegionDecoder> thumbnailSubject = PublishSubject.create();
    private PublishSubject<Map<Pair<Long, Long>, Rect>> cuesSubject = PublishSubject.create();
    private PublishSubject<Long> positionSubject = PublishSubject.create();

    private CompositeDisposable disposables = new CompositeDisposable();

    public SsTimeBar(Context context) {
        super(context);
    }

    public SsTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SsTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        timeBar = findViewById(R.id.timeBar);
        scrubberThumbnail = findViewById(R.id.scrubberThumbnail);
        scrubTimeText = findViewById(R.id.scrubTimePosition);

        bindScrubListener();
    }

    private void bindScrubListener() {
        timeBar.addListener(new OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                // Position the scrubber thumbnail
                float percentPlayed = (float) position / duration;

                scrubberThumbnail.setX(thumbnailX(percentPlayed * getWidth()));

                // Scrub time text indicator
                updateScrubTime(position, percentPlayed);

                // Show the thumbnail
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
                PropertyValuesHolder moveUp = PropertyValuesHolder.ofFloat("translationY", 0, -50);

                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(scrubberThumbnail, alpha, moveUp);
                anim.setDuration(100);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.start();

                try {
                    String cacheDir = getContext().getCacheDir() + File.separator + "thumbnail_previews";
                    // A new decoder is opened at every scrub start, and combineLatest uses the
                    // newest one emitted.
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(cacheDir, true);

                    thumbnailSubject.onNext(decoder);
                } catch (IOException e) {
                    // If the image cannot be opened, no decoder is emitted, and previews wait
                    // until some scrub emits one.
                    e.printStackTrace();
                }

                // The result leaves through cuesSubject, so the Object returned by the callable is
                // discarded.
                Observable.fromCallable(this::loadCues).subscribeOn(Schedulers.io()).subscribe(o -> { }, Throwable::printStackTrace);
            }

            private Object loadCues() throws Exception {
                // Insertion order keeps the cues in file order, and the binary search in
                // decodeThumbnail depends on them being sorted by start time.
                final Map<Pair<Long, Long>, Rect> cues = new LinkedHashMap<>();
                final File file = new File(getContext().getCacheDir() + File.separator + "vtt_cues");

                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("-->")) {
                            // Example: 00:00:05.000 --> 00:00:10.000 becomes the pair (5000,
                            // 10000), parsed in UTC so that no zone offset is added.
                            final DateTimeFormatter pattern = DateTimeFormat.forPattern("HH:mm:ss.SSS").withZoneUTC();
                            final Pair<Long, Long> times = new Pair<>(
                                    pattern.parseMillis(line.split("-->")[0].trim()),
                                    pattern.parseMillis(line.split("-->")[1].trim()));

                            // The line after a cue's timing holds its region as xywh=x,y,w,h
                            final String xywh = reader.readLine().split("xywh=")[1];
                            final int x = Integer.parseInt(xywh.split(",")[0]);
                            final int y = Integer.parseInt(xywh.split(",")[1]);
                            final int w = Integer.parseInt(xywh.split(",")[2]);
                            final int h = Integer.parseInt(xywh.split(",")[3]);

                            // Rect takes right and bottom edges, so w and h are added:
                            // xywh=0,0,160,90 becomes Rect(0, 0, 160, 90).
                            cues.put(times, new Rect(x, y, x + w, y + h));
                        }
                    }
                } catch (IOException e) {
                    // A missing or unreadable file still emits whatever cues were gathered,
                    // possibly none.
                    e.printStackTrace();
                }

                cuesSubject.onNext(cues);

                return new Object();
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                float percentPlayed = (float) position / duration;

                scrubberThumbnail.setX(thumbnailX(percentPlayed * getWidth()));

                // Once a decoder and a cue map have both been emitted, each position triggers a
                // new decode.
                positionSubject.onNext(position);

                updateScrubTime(position, percentPlayed);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
                PropertyValuesHolder moveForwards = PropertyValuesHolder.ofFloat("translationY", 0, 50);

                ObjectAnimator
                        .ofPropertyValuesHolder(scrubberThumbnail, alpha, moveForwards)
                        .setDuration(100)
                        .start();

                // The label hides at once, while the thumbnail fades out over 100 ms.
                scrubTimeText.setVisibility(GONE);
            }
        });

        // combineLatest emits only after all three subjects have emitted, and after that on each
        // new value from any of them; DROP discards values the downstream cannot take yet. The
        // decode runs on the thread of the triggering emission, and the bitmap is set on the main
        // thread.
        disposables.add(Flowable.combineLatest(
                thumbnailSubject.toFlowable(BackpressureStrategy.DROP),
                cuesSubject.toFlowable(BackpressureStrategy.DROP),
                positionSubject.toFlowable(BackpressureStrategy.DROP),
                SsTimeBar::decodeThumbnail
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showThumbnail, Throwable::printStackTrace));
    }

    /**
     * Finds the cue whose time range contains pos and decodes that region of the image. Example:
     * with cues (0,5000) and (5000,10000), pos 7000 first compares as after the first cue and then
     * matches the second.
     */
    private static Bitmap decodeThumbnail(BitmapRegionDecoder decoder, Map cues, Long pos) throws Exception {
        Pair[] spans = new Pair[cues.size()];
        cues.keySet().toArray(spans);

        // The probe is a zero-length range at pos, and compareCueRange reports a match when a cue
        // contains it.
        int index = Arrays.binarySearch(spans, new Pair<>(pos, pos), SsTimeBar::compareCueRange);

        if (index < 0) {
            // No cue covers this position, so an empty thumbnail is shown.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Rect rect = (Rect) cues.get(spans[index]);

        return decoder.decodeRegion(rect, new BitmapFactory.Options());
    }

    /**
     * Returns 0 when range a contains range b, and otherwise orders by start: -1 if a starts
     * earlier, 1 if not. With b a single point, the search moves right past cues that end before
     * it and left past cues that start after it.
     */
    private static int compareCueRange(Pair a, Pair b) {
        if ((Long) a.first <= (Long) b.first && (Long) a.second >= (Long) b.second) {
            return 0;
        } else return (Long) a.first < (Long) b.first ? -1 : 1;
    }

    private void showThumbnail(Bitmap bitmap) throws Exception {
        scrubberThumbnail.setImageBitmap(bitmap);
    }

    private float thumbnailX(float defaultX) {
        final float midpointOffsetX = defaultX - (scrubberThumbnail.getWidth() / 2f);
        final float padding = 100;

        // Centres the thumbnail on the scrub point but lets it overhang each edge by at most 100
        // px. Example: with a 1000 px bar and a 200 px thumbnail, point 1000 gives 900, which is
        // the right limit of 1000 - 200 + 100.
        return Math.max(-padding, Math.min(getWidth() - scrubberThumbnail.getWidth() + padding, midpointOffsetX));
    }

    private void updateScrubTime(long position, float percentPosition) {
        // With showScrubTime false, which is the default, the label is not updated or shown here.
        if (showScrubTime) {
            scrubTimeText.setVisibility(VISIBLE);
            scrubTimeText.setText(formatTime(position));
            scrubTimeText.setX(scrubTimeX(percentPosition * getWidth()));
        }
    }

    private float scrubTimeX(float defaultX) {
        final float midpoint = (scrubTimeText.getWidth() / 2f);
        final float midpointOffsetX = defaultX - midpoint;
        final float leftEdge = 0 - midpoint;
        final float rightEdge = getWidth() - midpoint;

        // Keeps the label's centre within the bar. Example: a label of 80 px on a 1000 px bar at
        // point 1020 gives 980, clamped to 960.
        if (midpointOffsetX > leftEdge && midpointOffsetX < rightEdge) {
            return midpointOffsetX;
        } else {
            return Math.max(leftEdge, Math.min(rightEdge, midpointOffsetX));
        }
    }

    private String formatTime(long position) {
        if (showRemaining) {
            // Remaining time: a duration of 3725000 at position 0 splits into 1 h 2 min 5 s and
            // shows as -01:02:05. The hours field is dropped when it is zero.
            long[] p = splitDuration(duration - position);

            if (p[0] > 0) {
                return String.format("-%02d:%02d:%02d", p[0], p[1], p[2]);
            } else {
                return String.format("-%02d:%02d", p[1], p[2]);
            }
        } else {
            // Offset from the playing position: scrubbing to 30000 while playing at 95000 is 65000
            // ms behind and shows as -01:05.
            long[] p = splitDuration(Math.abs(position - currentPlayerPosition));
            String polarity = (position - currentPlayerPosition < 0) ? "-" : "+";

            if (p[0] > 0) {
                return String.format("%s%02d:%02d:%02d", polarity, p[0], p[1], p[2]);
            } else {
                return String.format("%s%02d:%02d", polarity, p[1], p[2]);
            }
        }
    }

    private long[] splitDuration(long position) {
        // Whole hours, then minutes and seconds modulo 60. The int products fit in range and are
        // widened for the long division, so 3725000 ms gives 1, 2 and 5.
        final long hours   = (position / (1000 * 60 * 60));
        final long minutes = (position / (1000 * 60) % 60);
        final long seconds = (position / 1000 % 60);

        return new long[] { hours, minutes, seconds };
    }

    public void setScrubTimeMode(boolean remaining, boolean showTime) {
        this.showRemaining = remaining;
        this.showScrubTime = showTime;
    }

    @Override
    public void addListener(OnScrubListener listener) {
        timeBar.addListener(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        timeBar.removeListener(listener);
    }

    @Override
    public long getPreferredUpdateDelay() {
        return timeBar.getPreferredUpdateDelay();
    }

    public void setKeyTimeIncrement(long timeIncrement) {
        timeBar.setKeyTimeIncrement(timeIncrement);
    }

    public void setKeyCountIncrement(int count) {
        timeBar.setKeyCountIncrement(count);
    }

    @Override
    public void setPosition(long position) {
        timeBar.setPosition(position);
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        timeBar.setBufferedPosition(bufferedPosition);
    }

    @Override
    public void setDuration(long duration) {
        // Stored before forwarding, because the scrub handlers divide by it.
        this.duration = duration;

        timeBar.setDuration(duration);
    }

    @Override
    public void setAdGroupTimesMs(long[] timesMs, boolean[] isPlayed, int count) {
        timeBar.setAdGroupTimesMs(timesMs, isPlayed, count);
    }

    public void releaseSubscriptions() {
        // clear disposes the thumbnail pipeline, and nothing in this class subscribes it again.
        disposables.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Seek keys are consumed here before normal dispatch; other keys follow the usual path.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Fast-forward and rewind keys move the time bar like D-pad right and left
        if (!isSeekKey(keyCode)) {
            return false;
        } else if (event.getAction() == 0) {
            if (keyCode == 90) {
                // The bar's own key handling then steps by the increment set through
                // setKeyTimeIncrement or setKeyCountIncrement.
                timeBar.onKeyDown(22, new KeyEvent(0, 22));
                return true;
            } else if (keyCode == 89) {
                timeBar.onKeyDown(21, new KeyEvent(0, 21));
                return true;
            }
        }

        return false;
    }

    public void setCurrentPlayerPosition(long position) {
        currentPlayerPosition = position;
    }

    private static boolean isSeekKey(int keyCode) {
        return (keyCode == 90 || keyCode == 89);
    }
}
