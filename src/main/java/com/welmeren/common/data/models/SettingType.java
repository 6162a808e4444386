/*
 * Kinds of settings entries, each tied to an API value. URI is matched by the value "url".
 */
package com.welmeren.common.data.models;

public enum SettingType {
    RATE("rate"),
    SHARE("share"),
    ZENDESK("zendesk"),
    EMAIL("email"),
    URI("url"),
    TERMS("terms"),
    PRIVACY("privacy"),
    ABOUT("about"),
    PAIR_TV("pair_tv");

    private final String value;

    SettingType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match. Unlike the other lookups here, an unknown or null value returns
     * null rather than a default, so callers must handle null.
     */
    public static SettingType from(String value) {
        SettingType[] values = SettingType.values();
        for (SettingType type : values) {
            if (type.value.equals(value)) {
                return type;
            }
        }

        return null;
    }
}
