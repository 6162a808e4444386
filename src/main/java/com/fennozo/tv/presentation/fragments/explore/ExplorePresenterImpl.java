/*
 * Loads explore sections for an ExploreView. The URL comes from the startup file,
 * ContentInteractor builds a Retrofit call for it, and the call runs asynchronously, reporting
 * either the sections or a server error to the view.
 */
package com.fennozo.tv.presentation.fragments.explore;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.TraceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExplorePresenterImpl {

    private ExploreView exploreView;
    private ContentInteractor iteractor;


    public ExplorePresenterImpl(ExploreView exploreView) {
        this.exploreView = exploreView;
        iteractor = new ContentInteractor();

    }


    public void fetchExploreData() {
        // Reads the explore endpoint from the startup configuration on every fetch, so a changed
        // URL is picked up the next time.
        String urlExplore = TraceAppBase.getStartUpFile().getExplore();
        Call<TraceModel> traceModelCall = iteractor.getTraceModel(urlExplore);
        // enqueue returns at once; exactly one of the two callbacks later reports the outcome to
        // the view.
        traceModelCall.enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // An unsuccessful HTTP response, like a transport failure, calls
                // onServerError.
                if (response.isSuccessful()) {
                    // The body is unwrapped down to its list of sections, which goes to the view
                    // unchanged.
                    exploreView.setData(response.body().getResponse().getSections());
                } else {
                    exploreView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                exploreView.onServerError();
            }
        });

    }

}
