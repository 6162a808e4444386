package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Now-playing metadata of a radio station, relative to moov_digital_base_api_url:
 * GET current/{streamId} answers the song on air.
 */
public interface MoovDigitalDataSource {

    @GET("current/{streamId}")
    Observable<CurrentSongMetaData> getMoovInfoOnCurrentSong(@Path("streamId") String streamId);
}
