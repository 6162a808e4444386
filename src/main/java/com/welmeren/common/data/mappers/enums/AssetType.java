/*
 * Asset kinds, each holding the lower-case API value it maps to. toString returns that value, so
 * VIDEO prints as "video".
 */
package com.welmeren.common.data.mappers.enums;

public enum AssetType {
    UNKNOWN(""),
    VIDEO("video"),
    AUDIO("audio");

    private String api;

    AssetType(String api) {
        this.api = api;
    }

    @Override
    public String toString() {
        return api;
    }

    /**
     * Matching ignores case, so "Audio" gives AUDIO. Null or unmatched text gives UNKNOWN.
     */
    public static AssetType fromString(String text) {
        AssetType assetType = UNKNOWN;
        AssetType[] assetTypes = AssetType.values();
        for (AssetType type : assetTypes) {
            if (type.api.equalsIgnoreCase(text)) {
                assetType = type;
                break;
            }
        }
        return assetType;
    }
}
