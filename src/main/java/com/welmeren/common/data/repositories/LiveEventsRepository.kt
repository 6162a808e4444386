/*
 * Fetches live events from APIDataSource on the io scheduler and turns them into UI models with
 * SSMapper. The list call flattens every section's tiles into one list, keeping only LiveEventTile
 * entries and putting a single header item before the second section's tiles; the single-event
 * call maps the one returned event.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.datasources.APIDataSource
import com.welmeren.common.data.mappers.SSMapper
import com.welmeren.common.data.models.api.models.LiveEventTile
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LiveEventsRepository(private val apiDataSource: APIDataSource) {

    fun getLiveEvents(): Observable<List<LiveEventItemUiModel>> {
        return apiDataSource.getLiveEvents()
            .subscribeOn(Schedulers.io())
            .map { apiResponse ->
                val out = mutableListOf<LiveEventItemUiModel>()
                

                // Example: sections A, B and C give A's tiles, a header for B, B's tiles, then C's
                // tiles; with only one section no header is added.
                apiResponse.response.sections.forEach { section ->

                    // Header row in front of the second section
                    if (apiResponse.response.sections.size > 1 &&
                        section == apiResponse.response.sections[1]) {

                        out.add(
                            LiveEventItemUiModel(
                                id = section.id,
                                title = section.title,
                                liveEventTileType = LiveEventTileType.HEADER
                            )
                        )
                    }

                    // Live event tiles of the section
                    section.tiles.forEach { tile ->
                        if (tile is LiveEventTile) {
                            // Tiles of other types are dropped, so a section may contribute only
                            // its header.
                            out.add(SSMapper.toLiveEventItem(tile))
                        }
                    }
                }

                out
            }
    }

    /**
     * Emits one mapped model per response; errors from the data source pass through the map
     * unchanged.
     */
    fun getLiveEvent(id: String): Observable<LiveEventItemUiModel> {
        
        return apiDataSource.getLiveEvent(id)
            .subscribeOn(Schedulers.io())
            .map { apiResponse ->
                SSMapper.toLiveEventItem(apiResponse.response.event)
            }
    }
}
