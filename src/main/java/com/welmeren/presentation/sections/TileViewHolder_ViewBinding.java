/*
 * Connects TileViewHolder to its layout. The constructor looks up each view by id, stores it in
 * the holder's package-private fields and then reads the two tile flags from resources. unbind
 * drops the view references again.
 */
package com.welmeren.presentation.sections;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class TileViewHolder_ViewBinding implements Unbinder {
  private TileViewHolder target;

  public TileViewHolder_ViewBinding(TileViewHolder target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, when the id is absent or the view has another
    // type, so each tile layout must contain these views.
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.freeTextV = Utils.findRequiredViewAsType(source, R.id.freeTextV, "field 'freeTextV'", TextView.class);
    target.audioImageV = Utils.findRequiredViewAsType(source, R.id.audioIcon, "field 'audioImageV'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoIv'", ImageView.class);
    // The one optional lookup: lock_icon may be missing, which leaves lockIcon null.
    target.lockIcon = Utils.findOptionalViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    target.dateTextV = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTextV'", TextView.class);
    target.overlayView = Utils.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
    target.episodeTv = Utils.findRequiredViewAsType(source, R.id.episodeTv, "field 'episodeTv'", TextView.class);
    target.languageLabelGroup = Utils.findRequiredViewAsType(source, R.id.language_label_group, "field 'languageLabelGroup'", LinearLayout.class);

    // The flags come from the resources of the view's context, so they follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    target.showTitles = res.getBoolean(com.fennozo.tv.R.bool.show_tile_titles);
    target.showDuration = res.getBoolean(com.fennozo.tv.R.bool.show_tile_duration);
  }

  @Override
  public void unbind() {
    TileViewHolder target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; showTitles and showDuration keep their values.
    target.tileImage = null;
    target.titleTv = null;
    target.freeTextV = null;
    target.audioImageV = null;
    target.logoIv = null;
    target.lockIcon = null;
    target.dateTextV = null;
    target.overlayView = null;
    target.contentNotAvailableTv = null;
    target.episodeTv = null;
    target.languageLabelGroup = null;
  }
}
