package com.welmeren.common.presentation.base;

import com.welmeren.common.presentation.models.TileItemUiModel;

/**
 * Receives a tap on a tile of a row, carousel, grid or list.
 */
public interface OnTileClickListener {
    void onTileClick(TileItemUiModel tile);
}
