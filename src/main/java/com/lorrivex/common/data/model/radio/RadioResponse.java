/*
 * Pairs server information with a Response payload read together. Both getters return the stored
 * objects, which are null when never set.
 */
package com.lorrivex.common.data.model.radio;

import com.lorrivex.common.data.model.ServerInfo;

public class RadioResponse {
    private ServerInfo serverInfo;
    private Response response;

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public Response getResponse() {
        return response;
    }
}
