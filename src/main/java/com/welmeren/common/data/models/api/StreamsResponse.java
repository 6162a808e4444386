package com.welmeren.common.data.models.api;

import com.welmeren.common.data.models.api.models.streaming.Streams;

/**
 * Answer of the tokenized-stream URL: the stream URLs, signed for this play.
 */
public class StreamsResponse {
    private Streams streams;

    public Streams getStreams() {
        return streams;
    }
}
