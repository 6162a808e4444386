/*
 * Holds where a parsed deep link points: a content id, an optional episode id and a type. The
 * fields are package-private, so DeepLinkHelper sets them directly.
 */
package com.fennozo.tv.presentation.helpers;

public class DeepLink {
    String content_ID;
    String episode_ID;
    DeepLinkType deepLinkType;

    public DeepLink(String content_ID, String episode_ID, DeepLinkType deepLinkType) {
        this.content_ID = content_ID;
        this.episode_ID = episode_ID;
        this.deepLinkType = deepLinkType;
    }

    public DeepLinkType getDeepLinkType() {
        return deepLinkType;
    }

    public enum DeepLinkType {
        LIVE_TV,
        RADIO,
        SERIES,
        SERIES_EPISODE,
        NOTYPE
    }
}
