package com.welmeren.presentation.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class SectionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SectionsFragment fragment;

  public SectionsFragment_ViewBinding(SectionsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    // Both views are required, so a layout missing either id fails as soon as it is bound, not
    // later as a null view.
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh,
        "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, com.fennozo.tv.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Called when the fragment's view goes away. It nulls the bound views so the fragment holds no
   * views that are no longer shown. A second call throws, because the fragment reference is
   * cleared the first time.
   */
  @Override
  public void unbind() {
    SectionsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.swipeRefreshLayout = null;
    fragment.recyclerView = null;

    super.unbind();
  }
}
