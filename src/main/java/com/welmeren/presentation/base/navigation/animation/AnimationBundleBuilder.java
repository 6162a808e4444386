/*
 * Builds activity-transition option Bundles to pass to startActivity, each made by
 * ActivityOptionsCompat and turned into a Bundle with toBundle. The fixed-animation helpers pass a
 * pair of enter and exit animation resources through the stored Context. The scale-up and
 * shared-element helpers work from a given View or Activity instead.
 */
package com.welmeren.presentation.base.navigation.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.fennozo.tv.R;

public class AnimationBundleBuilder {

    private final Context context;

    public AnimationBundleBuilder(Context context) {
        this.context = context;
    }

    public Bundle createCustomAnimation(int enterAnim, int exitAnim) {
        return ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim).toBundle();
    }

    /**
     * Scales up from the view's top-left corner over its full current size. A view not yet laid
     * out has width and height 0.
     */
    public Bundle createScaleUpAnimation(View view) {
        return createScaleUpAnimationAt(view, view.getWidth(), view.getHeight());
    }

    public Bundle createSharedElementAnimation(Activity activity, View sharedElement, String name) {
        return ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, sharedElement, name).toBundle();
    }

    /**
     * The start point is fixed at 0,0 relative to the view, so only the size of the starting
     * rectangle can be chosen.
     */
    public Bundle createScaleUpAnimationAt(View view, int width, int height) {
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, width, height).toBundle();
    }

    public Bundle createSlideUpAnimation() {
        return ActivityOptionsCompat
                .makeCustomAnimation(context, R.anim.slide_up_bottom, R.anim.zoom_out).toBundle();
    }

    public Bundle createEnterFromRightAnimation() {
        return createCustomAnimation(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public Bundle createSlideInRightAnimation() {
        return createCustomAnimation(R.anim.slide_in_right, R.anim.zoom_out);
    }

    public Bundle createEnterFromLeftAnimation() {
        return createCustomAnimation(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    public Bundle createFadeAnimation() {
        return createCustomAnimation(R.anim.fade_in, R.anim.fade_out);
    }
}
