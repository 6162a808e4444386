/*
 * Kinds of menu entry; each MenuUiItem tab is tagged with one.
 */
package com.welmeren.presentation.configuration;

public enum MenuItemTypes {
    SECTION,
    EPG,
    LIVE,
    MY_VIDEOS,
    BASIC_TILES,
    RADIO,
    LIVE_EVENTS
}
