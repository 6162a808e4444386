/*
 * Loads the live channel list from the URL named in the startup file, using the contentInteractor
 * it inherits, and passes the list or an error to the view. Stream URL lookups come from
 * StreamUrlPresenter.
 */
package com.fennozo.tv.presentation.fragments.live_tv;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.model.TraceModel;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LiveTvPresenter extends StreamUrlPresenter {
    /**
     * The same object is given to the superclass, but it is kept here with the LiveTvView type so
     * onLiveTvDataAvailable can be called.
     */
    private LiveTvView liveTvView;

    public LiveTvPresenter(LiveTvView liveTvView) {
        super(liveTvView);
        this.liveTvView = liveTvView;
    }

    public void fetchLiveTvData() {

        String liveUrl = (TraceAppBase.getStartUpFile()).getLive();

        contentInteractor.getTraceModel(liveUrl).enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // A non-2xx response and a transport failure both go to onServerError; only the
                // failure is logged. Retrofit runs these callbacks on the Android main thread.
                if (response.isSuccessful()) {
                    liveTvView.onLiveTvDataAvailable(response.body().getResponse().getLive());
                } else {
                    liveTvView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                liveTvView.onServerError();
                Timber.e(t, t.getMessage());
            }
        });
    }

}
