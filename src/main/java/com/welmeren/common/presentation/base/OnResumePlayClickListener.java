/*
 * Declares two click callbacks, each taking an item id, its TileType and a long position or value.
 */
package com.welmeren.common.presentation.base;

import com.welmeren.common.data.mappers.enums.TileType;

public interface OnResumePlayClickListener {
    void onResumeClick(String id, TileType type, long position);

    void onPlayClick(String id, TileType type, long value);
}
