/*
 * Adds seven dependency fields to BaseShowViewModel. inject casts the component it gets to
 * ShowActivityComponent and lets that component fill them, so any other SSActivityComponent makes
 * inject throw ClassCastException.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;

/**
 * View model of the older show page. The show, its actions and the subscribe route come from
 * BaseShowViewModel.
 */
public class ShowViewModel extends BaseShowViewModel {

    /**
     * Package-private, so that ShowViewModel_MembersInjector in this package can write them.
     */
    DownloadTracker downloadTracker;
    StartUpRepository startUpRepository;
    StreamRepository streamRepository;
    DownloadsRepository downloadsRepository;
    AuthRepository authRepository;
    SystemServiceProvider serviceProvider;
    SharedPrefDataSource sharedPrefDataSource;

    @Override
    public void inject(SSActivityComponent component) {
        ((ShowActivityComponent) component).inject(this);
    }
}
