/*
 * The constructor writes 26 view fields of the activity one after another, and unbind sets the
 * same 26 back to null in the same order. target doubles as the bound flag, so each of the two
 * must be called once and in that order. The ids come from two resource classes, com.welmeren.R by
 * import and com.fennozo.tv.R by full name, so each id has to exist in the class it is read from.
 */
package com.welmeren.presentation.details.show;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;

/**
 * Binds NewShowActivity's view fields to views found under the given root view; unbind clears
 * them again. Every lookup is required.
 */
public class NewShowActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind nulls it so that a second call can be
     * told apart.
     */
    private NewShowActivity target;

    public NewShowActivity_ViewBinding(NewShowActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field when the id is missing under
        // source or the view is not of the given class. A failure stops binding, and the fields
        // before it stay set.
        target.seriesGridRecycler = Utils.findRequiredViewAsType(source, R.id.show_grid_list_recycler, "field 'seriesGridRecycler'", RecyclerView.class);
        target.contentNotAvailableText = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableText'", TextView.class);
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.series_header_image, "field 'headerImage'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.series_title_tv, "field 'titleTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
        // This id, like progressBar and tabLayout below, is read from com.fennozo.tv.R rather than
        // the imported R.
        target.dateTimeVenue = Utils.findRequiredViewAsType(source, com.fennozo.tv.R.id.date_time_venue, "field 'dateTimeVenue'", TextView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'playButton'", ImageView.class);
        target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.collapsible_description_tv, "field 'expandableTextView'", TextView.class);
        target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'subscribeButton'", Button.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginButton'", Button.class);
        target.alternativeLoginButton = Utils.findRequiredViewAsType(source, R.id.text_view_login, "field 'alternativeLoginButton'", TextView.class);
        target.showDuration = Utils.findRequiredViewAsType(source, R.id.show_duration, "field 'showDuration'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.contentBlockText = Utils.findRequiredViewAsType(source, R.id.content_block_text, "field 'contentBlockText'", TextView.class);
        // These three lookups return a plain View with no type check, so these fields take
        // whatever view the layout puts at the id.
        target.contentBlockBanner = Utils.findRequiredView(source, R.id.content_block_banner, "field 'contentBlockBanner'");
        target.contentNotAvailableView = Utils.findRequiredView(source, R.id.content_not_available_layout, "field 'contentNotAvailableView'");
        target.progressBar = Utils.findRequiredView(source, com.fennozo.tv.R.id.progressBar, "field 'progressBar'");
        // Resume progress is bound as the third-party AnimateHorizontalProgressBar, so the layout
        // must declare that class at this id.
        target.resumePlayProgress = Utils.findRequiredViewAsType(source, R.id.resume_progress_bar, "field 'resumePlayProgress'", AnimateHorizontalProgressBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.fennozo.tv.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.addToWatchListTv = Utils.findRequiredViewAsType(source, R.id.add_to_watchlist_tv, "field 'addToWatchListTv'", TextView.class);
        target.animatedTick = Utils.findRequiredViewAsType(source, R.id.animatedTick, "field 'animatedTick'", ImageView.class);
        target.watchlistProgress = Utils.findRequiredViewAsType(source, R.id.watchlist_progress, "field 'watchlistProgress'", ProgressBar.class);
        // The download icon is bound as a ProgressBar, so the layout must place a ProgressBar at
        // download_icon.
        target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'downloadIcon'", ProgressBar.class);
        target.downloadStatusText = Utils.findRequiredViewAsType(source, R.id.download_status_text, "field 'downloadStatusText'", TextView.class);
    }

    @Override
    public void unbind() {
        NewShowActivity target = this.target;
        // The check runs before anything is cleared, so a repeated unbind leaves the activity
        // untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No super call follows: this class implements Unbinder directly, so these 26 assignments
        // are all the cleanup there is.
        target.seriesGridRecycler = null;
        target.contentNotAvailableText = null;
        target.headerImage = null;
        target.titleTv = null;
        target.dateTv = null;
        target.subtitleTv = null;
        target.dateTimeVenue = null;
        target.playButton = null;
        target.expandableTextView = null;
        target.subscribeButton = null;
        target.loginButton = null;
        target.alternativeLoginButton = null;
        target.showDuration = null;
        target.appBarLayout = null;
        target.collapsingToolbar = null;
        target.contentBlockText = null;
        target.contentBlockBanner = null;
        target.contentNotAvailableView = null;
        target.progressBar = null;
        target.resumePlayProgress = null;
        target.tabLayout = null;
        target.addToWatchListTv = null;
        target.animatedTick = null;
        target.watchlistProgress = null;
        target.downloadIcon = null;
        target.downloadStatusText = null;
    }
}
