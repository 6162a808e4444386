/*
 * Lists five login mechanisms as plain constants carrying no extra data.
 */
package com.welmeren.common.presentation.configuration;

public enum LoginType {
    EMAIL,
    AUTH0,
    PORTLAND,
    MM_AUTH,
    MM_AUTH_V3
}
