/*
 * Looks up the header's title view by id and assigns it to the holder, failing at construction if
 * the id is missing or the view is not a TextView. unbind clears that field once.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.TextView;

import com.welmeren.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadHeaderViewHolder_ViewBinding implements Unbinder {
  private DownloadHeaderViewHolder target;

  public DownloadHeaderViewHolder_ViewBinding(DownloadHeaderViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind finds null and throws instead of
    // running twice.
    this.target = null;

    target.titleTv = null;
  }
}
