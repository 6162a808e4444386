/*
 * Extends the ExoPlayer view with a channel list drawer that the user swipes in over the video
 * from the left or right edge. Touches pass through onInterceptTouchEvent and onTouchEvent, which
 * hand the recycler to a ViewDragHelper once a horizontal swipe in an allowed direction passes the
 * slop. The helper's callback turns each drag position into an open fraction, reports it to the
 * OpenListener and requests layout; onLayout then places the drawer and sets its alpha from that
 * state. Taps with the drawer closed are replayed to the player, and every touch restarts a five
 * second close timer.
 */
package com.welmeren.common.presentation.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welmeren.common.R;

/**
 * A {@link View} for displaying media.
 */
public class SsPlayerView extends PlayerView {
    /**
     * Position of the last ACTION_DOWN; later move and up events measure their swipe distance from
     * it.
     */
    private float downX;
    private float downY;
    /**
     * Visible share of the drawer, from 0 (hidden) to 1 (fully shown), set while dragging and
     * reused as the drawer's alpha in onLayout.
     */
    private float openFraction;
    /**
     * Offset from which onLayout derives the drawer's left edge; the drag callback sets it so that
     * the derived edge equals the dragged position.
     */
    private int drawerOffsetX;
    /**
     * Captured in onLayout and used as both the drag range and the divisor for openFraction, so it
     * is zero before the first layout.
     */
    private int drawerWidth;
    private OpenListener openListener;
    /**
     * Decides what fractions mean in slideDrawer: 1 opens a left drawer but closes a right one.
     */
    private boolean startsOnLeft = true;
    private boolean drawerOpen = false;
    /**
     * Copy of the last down event, kept so that a tap can be replayed to the player on ACTION_UP.
     */
    private MotionEvent downEvent;
    private Handler handler = new Handler();
    private RecyclerView channelRecycler;
    private OpenMode openMode = OpenMode.NONE;
    private final ViewDragHelper dragHelper;

    private Runnable autoCloseTask = new Runnable() {

        @Override
        public void run() {
            closeDrawer();
        }
    };

    public SsPlayerView(Context context) {
        this(context, null);
    }

