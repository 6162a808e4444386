/*
 * Shows the current live events one per row and opens a detail screen when a row is tapped.
 * onAttach injects the fragment through a Dagger component built on the app component.
 * onActivityCreated then fetches the view model from the activity's SSMobileActivityComponent,
 * wires the RecyclerView to an adapter that reports clicks back here, registers observers and only
 * then calls loadLiveEvents. Three LiveData streams drive the screen: the event list switches
 * between list, empty layout and error panel, the selected index scrolls the list, and the loading
 * flag toggles the progress bar.
 */
package com.welmeren.presentation.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.SSApplication
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.utils.Utils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.base.navigation.IntentDispatcher
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation
import com.welmeren.presentation.details.show.NewShowActivity
import com.welmeren.presentation.details.show.ShowActivity
import com.fennozo.tv.R

/**
 * Fragment to display a list of current live events (mobile version, 1 event per row).
 */
class LiveEventsFragment : BaseFragment(), LiveEventsAdapter.LiveEventClickListener {

    /**
     * Assigned in onActivityCreated, so observeViewModel and the click handler must not run before
     * it, or the lateinit access throws.
     */
    private lateinit var viewModel: LiveEventsViewModel
    /**
     * Built in onActivityCreated with this fragment as its click listener, so row taps come back
     * to onLiveEventClick.
     */
    private lateinit var adapter: LiveEventsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_events, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, which comes before onActivityCreated in the fragment lifecycle, so
        // injected members are ready before the view model and list are set up.
        DaggerLiveEventsComponent.builder()
            .appComponent(SSApplication.getAppComponent(context))
            .build()
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is resolved against the hosting activity's SSMobileActivityComponent and
        // then cast to LiveEventsViewModel.
        val vm = SSViewModelUtils.getViewModel(
            LiveEventsViewModel::class.java,
            DaggerUtils.getComponent(activity, SSMobileActivityComponent::class.java),
            this
        ) as LiveEventsViewModel
        viewModel = vm

        val recyclerView = requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerViewLiveEvents)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter also gets the view model's resourceProvider, so the view model must exist
        // before this line.
        adapter = LiveEventsAdapter(this, vm.resourceProvider)
        recyclerView.adapter = adapter

        // Observers are registered before loading starts, and both lateinit fields are set by this
        // point, as the observers need.
        observeViewModel()
        vm.loadLiveEvents()
    }

    fun observeViewModel() {
        // Observing with viewLifecycleOwner ties these callbacks to the fragment's view, so they
        // stop once the view is destroyed.
        viewModel.liveEventsData.observe(viewLifecycleOwner, Observer {
            // A non-null list is passed on even when empty, so an empty result also reaches the
            // adapter.
            if (it != null) {
                adapter.submitLiveEvents(it)
            }
            // Null and empty are handled alike: the list is hidden, and network state picks the
            // placeholder. With no events and a connection, the empty layout shows; with no
            // connection, the error panel shows instead.
            if (it == null || it.isEmpty()) {
                requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerViewLiveEvents).visibility = View.GONE
                // Show appropriate view based on network availability
                if (Utils.isNetworkAvailable(context)) {
                    requireView().findViewById<View>(com.welmeren.R.id.emptyLayoutLiveEvents).visibility = View.VISIBLE
                    requireView().findViewById<View>(com.welmeren.R.id.errorPanel).visibility = View.GONE
                } else {
                    requireView().findViewById<View>(com.welmeren.R.id.emptyLayoutLiveEvents).visibility = View.GONE
                    requireView().findViewById<View>(com.welmeren.R.id.errorPanel).visibility = View.VISIBLE
                }
            } else {
                // At least one event: only the list is visible.
                requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerViewLiveEvents).visibility = View.VISIBLE
                requireView().findViewById<View>(com.welmeren.R.id.emptyLayoutLiveEvents).visibility = View.GONE
                requireView().findViewById<View>(com.welmeren.R.id.errorPanel).visibility = View.GONE
            }
        })
        // A null index is ignored; otherwise the selected row is scrolled into place, offset from
        // the top by spacing_xxlarge pixels.
        viewModel.selectedIndexData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val spacing = resources.getDimensionPixelSize(R.dimen.spacing_xxlarge)
                val recyclerView = requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerViewLiveEvents)
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, spacing)
            }
        })
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            val progressBarLiveEvents = requireView().findViewById<ProgressBar>(com.welmeren.R.id.progressBarLiveEvents)
            // Comparing with true treats a null loading value as not loading, which hides the
            // progress bar.
            if (it == true) {
                progressBarLiveEvents.visibility = View.VISIBLE
            } else {
                progressBarLiveEvents.visibility = View.GONE
            }
        })
    }

    override fun onLiveEventClick(liveEventModel: LiveEventItemUiModel) {
        // A show screen opens only when both hold: the thumbnail is non-empty and the status state
        // is "ended". A null status, or a missing thumbnail, falls through to the live event
        // screen.
        if (!liveEventModel.thumbnailUrl.isNullOrEmpty() && liveEventModel.status?.state == "ended") {
            // This changes the tapped model itself to VOD before it is wrapped in a ShowPayload.
            liveEventModel.tileType = TileType.VOD
            // This resource flag chooses NewShowActivity or ShowActivity; both get the same
            // payload and the "Live Events" label.
            val isSeries = resources.getBoolean(R.bool.use_new_series_screen)
            // With no context, the fragment is not attached and nothing is started.
            context?.let {
                IntentDispatcher(activity)
                    .setRequestCode(1304)
                    .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .start(
                        if (isSeries) NewShowActivity.createIntent(
                            it,
                            ShowPayload(liveEventModel),
                            "Live Events"
                        )
                        else ShowActivity.createIntent(
                            it,
                            ShowPayload(liveEventModel),
                            "Live Events"
                        )
                    )
            }
        } else {
            // Used for events that have not ended or that have no thumbnail, with the same request
            // code and animation as the show branch.
            context?.let {
                IntentDispatcher(activity)
                    .setRequestCode(1304)
                    .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .start(LiveEventActivity.createIntent(it, LiveEventPayload(liveEventModel)))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveEventsFragment = LiveEventsFragment()
    }

    override fun onDestroyView() { super.onDestroyView() }
}
