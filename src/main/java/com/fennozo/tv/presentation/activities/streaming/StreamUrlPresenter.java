/*
 * Resolves a playable stream URL for a piece of content by asking the backend, then reports the
 * outcome to a view. The caller picks live or on-demand, and that choice selects a base endpoint
 * from the app's startup configuration. The content id is sent with that endpoint through
 * ContentInteractor as an asynchronous Retrofit call. A successful reply delivers the stream URL
 * with the original content id, while an HTTP error status or a transport failure both end in the
 * view's server-error callback.
 */
package com.fennozo.tv.presentation.activities.streaming;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.TraceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class StreamUrlPresenter {
    /**
     * Created once per presenter, and every fetch goes through this instance.
     */
    protected ContentInteractor contentInteractor;
    private StreamUrlView streamUrlView;

    public StreamUrlPresenter(StreamUrlView streamUrlView) {
        this.streamUrlView = streamUrlView;
        this.contentInteractor = new ContentInteractor();
    }

    public void fetchStream(VideoType contentType, String contentId) {

        Timber.d("fetchStream() : " + contentType.toString() + " contentID " + contentId);

        Call<TraceModel> call = null;
        // Only the base endpoint differs between the two cases; the request itself is built the
        // same way.
        switch (contentType) {
            case LIVE:
                String liveUrl = TraceAppBase.getStartUpFile().getLiveStream();
                call = this.contentInteractor.getStreamUrl(liveUrl, contentId);
                break;
            case V_O_D:
                String vodUrl = TraceAppBase.getStartUpFile().getVodStream();
                call = this.contentInteractor.getStreamUrl(vodUrl, contentId);
                break;
        }

        call.enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {

                if (response.isSuccessful()) {
                    String streamUrl = response.body().getResponse().getStream();
                    Timber.d("onResponse : streamUrl " + streamUrl);
                    streamUrlView.onStreamUrlAvailable(streamUrl, contentId);
                } else {
                    streamUrlView.onServerError();
                    Timber.d("onResponse false !!! " + response.message());
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                streamUrlView.onServerError();
            }
        });
    }

    public enum VideoType {
        LIVE,
        V_O_D
    }
}
