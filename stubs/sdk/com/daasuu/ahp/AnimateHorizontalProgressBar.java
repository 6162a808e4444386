// Stand-in for daasuu's AnimateHorizontalProgressBar (not served by any registry): a horizontal
// ProgressBar that animates to each new progress value.
package com.daasuu.ahp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
  private long animDuration = 1500;
  private ObjectAnimator progressAnimator;

  public AnimateHorizontalProgressBar(Context context) {
    this(context, null);
  }

  public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs, android.R.attr.progressBarStyleHorizontal);
  }

  public void setAnimDuration(long animDuration) {
    this.animDuration = animDuration;
  }

  public void setProgressWithAnim(int progress) {
    cancelAnimation();
    progressAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
    progressAnimator.setDuration(animDuration);
    progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    progressAnimator.start();
  }

  public void cancelAnimation() {
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
  }
}
