/*
 * Turns home-screen section data and resume-play data fetched through APIDataSource into
 * presentation models. loadSections subscribes the fetch on the io scheduler and maps the wrapped
 * response into a HomeUiModel. loadResumePlayItems maps the returned video list into
 * ResumePlayUiModel items through SSMapper. The repository holds no state beyond the data source
 * it is given.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The repository for fetching sections.
 */

public class SectionsRepository {

    private APIDataSource apiDataSource;


    public SectionsRepository(APIDataSource apiDataSource) {
        this.apiDataSource = apiDataSource;
    }

    /**
     * Only the fetch is subscribed on the io scheduler; the mapping runs on whichever thread
     * emits, so callers pick their own observation scheduler.
     */
    public Observable<HomeUiModel> loadSections(String countryCode) {
        return apiDataSource.getSections(countryCode)
                .subscribeOn(Schedulers.io())
                .map(SectionsRepository::toHomeUiModel);
    }


    /**
     * Casts the untyped payload to SectionsResponse; a payload of another type throws
     * ClassCastException inside map, which RxJava delivers downstream as onError.
     */
    private static HomeUiModel toHomeUiModel(APIResponse apiResponse) throws Exception {
        return HomeUiModel.builder()
                .setSections(SSMapper.toSections(((SectionsResponse) apiResponse.getResponse()).getSections()))
                .setServiceMessages(((SectionsResponse) apiResponse.getResponse()).getServiceMessages())
                .build();
    }


    public Observable<List<ResumePlayUiModel>> loadResumePlayItems(String countryCode, String hashedUserId,
                                                                   String userToken,
                                                                   String sessionToken) {
        return apiDataSource.getResumePlayItems(countryCode, hashedUserId, "")
                .map(SectionsRepository::toResumePlayUiModels);
    }

    /**
     * The raw List return is unchecked-converted to List<ResumePlayUiModel> where it is used in
     * map.
     */
    private static List toResumePlayUiModels(ResumePlayResponse resumePlayResponse) throws
            Exception {
        return SSMapper.toResumePlayItems(resumePlayResponse.getVideos());
    }

}
