/*
 * Fetches the on-demand sections from the URL named in the startup file and passes them to the
 * view. A non-2xx response and a transport failure both end in onServerError, and the failure is
 * not logged. Unlike the live presenter, it creates its own ContentInteractor.
 */
package com.fennozo.tv.presentation.fragments.on_demand;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.TraceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnDemandPresenterImpl {
    private OnDemandView onDemandView;
    private ContentInteractor interactor;

    public OnDemandPresenterImpl(OnDemandView onDemandView) {
        this.onDemandView = onDemandView;
        // A new interactor is made for each presenter instance; nothing here shares it.
        interactor = new ContentInteractor();
    }

    public void fetchOnDemandData(){
        String url = TraceAppBase.getStartUpFile().getOnDemand();
        interactor.getTraceModel(url).enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                if (response.isSuccessful()) {
                    // response.body() is only read on a successful response; its nested sections
                    // list goes to the view unchanged.
                    onDemandView.setData(response.body().getResponse().getSections());
                } else {
                    onDemandView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                onDemandView.onServerError();
            }
        });
    }
}
