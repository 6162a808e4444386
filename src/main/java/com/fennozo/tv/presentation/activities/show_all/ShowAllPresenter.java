/*
 * Loads the sections behind one show-all id and hands them to the view. fetchShowAll reads the
 * base URL from the start-up file held by TraceAppBase, then enqueues an asynchronous request. Its
 * callback either passes the response's section list to setData, or calls onServerError on an HTTP
 * error status or a transport failure.
 */
package com.fennozo.tv.presentation.activities.show_all;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.TraceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ShowAllPresenter {
    private ShowAllView showAllView;
    private ContentInteractor interactor;

    public ShowAllPresenter(ShowAllView showAllView) {
        this.showAllView = showAllView;
        interactor = new ContentInteractor();
    }

    public void fetchShowAll(String id) {
        String baseUrl = TraceAppBase.getStartUpFile().getBase();
        // The request runs asynchronously, so the view is called back later, after fetchShowAll
        // has returned.
        interactor.getTraceModel(baseUrl, id).enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // Only a 2xx status reaches the view with data. Other statuses are reported as a
                // server error.
                if (response.isSuccessful()) {
                    if (response.isSuccessful())
                    {
                        Timber.d(response.body().getResponse().getSections().size() + " SIZE ");
                        showAllView.setData(response.body().getResponse().getSections());
                    }
                } else {
                    showAllView.onServerError();
                    Timber.e("Show all request failed with HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                // Transport failures take the same path as HTTP errors, so the view can retry both
                // in one way.
                showAllView.onServerError();
                Timber.e(t);
            }
        });
    }
}
