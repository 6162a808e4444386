/*
 * Polls metadata for the song currently playing on a stream until the subscriber disposes. After
 * each completed request it asks again 5 seconds later, and after an error it retries 5 seconds
 * later. distinctUntilChanged drops an item equal, by equals, to the previous one, so subscribers
 * see only changes.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class MoovDigitalRepository {

    private MoovDigitalDataSource moovDigitalDataSource;

    public MoovDigitalRepository(MoovDigitalDataSource moovDigitalDataSource) {
        this.moovDigitalDataSource = moovDigitalDataSource;
    }

    public Observable<CurrentSongMetaData> getCurrentSongMetaData(String streamId) {
        return this.moovDigitalDataSource
                .getMoovInfoOnCurrentSong(streamId)
                .repeatWhen(objectObservable -> repeatDelay(objectObservable))
                .retryWhen(objectObservable -> retryDelay(objectObservable))
                .distinctUntilChanged();
    }

    private static ObservableSource repeatDelay(Observable objectObservable) throws Exception {
        // Delaying each completion notification by 5 seconds makes repeatWhen resubscribe after
        // that gap; retryDelay does the same with error notifications.
        return objectObservable.delay(5, TimeUnit.SECONDS);
    }

    private static ObservableSource retryDelay(Observable objectObservable) throws Exception {
        return objectObservable.delay(5, TimeUnit.SECONDS);
    }
}
