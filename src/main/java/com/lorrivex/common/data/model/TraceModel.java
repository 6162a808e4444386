/*
 * Pairs serverInfo with a TraceResponse body; only the response is exposed.
 */
package com.lorrivex.common.data.model;

public class TraceModel {
    private ServerInfo serverInfo;

    private TraceResponse response;

    public TraceResponse getResponse() {
        return response;
    }
}
