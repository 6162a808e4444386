package com.welmeren.common.data.models;

/**
 * What a section links to, from the section's API type.
 */
public enum LinkType {
    CHANNEL("channel"),
    RADIO("radio"),
    SERIES("series"),
    SHOW_ALL("show_all"),
    NOT_PROVIDED("");

    private final String type;

    LinkType(String type) {
        this.type = type;
    }

    /**
     * Case-insensitive. A null or unknown type gives NOT_PROVIDED.
     */
    public static LinkType fromString(String text) {
        for (LinkType linkType : values()) {
            if (linkType != NOT_PROVIDED && linkType.type.equalsIgnoreCase(text)) {
                return linkType;
            }
        }
        return NOT_PROVIDED;
    }
}
