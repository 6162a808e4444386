/*
 * Connects NewSeriesActivity's view fields to views found under a root view, and later clears
 * them. The constructor looks up each required id in the given source view and casts it to the
 * field's type, so the activity's layout must already be inflated. unbind() then nulls every field
 * the constructor set, and it may run only once per binding object.
 */
package com.welmeren.presentation.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;

public class NewSeriesActivity_ViewBinding implements Unbinder {
    private NewSeriesActivity target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type; the quoted string
     * names the field in that error message.
     */
    public NewSeriesActivity_ViewBinding(NewSeriesActivity target, View source) {
        this.target = target;

        target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.collapsible_description_tv, "field 'expandableTextView'", TextView.class);

        target.headerImage = Utils.findRequiredViewAsType(source, R.id.series_header_image, "field 'headerImage'", ImageView.class);
        target.seriesRecycler = Utils.findRequiredViewAsType(source, R.id.series_list_recycler, "field 'seriesRecycler'", RecyclerView.class);
        target.seriesGridRecycler = Utils.findRequiredViewAsType(source, R.id.series_grid_list_recycler, "field 'seriesGridRecycler'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.series_title_tv, "field 'titleTv'", TextView.class);
        target.seasonCountTv = Utils.findRequiredViewAsType(source, R.id.season_count_tv, "field 'seasonCountTv'", TextView.class);
        target.seasonPicker = Utils.findRequiredViewAsType(source, R.id.season_picker_button, "field 'seasonPicker'", TextView.class);
        // tabLayout and progressBar resolve their ids through the com.fennozo.tv R class, while
        // every other id here comes from com.welmeren.R.
        target.tabLayout = Utils.findRequiredViewAsType(source, com.fennozo.tv.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.animatedTick = Utils.findRequiredViewAsType(source, R.id.animatedTick, "field 'animatedTick'", ImageView.class);
        target.addToWatchListTv = Utils.findRequiredViewAsType(source, R.id.add_to_watchlist_tv, "field 'addToWatchListTv'", TextView.class);
        target.watchlistProgress = Utils.findRequiredViewAsType(source, R.id.watchlist_progress, "field 'watchlistProgress'", ProgressBar.class);
        // progressBar, contentNotAvailableView and contentPanel are bound as plain View with no
        // cast, so any widget type under those ids is accepted.
        target.progressBar = Utils.findRequiredView(source, com.fennozo.tv.R.id.progressBar, "field 'progressBar'");
        target.contentNotAvailableView = Utils.findRequiredView(source, R.id.content_not_available_layout,
            "field 'contentNotAvailableView'");
        target.contentNotAvailableText = Utils
            .findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableText'", TextView.class);
        target.contentPanel = Utils.findRequiredView(source, R.id.content_panel, "field 'contentPanel'");
    }

    @Override
    public void unbind() {
        NewSeriesActivity target = this.target;
        // A second call finds the target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes the check above fail on any later call.
        this.target = null;

        target.expandableTextView = null;

        target.headerImage = null;
        target.seriesRecycler = null;
        target.seriesGridRecycler = null;
        target.titleTv = null;
        target.seasonCountTv = null;
        target.seasonPicker = null;
        target.tabLayout = null;
        target.animatedTick = null;
        target.addToWatchListTv = null;
        target.watchlistProgress = null;
        target.progressBar = null;
        target.contentNotAvailableView = null;
        target.contentNotAvailableText = null;
        target.contentPanel = null;
    }
}
