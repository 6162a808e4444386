/*
 * A video view that scales its content to cover the whole space it is given, cropping the overflow
 * evenly on both sides instead of leaving bars. onMeasure enlarges the size VideoView measured and
 * records a negative offset, and layout then extends the view past its bounds by that offset on
 * each side. layout therefore relies on the offsets from the latest measure.
 */
package com.welmeren.common.presentation.startup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IntroVideoView extends VideoView {

    /**
     * Zero or negative: minus half the overflow past the available size. Both offsets are reset to
     * zero on every measure.
     */
    private int widthOffset;
    private int heightOffset;

    public IntroVideoView(Context context) {
        this(context, null);
    }

    public IntroVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int desiredWidth = getDefaultSize(0, widthMeasureSpec);
        int desiredHeight = getDefaultSize(0, heightMeasureSpec);
        widthOffset = 0;
        heightOffset = 0;

        // When the fitted width already fills the space, the video was fitted by width with spare
        // height, so the width is scaled up until the height fills. For example, 1080x1920
        // available and a fitted 1080x608 give newWidth 3410 and widthOffset -1165.
        if (width == desiredWidth) {
            int newWidth = (int) ((width / (float) height) * desiredHeight);
            setMeasuredDimension(newWidth, desiredHeight);
            widthOffset = -(newWidth - desiredWidth) / 2;
        } else {
            // Otherwise the height fills and the width falls short, so the height is scaled up
            // from the full width in the same way, and heightOffset becomes negative.
            int newHeight = (int) ((height / (float) width) * desiredWidth);
            setMeasuredDimension(desiredWidth, newHeight);
            heightOffset = -(newHeight - desiredHeight) / 2;
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Negative offsets push left and top outward and right and bottom the other way, keeping
        // the oversized view centred; with widthOffset -1165, l becomes l-1165 and r becomes
        // r+1165.
        super.layout(l + widthOffset, t + heightOffset, r - widthOffset, b - heightOffset);
    }
}
