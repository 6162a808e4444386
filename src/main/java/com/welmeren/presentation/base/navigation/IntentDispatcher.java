package com.welmeren.presentation.base.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.base.navigation.animation.AnimationBundleBuilder;

import timber.log.Timber;

/**
 * Chained builder for starting activities. Settings apply to the next start only and are cleared
 * after it on every path.
 */
public class IntentDispatcher {

  private final AnimationBundleBuilder bundleBuilder;
  private final Context context;
  private ActivityAnimation animation;
  private View sharedView;
  private String transitionName;
  private boolean forResult;
  private Integer requestCode;

  public IntentDispatcher(Context context) {
    this.bundleBuilder = new AnimationBundleBuilder(context);
    this.context = context;
  }

  /**
   * Sets the intent request code.
   *
   * @param requestCode Request code for the Intent.
   * @return {@link IntentDispatcher} instance to chain calls.
   */
  public IntentDispatcher setRequestCode(int requestCode) {
    // Any request code switches the next start to start-for-result.
    this.forResult = true;
    this.requestCode = requestCode;
    return this;
  }

  /**
   * Sets the animation that will be used to open the target Activity.
   *
   * @param animation the animation to be configured.
   * @return {@link IntentDispatcher} instance to chain calls.
   */
  public IntentDispatcher setAnimation(ActivityAnimation animation) {
    this.animation = animation;
    return this;
  }

  /**
   * Sets the View that will be used to get the Activity animation.
   *
   * @param sourceView the View to be configured.
   * @return {@link IntentDispatcher} instance to chain calls.
   */
  public IntentDispatcher setSharedView(View sourceView) {
    this.sharedView = sourceView;
    return this;
  }

  /**
   * Starts a new Activity with an optional animation and returning a result or not.
   *
   * @param intent Intent for the new Activity.
   */
  public void start(Intent intent) {
    if (intent == null) {
      Timber.w("Could not start Activity: Intent was null");
    } else {
      Bundle bundle = createOptionsBundle(animation);
      try {
        if (forResult) {
          // A result needs an Activity. With any other context, the start is skipped and only
          // logged.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, bundle);
          } else {
            Timber.d("Cannot start activity for result as the context is not an activity");
          }
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivity(context, intent, bundle);
          } else {
            context.startActivity(intent, bundle);
          }
        }
      } catch (ActivityNotFoundException e) {
        // A missing target activity is logged rather than thrown.
        Timber.e(e);
      }
    }
    // Runs even for a null intent, so stale settings never carry over.
    reset();
  }

  private boolean canUseTransition() {
    // A shared-element transition needs API 21 or higher, a transition name, a shared view and an
    // Activity context.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && !TextUtils.isEmpty(transitionName)
        // SharedView are required for the transition animation on the Activity opening
        && sharedView != null
        // context must be an Activity
        && context instanceof Activity;
  }

  /**
   * Creates the Bundle that will be configured in the opening Activity.
   *
   * @param animation The animation desired.
   * @return bundle representing the animation that should be used when starting a new Activity.
   */
  private Bundle createOptionsBundle(ActivityAnimation animation) {
    // A usable shared-element transition takes precedence over the chosen animation.
    if (!TextUtils.isEmpty(transitionName) && canUseTransition()) {
      // if the transition can be used do this
      return bundleBuilder.createSharedElementAnimation((Activity) context, sharedView, transitionName);
    } else {
      if (animation == null) {
        // transition cannot be used, check for param animation
        return new Bundle();
      } else {
        switch (animation) {
          case SLIDE_IN_FROM_RIGHT:
            return bundleBuilder.createSlideInRightAnimation();
          case SCALE_UP_FROM_VIEW:
            // Scale-up needs a source view. Without one, it falls back to slide-up.
            if (sharedView != null) {
              return bundleBuilder.createScaleUpAnimation(sharedView);
            } else {
              return bundleBuilder.createSlideUpAnimation();
            }
          case SLIDE_UP_FROM_BOTTOM:
            return bundleBuilder.createSlideUpAnimation();
          case ENTER_FROM_RIGHT:
            return bundleBuilder.createEnterFromRightAnimation();
          case ENTER_FROM_LEFT:
            return bundleBuilder.createEnterFromLeftAnimation();
          case FADE_IN:
            return bundleBuilder.createFadeAnimation();
          default:
            return new Bundle();
        }
      }
    }
  }

  private void reset() {
    this.animation = null;
    this.sharedView = null;
    this.forResult = false;
    // forResult is false, so this request code is unused until a new one is set.
    this.requestCode = -1;
  }
}
