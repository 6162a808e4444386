/*
 * Shows the user's watchlist as a two-column grid. It gets its view model from the main activity's
 * Dagger component and observes the view model's tile list. Each list update switches between
 * three panels: the grid, the empty-watchlist message and the error panel, chosen by whether the
 * list is empty and whether the network is reachable. The watchlist is only requested when the
 * account data source reports saved account data. Tile taps go to the shared tile click handler,
 * tagged with the "Watchlist" source.
 */
package com.welmeren.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.utils.Utils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.navigation.OnTileClickHandler
import com.welmeren.presentation.main.MainActivityComponent
import com.fennozo.tv.R

class WatchlistFragment : BaseFragment(), OnTileClickListener  {


    /**
     * Passed as is to the tile click handler on every tap.
     */
    private var playerManager: ExternalPlayerManager? = null
    private var adapter: WatchlistAdapter? = null
    private lateinit var viewModel: WatchlistViewModel


    companion object {
        fun newInstance(): WatchlistFragment {
            return WatchlistFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.fragment_watchlist, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model must be built from the main activity's component, because
        // WatchlistViewModel injects itself through MainActivityComponent.
        val activityComponent = DaggerUtils.getComponent(activity, MainActivityComponent::class.java)
        viewModel = SSViewModelUtils.getViewModel(WatchlistViewModel::class.java, activityComponent, this) as WatchlistViewModel

        // Starts in the empty state with the grid hidden; the observer swaps panels once a tile
        // list arrives.
        val watchlistEmptyLayout = requireView().findViewById<View>(R.id.watchlistEmptyLayout)
        watchlistEmptyLayout.visibility = View.VISIBLE

        val watchlistRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        watchlistRecyclerView.visibility = View.GONE
        // LiveData delivers values only once the view lifecycle is at least started, after this
        // method ends. By then the adapter below exists for the observer's safe call.
        observeTiles()

        val emptyWatchlistHeading = requireView().findViewById<TextView>(R.id.emptyWatchlistHeading)
        emptyWatchlistHeading.text = viewModel.resourceProvider.getString(R.string.empty_watchlist)


        val emptyWatchlistSubHeading = requireView().findViewById<TextView>(R.id.emptyWatchlistSubHeading)
        emptyWatchlistSubHeading.text = viewModel.resourceProvider.getString(R.string.empty_watchlist_sub_heading)

        // Two columns, scrolling vertically.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        adapter = WatchlistAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter


        val accountDataSource = viewModel.accountDataSource
        // Without saved account data no load is started, so the initial empty panel stays on
        // screen.
        if (accountDataSource.hasSharedPrefData()){
            viewModel.loadWatchlist()
        }

    }

    private fun observeTiles() {
        // Bound to the view's lifecycle, so the observer stops with the view and is not added
        // twice when the view is recreated.
        viewModel.getWatchlistTiles().observe(viewLifecycleOwner, Observer {
            // A null value changes nothing; the adapter and panels keep their previous state.
            if (it != null) {
                adapter?.updateTiles(it)
                // Even an empty list is passed to the adapter first, so old tiles are removed
                // before the panels switch.
                if (it.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    // An empty list shows the empty message when online and the error panel when
                    // offline, since an empty list cannot be trusted without a connection.
                    if (Utils.isNetworkAvailable(context)) {
                        requireView().findViewById<View>(R.id.watchlistEmptyLayout).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.errorPanel).visibility = View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.watchlistEmptyLayout).visibility = View.GONE
                        requireView().findViewById<View>(R.id.errorPanel).visibility = View.VISIBLE
                    }
                } else {
                    // A non-empty list is shown only while the network is reachable; offline, the
                    // error panel covers it even though the adapter holds the tiles.
                    if (Utils.isNetworkAvailable(context)) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.watchlistEmptyLayout).visibility = View.GONE
                        requireView().findViewById<View>(R.id.errorPanel).visibility = View.GONE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                        requireView().findViewById<View>(R.id.watchlistEmptyLayout).visibility = View.GONE
                        requireView().findViewById<View>(R.id.errorPanel).visibility = View.VISIBLE
                    }
                }
            }
        })

    }

    /**
     * The empty string and "Watchlist" are passed as fixed arguments to the shared handler with
     * this fragment's view model.
     */
    override fun onTileClick(model: TileItemUiModel?) {
        OnTileClickHandler.dispatchTileClick(
            this,
            model,
            viewModel,
            "",
            "Watchlist",
            playerManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
