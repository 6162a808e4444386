/*
 * Binding class for LiveTvVHolder. It fills the holder's fields from source and clears them on
 * unbind. rootV, mainImage, labelTextV and titleTextV are required and fail when absent.
 * overlayView and textArea are looked up with findViewById and may stay null, which matches their
 * @Nullable fields.
 */
package com.fennozo.tv.presentation.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class LiveTvVHolder_ViewBinding<T extends LiveTvVHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveTvVHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootV = Utils.findRequiredView(source, R.id.rootV, "field 'rootV'");
    // There is no required-view check here, so a missing view simply leaves the field null.
    target.overlayView = source.findViewById(R.id.overlay_view);
    target.textArea = source.findViewById(R.id.text_area);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.tileImageV, "field 'mainImage'", ImageView.class);
    target.labelTextV = Utils.findRequiredViewAsType(source, R.id.labelTextV, "field 'labelTextV'", TextView.class);
    target.titleTextV = Utils.findRequiredViewAsType(source, R.id.tile_title, "field 'titleTextV'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootV = null;
    target.overlayView = null;
    target.textArea = null;
    target.mainImage = null;
    target.labelTextV = null;
    target.titleTextV = null;

    this.target = null;
  }
}
