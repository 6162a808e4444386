/*
 * Fetches a series from a caller-supplied url through APIDataSource, with the request subscribed
 * on the io scheduler. The response is converted to a SeriesUiModel by SeriesMapper, which also
 * receives the injected ResourceProvider.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SeriesMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.SeriesResponse;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SeriesRepository {

    private APIDataSource apiDataSource;
    private ResourceProvider resourceProvider;

    public SeriesRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.resourceProvider = resourceProvider;
    }


    public Observable<SeriesUiModel> loadSeries(String url) {
        return apiDataSource.getSeries(url)
                .subscribeOn(Schedulers.io())
                .map(this::toSeriesUiModel);
    }

    /**
     * Not static because the mapper needs resourceProvider; any exception thrown while mapping
     * becomes an onError signal for the subscriber.
     */
    private SeriesUiModel toSeriesUiModel(APIResponse<SeriesResponse> response) throws Exception {
        return SeriesMapper.toSeriesUiModel(response.getResponse(), resourceProvider);

    }

}
