/*
 * Finds each of the five views a series row needs by id, checks its type and stores it in the
 * holder's field. A missing id or a wrong type fails at construction. unbind nulls those fields
 * and clears the target, so a second call throws.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class DownloadSeriesViewHolder_ViewBinding implements Unbinder {
  private DownloadSeriesViewHolder target;

  public DownloadSeriesViewHolder_ViewBinding(DownloadSeriesViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.series_image, "field 'image'", ImageView.class);
    target.seriesNameTv = Utils.findRequiredViewAsType(source, R.id.series_name_tv, "field 'seriesNameTv'", TextView.class);
    target.seriesDetailsTv = Utils.findRequiredViewAsType(source, R.id.series_details_tv, "field 'seriesDetailsTv'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.deleteDownloadIv = Utils.findRequiredViewAsType(source, R.id.delete_download, "field 'deleteDownloadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadSeriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the IllegalStateException above guards against repeated unbinds.
    this.target = null;

    target.image = null;
    target.seriesNameTv = null;
    target.seriesDetailsTv = null;
    target.next = null;
    target.deleteDownloadIv = null;
  }
}
