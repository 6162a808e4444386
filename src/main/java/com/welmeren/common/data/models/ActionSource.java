package com.welmeren.common.data.models;

/**
 * Which control of a resume-play tile asked for the action: its play button, its info button, or
 * neither.
 */
public enum ActionSource {
    PLAY,
    INFO,
    UNKNOWN
}
