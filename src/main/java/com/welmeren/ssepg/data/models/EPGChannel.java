/*
 * Abstract guide channel that exposes an identifier, a display name and a logo URL.
 */
package com.welmeren.ssepg.data.models;

public abstract class EPGChannel {

    public abstract String getChannelId();

    public abstract String getChannelName();

    public abstract String getLogoUrl();
}
