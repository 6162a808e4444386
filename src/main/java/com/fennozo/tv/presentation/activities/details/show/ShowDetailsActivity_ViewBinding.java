/*
 * Butter Knife binding that adds the playIconV field and its click handler on top of the
 * DetailsActivity binding, and removes both again in unbind.
 */
package com.fennozo.tv.presentation.activities.details.show;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.details.DetailsActivity_ViewBinding;

public class ShowDetailsActivity_ViewBinding<T extends ShowDetailsActivity> extends DetailsActivity_ViewBinding<T> {
  private View view2131296563;

  @UiThread
  public ShowDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.playIconV, "field 'playIconV' and method 'onPlayIconClicked'");
    target.playIconV = Utils.castView(view, R.id.playIconV, "field 'playIconV'", ImageView.class);
    view2131296563 = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps starts one
    // playback request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.playIconV = null;

    // Detaching the listener stops the view from calling back into an unbound activity.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}
