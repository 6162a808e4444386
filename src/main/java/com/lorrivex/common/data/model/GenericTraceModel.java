/*
 * Wraps a response of caller-chosen type G with serverInfo.
 */
package com.lorrivex.common.data.model;

public class GenericTraceModel<G> {

    private ServerInfo serverInfo;
    private G response;

    public G getResponse() {
        return response;
    }
}
