/*
 * Loads a series asynchronously and passes the outcome to a SeriesView. fetchSeries builds a
 * Retrofit call from the series URL in the startup file and the content id. The callback then
 * turns the response into either setSeriesData or onServerError.
 */
package com.fennozo.tv.presentation.activities.details.series;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.data.model.TraceModel;
import com.lorrivex.common.data.model.TraceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesPresenterImpl {

    private ContentInteractor interactor;
    private SeriesView seriesView;

    public SeriesPresenterImpl(SeriesView seriesView) {
        this.seriesView = seriesView;
        this.interactor = new ContentInteractor();
    }

    public void fetchSeries(String id) {
        String urlSeries = TraceAppBase.getStartUpFile().getSeries();

        Call<TraceModel> call = interactor.getTraceModel(urlSeries, id);

        call.enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // Only a successful response with exactly one Related entry counts as valid. A
                // list of 1 shows the series with that entry; null, 0 or 2 entries, an HTTP error,
                // or a network failure all go to onServerError.
                if (response.isSuccessful()) {
                    TraceResponse tResponse = response.body().getResponse();

                    List<Related> relatedList = tResponse.getRelated();

                    if (relatedList != null && relatedList.size() == 1) {
                        seriesView.setSeriesData(tResponse.getSeries(), relatedList.get(0));
                    } else {
                        seriesView.onServerError();
                    }
                } else {
                    seriesView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                seriesView.onServerError();
            }
        });
    }
}
