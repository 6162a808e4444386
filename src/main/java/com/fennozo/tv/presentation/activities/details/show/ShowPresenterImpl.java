/*
 * Loads a show's details over Retrofit and reports the outcome to a ShowView. Stream URL fetching
 * is inherited from StreamUrlPresenter, which the activity calls as fetchStream. fetchShow builds
 * the request from the startup file's show endpoint and the tile id, and runs it asynchronously.
 * The callback then picks either setShowData or onServerError.
 */
package com.fennozo.tv.presentation.activities.details.show;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.data.model.TraceModel;
import com.lorrivex.common.data.model.TraceResponse;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlPresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ShowPresenterImpl extends StreamUrlPresenter {

    private ShowView showView;
    private ContentInteractor interactor;

    public ShowPresenterImpl(ShowView showView) {
        super(showView);
        this.showView = showView;
        this.interactor = new ContentInteractor();
    }

    public void fetchShow(String tilesId) {
        // The endpoint path comes from the startup configuration loaded by TraceAppBase.
        String endPoint = TraceAppBase.getStartUpFile().getShow();
        Call<TraceModel> call = interactor.getTraceModel(endPoint, tilesId);

        // enqueue is asynchronous. On Android, Retrofit delivers these callbacks on the main
        // thread, so the view may touch its widgets directly.
        call.enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // True only for HTTP 2xx. Any other status, such as 404 or 500, goes to
                // onServerError.
                if (response.isSuccessful()) {
                    TraceResponse tResponse = response.body().getResponse();
                    List<Related> relatedShows = tResponse.getRelated();
                    // Exactly one Related entry is required. For example, a null list, an empty
                    // list or a list of two all count as a server error.
                    if(relatedShows == null || relatedShows.size() !=1){
                        showView.onServerError();
                    }else {
                        showView.setShowData(tResponse.getShow(), relatedShows.get(0));
                    }
                } else {
                    showView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                // Network and parsing failures are logged and then reported the same way as a bad
                // HTTP status.
                Timber.e(t);
                showView.onServerError();
            }
        });
    }


}
