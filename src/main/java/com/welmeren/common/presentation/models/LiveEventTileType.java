package com.welmeren.common.presentation.models;

/**
 * The row kinds of the live events list: an event, or the header of a group of events.
 */
public enum LiveEventTileType {
    EVENT,
    HEADER
}
