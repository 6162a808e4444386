/*
 * Declares the injection entry points that the main screen's component offers to the main
 * activity, its view models and a downloads view holder. Each view model's inject method casts the
 * shared activity component to this type and calls its own method here, so any new injectable
 * class on the main screen needs a matching method.
 */
package com.welmeren.presentation.main;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.downloads.DownloadShowViewHolder;
import com.welmeren.presentation.downloads.DownloadsViewModel;
import com.welmeren.presentation.live.LiveViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.myvideos.MyVideosViewModel;
import com.welmeren.watchlist.WatchlistViewModel;

public interface MainActivityComponent extends SSMobileActivityComponent {

    void injectLiveViewModel(LiveViewModel liveViewModel);

    void injectDownloadsViewModel(DownloadsViewModel downloadsViewModel);

    void injectDownloadShowViewHolder(DownloadShowViewHolder downloadShowViewHolder);

    void injectMainActivity(MainActivity mainActivity);

    void injectTVGuideViewModel(TVGuideViewModel tvGuideViewModel);

    void injectMainViewModel(MainViewModel mainViewModel);

    void injectWatchlistViewModel(WatchlistViewModel watchlistViewModel);

    void injectMyVideosViewModel(MyVideosViewModel myVideosViewModel);
}