    public SsPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SsPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper divides the touch slop by the sensitivity, so 0.1f makes the slop ten times
        // the system value and short twitches do not start a drag.
        dragHelper = ViewDragHelper.create(this, 0.1f, new DragHelperCallback());
        // Release speeds below 3500 px/s reach onViewReleased as zero, which leaves the choice
        // between opening and closing to the half-open test there.
        dragHelper.setMinVelocity(3500);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain this recycler, because the drag, layout and slide code
        // all dereference it.
        channelRecycler = findViewById(R.id.channelChangerRecycler);
        channelRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void computeScroll() {
        // Drives the animation started by smoothSlideViewTo: while the helper still has distance
        // to cover it returns true, and another frame is requested so this method runs again.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        // These locals shadow the fields. Here they hold the current event's position, while
        // this.downX and this.downY hold the stored down position.
        float downX = ev.getX();
        float downY = ev.getY();

        // Close the drawer automatically after 5 seconds without touches
        handler.removeCallbacks(autoCloseTask);
        // Every touch pushes the close back, even when the drawer is already closed, so the drawer
        // shuts five seconds after the last touch.
        handler.postDelayed(autoCloseTask, 5000);

        if (openMode != OpenMode.NONE) {
            // The helper is also fed here so that it tracks the pointer from the first down; after
            // interception, later events reach only onTouchEvent.
            dragHelper.processTouchEvent(ev);
            dragHelper.shouldInterceptTouchEvent(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                this.downX = downX;
                this.downY = downY;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float adx = Math.abs(downX - this.downX);
                final float ady = Math.abs(downY - this.downY);
                final int slop = dragHelper.getTouchSlop();

                // A horizontal move beyond the slop in an allowed direction takes the gesture from
                // the children and sends the rest to onTouchEvent. Vertical movement never intercepts.
                if (adx > dragHelper.getTouchSlop() && isSwipeAllowed(downX - this.downX)) {
                    // Capturing here lets the helper move the recycler from the same event that
                    // triggered the interception.
                    dragHelper.captureChildView(channelRecycler, ev.getPointerId(0));
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * LTR opens with a rightward swipe (dx above 0) and closes with a leftward one, RTL the
     * reverse; BOTH accepts either direction and NONE neither.
     */
    private boolean isSwipeAllowed(float dx) {
        return (dx < 0 && (openMode == OpenMode.BOTH ||
                (openMode == OpenMode.RTL && !drawerOpen) ||
                (openMode == OpenMode.LTR && drawerOpen))) ||
                (dx > 0 && (openMode == OpenMode.BOTH ||
                (openMode == OpenMode.LTR && !drawerOpen) ||
                (openMode == OpenMode.RTL && drawerOpen)));
    }

    /**
     * RTL forces the drawer onto the right edge. The other modes keep the current side, which
     * starts on the left and otherwise changes only through swipes in onTouchEvent.
     */
    public void setDrawerOpenMode(OpenMode openMode) {
        this.openMode = openMode;

        if (openMode == OpenMode.RTL) {
            startsOnLeft = false;
        }
    }

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In NONE mode the helper is not fed, and isSwipeAllowed below is false,
        // so no drag starts here.
        if (openMode != OpenMode.NONE) {
            dragHelper.processTouchEvent(ev);
        }

        final int action = ev.getAction();
        float downX = ev.getX();
        float downY = ev.getY();

        dragHelper.isViewUnder(channelRecycler, (int) downX, (int) downY);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                this.downX = downX;
                this.downY = downY;
                // MotionEvent.obtain makes a copy, because the framework may reuse the original
                // event after dispatch.
                downEvent = MotionEvent.obtain(ev);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float dx = downX - this.downX;
                float dy = downY - this.downY;
                int touchSlop = dragHelper.getTouchSlop();

                // Only the first qualifying move captures the recycler; once the helper holds it,
                // later moves are handled by processTouchEvent above.
                if (dragHelper.getCapturedView() == null && Math.abs(dx) > touchSlop && isSwipeAllowed(dx)) {
                    if (!drawerOpen) {
                        // A closed drawer is hidden and parked just outside the edge the swipe
                        // comes from before it is captured, and onLayout makes it visible again.
                        // For example, with a 600 px drawer a rightward swipe puts its left edge
                        // at -600, and a leftward swipe puts it at the view's width.
                        channelRecycler.setVisibility(INVISIBLE);

                        if (dx > 0) {
                            // swipe to right, start from left
                            startsOnLeft = true;
                            drawerOffsetX = -channelRecycler.getWidth();
                            channelRecycler.setLeft(drawerOffsetX);
                        } else if (dx < 0) {
                            // swipe to left, start from right
                            drawerOffsetX = getWidth();
                            channelRecycler.setLeft(drawerOffsetX);
                            startsOnLeft = false;
                        }
                    }

                    dragHelper.captureChildView(channelRecycler, ev.getPointerId(0));
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                float dx = downX - this.downX;
                float dy = downY - this.downY;
                int touchSlop = dragHelper.getTouchSlop();

                // Movement beyond the slop counts as a drag, and the helper's onViewReleased
                // decides where the drawer settles.
                if (Math.abs(dx) > touchSlop) {
                    // swiping
                } else if (!drawerOpen) {
                    // a tap: let the player handle it
                    dragHelper.abort();

                    if (this.downEvent != null) {
                        // Replaying the stored down before this up gives PlayerView a complete
                        // tap, since the down never reached PlayerView's own handling.
                        super.onTouchEvent(downEvent);
                        this.downEvent = null;
                    }

                    super.onTouchEvent(ev);

                    return true;
                } else {
                    // A tap while the drawer is open closes it and does not reach the player.
                    closeDrawer();
                }
                break;
            }
        }

        // Returning true keeps this view receiving the rest of every gesture.
        return true;
    }

    /**
     * Animates the drawer to a fraction of its travel and returns whether a slide started. On the
     * left side 0 is hidden and 1 fully shown; on the right side the scale is reversed. Example, a
     * right drawer of 600 px in a 1920 px view: fraction 0 targets left 1320 (fully shown), and
     * fraction 1 targets 1920 (hidden).
     */
    boolean slideDrawer(float fraction) {
        int startX;
        if (startsOnLeft) {
            startX = (int) (-channelRecycler.getWidth() + fraction * (float) drawerWidth);
        } else {
            startX = (int) (getWidth() - channelRecycler.getWidth() + fraction * (float) drawerWidth);
        }

        if (dragHelper.smoothSlideViewTo(channelRecycler, startX, channelRecycler.getTop())) {
            // The animation advances only through computeScroll, so a frame must be requested
            // here.
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, and this view takes the spec sizes
        // directly instead of deriving its size from its content.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(
                resolveSizeAndState(widthSize, widthMeasureSpec, 0),
                resolveSizeAndState(heightSize, heightMeasureSpec, 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Undoes the INVISIBLE set when a closed drawer is parked for a swipe, now that it has
        // been repositioned.
        channelRecycler.setVisibility(VISIBLE);

        drawerWidth = channelRecycler.getWidth();

        int drawerLeft;
        int drawerRight;

        if (startsOnLeft) {
            channelRecycler.setAlpha(openFraction);

            // The drag callback stores drawerOffsetX as left plus the measured width, so this
            // yields the dragged left edge again and a requestLayout does not undo the drag.
            drawerLeft = drawerOffsetX - channelRecycler.getMeasuredWidth();
            drawerRight = drawerLeft + channelRecycler.getMeasuredWidth();
        } else {
            channelRecycler.setAlpha(openFraction);

            // Mirrors the left case: the callback stores left minus the view width, and adding the
            // measured width back gives the dragged left edge.
            drawerLeft = drawerOffsetX + getMeasuredWidth();
            drawerRight = drawerLeft + channelRecycler.getMeasuredWidth();
        }

        channelRecycler.layout(drawerLeft, channelRecycler.getTop(),
                drawerRight, channelRecycler.getMeasuredHeight());
    }

    public void closeDrawer() {
        // Fraction 0 closes a left drawer and 1 closes a right one. drawerOpen changes at once,
        // before the slide ends.
        slideDrawer(this.startsOnLeft ? 0 : 1);
        drawerOpen = false;
    }

    public void openDrawer() {
        // Fraction 1 opens a left drawer and 0 opens a right one.
        slideDrawer(this.startsOnLeft ? 1 : 0);
        drawerOpen = true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the channel recycler can be dragged.
            return (child == channelRecycler);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (startsOnLeft) {
                drawerOffsetX = left + channelRecycler.getMeasuredWidth();
                // Visible share of the drawer. Example: a 600 px drawer at left -300 gives
                // (-300+600)/600 = 0.5. On the right in a 1920 px view, left 1620 gives
                // (1920-1620)/600 = 0.5.
                openFraction = ((float) (left + channelRecycler.getWidth())) / (float) drawerWidth;
            } else {
                drawerOffsetX = left - getWidth();
                openFraction = ((float) (getWidth() - left)) / (float) drawerWidth;
            }

            // The listener must be set before the first drag, because it is called on every
            // position change.
            openListener.onDrawerSlide(openFraction, startsOnLeft);

            // Triggers onLayout, which reapplies the position and alpha from the values just
            // stored.
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling, or a still release past halfway visible, slides to fraction 1.
            // That opens a left drawer and closes a right one, so drawerOpen takes startsOnLeft.
            // The next branch mirrors this for leftward flings.
            if (xvel > 25 || (xvel == 0f && (startsOnLeft ? openFraction > 0.5f : openFraction < 0.5f))) {
                slideDrawer(1);
                drawerOpen = startsOnLeft;
            } else if (xvel < -25 || (xvel == 0f && (startsOnLeft ? openFraction < 0.5f : openFraction > 0.5f))) {
                slideDrawer(0);
                drawerOpen = !startsOnLeft;
            }
        }

        /**
         * Drag range of the drawer, in pixels.
         */
        @Override
        public int getViewHorizontalDragRange(View child) {
            return drawerWidth;
        }

        /**
         * Restrict the motion of the dragged child view along the horizontal axis.
         *
         * @param child Child view being dragged
         * @param left  Attempted motion along the X axis
         * @param dx    Proposed change in position for left
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int minLeft;
            int maxRight;

            if (startsOnLeft) {
                minLeft = -channelRecycler.getWidth();
                maxRight = 0;
            } else {
                minLeft = getWidth() - channelRecycler.getMeasuredWidth();
                maxRight = getWidth();
            }

            // Keeps the left edge between fully hidden and fully shown. A left drawer of 600 px
            // stays between -600 and 0; a right drawer in a 1920 px view stays between 1320 and
            // 1920.
            return Math.min(Math.max(left, minLeft), maxRight);
        }
    }

    public interface OpenListener {
        /**
         * Called on each drag or settle step with the current open fraction and the side the
         * drawer is on.
         */
        void onDrawerSlide(float fraction, boolean isStartsOnLeft);
    }

    public enum OpenMode {
        /**
         * Allowed opening directions, checked by isSwipeAllowed. NONE also stops touches from
         * being fed to the drag helper.
         */
        LTR, RTL, BOTH, NONE
    }
}
