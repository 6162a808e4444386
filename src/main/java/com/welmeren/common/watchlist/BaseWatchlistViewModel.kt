/*
 * Turns the watchlist data source's emissions into tile UI models and exposes them through
 * LiveData. `loadWatchlist` registers a subscription on `watchListSubject`, maps each item to a
 * tile, posts the list to `tiles`, and then asks the data source to refresh; `getWatchlistTiles`
 * hands that same holder to observers.
 */
package com.welmeren.common.watchlist

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.TileItemUiModel

abstract class BaseWatchlistViewModel: BaseViewModel() {


    private val tiles: MutableLiveData<List<TileItemUiModel>> = MutableLiveData()

    fun loadWatchlist() {
        // The subscription is handed to `addDisposable`, so its lifetime follows the base view
        // model's disposable handling.
        addDisposable(watchlistDataSource.watchListSubject
            .subscribe( { data ->
            val list = mutableListOf<TileItemUiModel>()
            for(model in data) {
                list.add(TileItemUiModel.builder()
                    .contentId(model.contentId)
                    .startDate(null)
                    .endDate(null)
                    .logoPosition(LogoPosition.UNKNOWN)
                    .title(model.title)
                    .isHidden(false)
                    .thumbnail(model.thumbnail ?: "")
                    .position(0)
                    .tileType(if (model.contentType == "series") TileType.SERIES else TileType.VOD)
                    .assetType(AssetType.VIDEO)
                    .isDownloadable(true)
                    .build())
            }
            // `postValue` is used rather than `setValue`, so the list can be delivered even if the
            // subject emits off the main thread.
            tiles.postValue(list)
        }) )
        // Refresh is requested only after the subscription exists, so a list that this refresh
        // pushes through the subject is not missed.
        watchlistDataSource.refreshWatchList();

    }

    /**
     * Returns the mutable holder itself, so callers can observe it and could also write to it.
     */
    fun getWatchlistTiles(): MutableLiveData<List<TileItemUiModel>>{
        return tiles
    }


}
