/*
 * Sends a search query through the API data source on the io scheduler and maps the returned
 * sections to SectionUiModel objects with SSMapper. Errors reach the subscriber unchanged.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.presentation.models.SectionUiModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchRepository {

    private APIDataSource apiDataSource;

    public SearchRepository(APIDataSource apiDataSource) {
        this.apiDataSource = apiDataSource;
    }

    /**
     * Searches the API and maps the returned sections to UI models.
     */
    public Observable<List<SectionUiModel>> search(final String query) {
        // The query is passed on as given; an empty query is also sent to the API.
        return this.apiDataSource.getSearch(query)
                .subscribeOn(Schedulers.io())
                .map(SearchRepository::toSectionUiModels);
    }

    private static List<SectionUiModel> toSectionUiModels(APIResponse<SectionsResponse<Tile>> sectionsResponse) throws Exception {
        // Unwraps the API envelope and maps its sections in one step; an exception thrown here
        // arrives as a stream error.
        return SSMapper.toSections(sectionsResponse.getResponse().getSections());
    }
}
