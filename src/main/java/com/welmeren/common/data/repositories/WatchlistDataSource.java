/*
 * Keeps an in-memory copy of the user's watchlist in a BehaviorSubject that starts as an empty
 * list and replays the latest list to each new subscriber. refreshWatchList fetches the list and
 * publishes it. Adding or removing an item triggers a refresh once the server replies, while
 * clearWatchList publishes an empty list without any request. Requests use the configured
 * watchlist url, plus the user id given to the constructor and the id stored in shared
 * preferences.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.presentation.models.AddWatchListModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Data source for a list of videos to watch.
 */

public class WatchlistDataSource {

    private APIDataSource apiDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    private final String userId;
    private final String watchlistUrl;

    /**
     * Public, so any holder can push a list; new subscribers get the latest value at once,
     * starting with the empty default.
     */
    public BehaviorSubject<List<WatchListModel>> watchListSubject = BehaviorSubject.createDefault(new ArrayList<>());

    public WatchlistDataSource(APIDataSource apiDataSource,
                               SharedPrefDataSource sharedPrefDataSource,
                               String userId,
                               String watchlistUrl) {
        this.apiDataSource = apiDataSource;
        this.watchlistUrl = watchlistUrl;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.userId = userId;
    }

    /**
     * The returned Disposable is dropped; on failure the stack trace is printed and the subject
     * keeps its previous list.
     */
    public void refreshWatchList() {
        apiDataSource.getWatchList(watchlistUrl, userId, sharedPrefDataSource.getUserId())
                .subscribeOn(Schedulers.io())
                .subscribe(this::publishWatchList, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logError(throwable);
                    }

                    public void logError(Throwable error) throws Exception {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Emits on the io thread the fetch ran on, so observers that touch UI must switch threads
     * themselves.
     */
    private void publishWatchList(List<WatchListModel> watchList) throws Exception {
        watchListSubject.onNext(watchList);
    }

    /**
     * The refresh starts only when the returned Observable is subscribed and the add response
     * arrives.
     */
    public Observable<ResponseBody> addToWatchList(String contentType, String slug){
        return apiDataSource.addToWatchList(watchlistUrl, new AddWatchListModel(userId,
                sharedPrefDataSource.getUserId(), slug, contentType))
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onAddedToWatchList);
    }

    private void onAddedToWatchList(Object o) throws Exception {
        refreshWatchList();
    }

    /**
     * Unlike adding, removal sends only the shared-preferences user id together with the slug.
     */
    public Observable<ResponseBody> removeFromWatchList(String slug) {
        return apiDataSource.removeFromWatchList(watchlistUrl, sharedPrefDataSource.getUserId(), slug)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onRemovedFromWatchList);
    }

    private void onRemovedFromWatchList(Object o) throws Exception {
        refreshWatchList();
    }

    /**
     * Publishes a new empty list locally; nothing is sent to the server.
     */
    public void clearWatchList() {
        watchListSubject.onNext(new ArrayList<WatchListModel>());
    }
}
