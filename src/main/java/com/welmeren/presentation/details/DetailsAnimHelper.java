/*
 * Expands and collapses a details panel by animating the layout heights of an inner view and its
 * outer container together over 200 ms, and hides or shows a footer. The collapsed flag is the
 * only state. toggleDetails calls animatePanels, which reads the flag to choose target heights,
 * and then flips it. The inner view's full height comes from measureContentHeight, which measures
 * and sums its visible children.
 */
package com.welmeren.presentation.details;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welmeren.common.utils.ResourceProvider;
import com.fennozo.tv.R;

public class DetailsAnimHelper {

    private boolean collapsed = false;

    private ResourceProvider resourceProvider;

    public DetailsAnimHelper(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * animatePanels sees the flag before it flips. From false, the inner view grows to its content
     * height and the footer is hidden at once. From true, the inner view shrinks to the minimum
     * height and the footer is shown.
     */
    public void toggleDetails(LinearLayout inner, RelativeLayout outer, View footer) {
        if (collapsed) {
            animatePanels(inner, outer);
            collapsed = false;
            footer.setVisibility(View.VISIBLE);
        } else {
            animatePanels(inner, outer);
            footer.setVisibility(View.GONE);
            collapsed = true;
        }
    }

    /**
     * Sums child heights, so it assumes the children are stacked vertically. Nested ViewGroups are
     * recursed unless GONE, and GONE children add nothing. The container is shown for the pass and
     * its visibility is then restored.
     */
    private int measureContentHeight(ViewGroup container) {
        container.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        int oldGroupVisibility = container.getVisibility();
        container.setVisibility(View.VISIBLE);

        int contentHeight = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            int height;
            if (child instanceof ViewGroup && child.getVisibility() != View.GONE) {
                height = measureContentHeight((ViewGroup) child);
            } else if (child.getVisibility() == View.GONE) {
                continue;
            } else {
                // Leaf children may be as wide as the container's last laid-out width, with
                // unbounded height, so each height is read as if the child were fitted to that
                // width.
                child.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
                height = child.getMeasuredHeight();
            }
            contentHeight += height;
        }
        container.setVisibility(oldGroupVisibility);
        return contentHeight;
    }

    private void animatePanels(View inner, View outer) {
        View container = inner;
        View containerOfContainer = outer;
        int minHeight = (int) resourceProvider.getDimension(R.dimen.collapse_panel_min_height);

        int innerPrevHeight = container.getHeight();

        int innerHeight = collapsed ? minHeight : measureContentHeight((ViewGroup) container);
        // The outer view changes by the same amount as the inner one. Growing with outer 500,
        // minimum 100 and content 300 gives 500 - 100 + 300 = 700. Shrinking with outer 700, inner
        // 300 and minimum 100 gives 700 + 100 - 300 = 500.
        int outerHeight = collapsed ? ((containerOfContainer.getHeight() + minHeight) - innerPrevHeight)
                : containerOfContainer.getHeight() - minHeight + measureContentHeight((ViewGroup) container);

        container.setPivotX(0f);
        container.setPivotY(0f);
        containerOfContainer.setPivotY(0f);
        containerOfContainer.setPivotX(0f);

        // outerBoundsAnimation drives the inner view and innerBoundsAnimation drives the outer
        // one. The inner view starts from its previous height, the outer from its last measured height.
        ValueAnimator outerBoundsAnimation = ValueAnimator.ofInt(innerPrevHeight, innerHeight);
        ValueAnimator innerBoundsAnimation = ValueAnimator.ofInt(containerOfContainer.getMeasuredHeight(), outerHeight);

        outerBoundsAnimation.addUpdateListener(animation -> animateOuterHeight(container, animation));

        innerBoundsAnimation.addUpdateListener(animation -> animateInnerHeight(containerOfContainer, animation));

        // Both animators share one duration and start back to back, so the two heights change in
        // step.
        innerBoundsAnimation.setDuration(200);
        outerBoundsAnimation.setDuration(200);

        outerBoundsAnimation.start();
        innerBoundsAnimation.start();
    }

    private static void animateOuterHeight(View container, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Each frame writes the animated value as a fixed layout height and reapplies the params
        // so that the new height is laid out.
        layoutParams.height = value;
        container.setLayoutParams(layoutParams);
    }

    private static void animateInnerHeight(View containerOfContainer, ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = containerOfContainer.getLayoutParams();
        layoutParams.height = value;
        containerOfContainer.setLayoutParams(layoutParams);
    }
}
