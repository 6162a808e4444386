/*
 * Watchlist view model whose only own logic is injecting itself, which requires the given
 * component to be a MainActivityComponent.
 */
package com.welmeren.watchlist

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.watchlist.BaseWatchlistViewModel
import com.welmeren.presentation.main.MainActivityComponent

class WatchlistViewModel : BaseWatchlistViewModel(){
    override fun inject(component: SSActivityComponent?) {
        (component as MainActivityComponent)
            .injectWatchlistViewModel(this)
    }
}
