package com.welmeren.common.data.models.api.models;

import java.io.Serializable;

/**
 * The "stream" block of a tile. Nothing reads its content: the player asks the stream service for
 * the tile's stream. Serializable because Tile is.
 */
public class Stream implements Serializable {
}
