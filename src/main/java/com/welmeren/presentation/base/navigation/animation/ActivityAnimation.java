package com.welmeren.presentation.base.navigation.animation;

/**
 * The transitions an {@link com.welmeren.presentation.base.navigation.IntentDispatcher} can open
 * an activity with; {@link AnimationBundleBuilder} makes the options bundle of each.
 */
public enum ActivityAnimation {
  SLIDE_IN_FROM_RIGHT,
  SCALE_UP_FROM_VIEW,
  SLIDE_UP_FROM_BOTTOM,
  ENTER_FROM_RIGHT,
  ENTER_FROM_LEFT,
  FADE_IN
}
