/*
 * Loads one show from the repository and delivers it to a Callback. Only one request is tracked:
 * each fetchShow disposes the previous subscription first, so only the latest request can call
 * back. cancelShow can also be called on its own to drop a pending result.
 */
package com.welmeren.common.interactor;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.presentation.models.ShowUiModel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class GetShowInteractor {

    private final ShowRepository showRepository;
    private Disposable disposable;

    public GetShowInteractor(ShowRepository showRepository) {
        this.showRepository = showRepository;
    }

    public void fetchShow(String showId, String channelId, TileType type, Scheduler observeOn, Callback callback, AnalyticsManager.AnalyticsCallback videoAnalyticsCallback) {
        cancelShow();
        // The repository receives the tile type, IDs and analytics callback. Success and failure
        // are routed by method reference to onShow and onError.
        disposable = showRepository.loadShow(type, showId, channelId, videoAnalyticsCallback)
                .subscribeOn(observeOn)
                .subscribe(callback::onShow, callback::onError);
    }

    public void cancelShow() {
        // The null check covers calls made before any fetch, and the isDisposed check avoids
        // disposing twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface Callback {
        void onShow(ShowUiModel show);
        void onError(Throwable throwable);
    }
}
