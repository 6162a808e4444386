/*
 * Sets DownloadedSeriesFragment's recyclerView to the view with that id inside the given root,
 * failing at once if it is missing, and clears that field again on unbind.
 */
package com.welmeren.presentation.downloads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class DownloadedSeriesFragment_ViewBinding implements Unbinder {
    private DownloadedSeriesFragment target;

    public DownloadedSeriesFragment_ViewBinding(DownloadedSeriesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadedSeriesFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
