/*
 * Loads radio content for a RadioView through ContentInteractor and answers only through the
 * view's callbacks. fetchRadio delivers the section list or an error. fetchRadioStream asks for a
 * url from the start-up file's live stream setting and a channel id, then hands it to
 * orUriAvailable or reports an error. Both methods return at once, and their results arrive later.
 */
package com.fennozo.tv.presentation.fragments.radio;

import android.text.TextUtils;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.radio.RadioResponse;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioPresenterImpl {

    private RadioView radioView;
    private ContentInteractor interactor;

    public RadioPresenterImpl(RadioView radioView) {
        this.radioView = radioView;
        interactor = new ContentInteractor();
    }

    public void fetchRadio() {
        Call<RadioResponse> radioResponseCall = interactor.getRadio();
        // Enqueued rather than executed, so the request leaves the calling thread; Retrofit on
        // Android calls back on the main thread.
        radioResponseCall.enqueue(new Callback<RadioResponse>() {
            @Override
            public void onResponse(Call<RadioResponse> call, Response<RadioResponse> response) {
                // A non-success HTTP status reaches onServerError, as a failed call does.
                if (response.isSuccessful())
                    radioView.setData(response.body().getResponse().getSections());
                else
                    radioView.onServerError();
            }

            @Override
            public void onFailure(Call<RadioResponse> call, Throwable t) {
                radioView.onServerError();
            }
        });
    }

    public void fetchRadioStream(String contentID){
        String liveStream = TraceAppBase.getStartUpFile().getLiveStream();
        Observable<String> streamUrl = interactor.getRadioStreamUrl(liveStream, contentID);
        streamUrl.subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                // TextUtils.isEmpty is true for both null and "", so a missing or empty url is
                // reported as a server error and the player never opens.
                if(!TextUtils.isEmpty(s))
                radioView.orUriAvailable(s);
                else
                radioView.onServerError();
            }

            @Override
            public void onError(Throwable e) {
                radioView.onServerError();
            }

            // Nothing to do on completion, since each value was already handled in onNext.
            @Override
            public void onComplete() {
            }
        });
    }
}
