/*
 * Connects a ChannelView's annotated fields to the views inside a source view, and later clears
 * them. The constructor looks up each field by id and casts it to the field's type; unbind sets
 * them all to null. Each instance serves one target: unbind drops the target reference, and a
 * second call throws.
 */
package com.welmeren.presentation.sections.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class ChannelView_ViewBinding implements Unbinder {
  private ChannelView target;

  public ChannelView_ViewBinding(ChannelView target, View source) {
    this.target = target;

    // Required lookups: each description string names the field in the error raised when the view
    // is missing or not of that type.
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    target.tvFreeTag = Utils.findRequiredViewAsType(source, R.id.tv_free_tag, "field 'tvFreeTag'", AppCompatTextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'logoIv'", ImageView.class);
    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'timeTv'", TextView.class);
    // overlayView is kept as a plain View, so no cast is needed.
    target.overlayView = Utils.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelView target = this.target;
    // Clearing target first makes a repeated unbind fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockIcon = null;
    target.tvFreeTag = null;
    target.logoIv = null;
    target.thumbnailIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.overlayView = null;
    target.contentNotAvailableTv = null;
  }
}
