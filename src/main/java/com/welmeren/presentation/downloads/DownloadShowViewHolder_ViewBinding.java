/*
 * Finds each of the seven views a show row needs by id and stores it in the holder's field,
 * failing at construction if an id is missing or a typed view has the wrong class. unbind nulls
 * every field and clears the target, so it works once.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class DownloadShowViewHolder_ViewBinding implements Unbinder {
  private DownloadShowViewHolder target;

  public DownloadShowViewHolder_ViewBinding(DownloadShowViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'image'", ImageView.class);
    // The image container is stored as a plain View, so no type check is made for it.
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    target.showNameTv = Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'showNameTv'", TextView.class);
    target.showDetailsTv = Utils.findRequiredViewAsType(source, R.id.show_details_tv, "field 'showDetailsTv'", TextView.class);
    target.showDescriptionTv = Utils.findRequiredViewAsType(source, R.id.show_description_tv, "field 'showDescriptionTv'", TextView.class);
    target.deleteDownloadIv = Utils.findRequiredViewAsType(source, R.id.delete_download, "field 'deleteDownloadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadShowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind throws the exception above.
    this.target = null;

    target.image = null;
    target.imageContainer = null;
    target.button = null;
    target.showNameTv = null;
    target.showDetailsTv = null;
    target.showDescriptionTv = null;
    target.deleteDownloadIv = null;
  }
}
