/*
 * Loads home sections and radio stream URLs and reports them to a HomeView, inheriting live-TV
 * fetching from LiveTvPresenter with the same view. fetchHomeData makes one asynchronous Retrofit
 * call. fetchRadioStream hands the work to a stream use case that calls back into this presenter,
 * which forwards the result to the view.
 */
package com.fennozo.tv.presentation.fragments.home;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.interactors.GetStreamUrlUseCase;
import com.lorrivex.common.data.model.TraceModel;
import com.lorrivex.common.data.model.TraceResponse;
import com.fennozo.tv.presentation.fragments.live_tv.LiveTvPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends LiveTvPresenter implements GetStreamUrlUseCase.GetStreamUseCaseCallback {
    /**
     * Kept alongside the view given to the superclass so the home-only callbacks can be called.
     */
    private HomeView homeView;
    private ContentInteractor interactor;

    GetStreamUrlUseCase streamUseCase = new GetStreamUrlUseCase();

    public HomePresenter(HomeView homeView) {
        super(homeView);
        this.homeView = homeView;
        interactor = new ContentInteractor();
    }

    public void fetchHomeData() {
        // The home URL is read from the startup file on each call.
        String url = TraceAppBase.getStartUpFile().getHome();

        Call<TraceModel> traceModelCall = interactor.getTraceModel(url);
        traceModelCall.enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // An unsuccessful HTTP status, like a transport failure, calls onServerError. A
                // successful response is assumed to have a body.
                if (response.isSuccessful()) {
                    TraceResponse tResponse = response.body().getResponse();
                    homeView.onHomeDataAvailable(tResponse.getCarouselSection(), tResponse.getSections());
                } else {
                    homeView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                homeView.onServerError();
            }
        });
    }

    public void fetchRadioStream(String url, String contentId) {
        // This presenter is the use case's callback; success and serverError below pass the result
        // to the view.
        streamUseCase.execute(url, contentId, this);
    }

    @Override
    public void success(String streamUrl, String id) {
        // Only the URL is forwarded; the id returned with it is dropped.
        homeView.onRadioStreamUrlAvailable(streamUrl);
    }

    @Override
    public void serverError() {
        homeView.onServerError();
    }
}
