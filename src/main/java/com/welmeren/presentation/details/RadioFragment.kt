/*
 * Shows radio tiles for one sections endpoint in a vertical list, and routes a tapped tile to
 * playback, the subscription screen or login. The endpoint comes from the arguments in `onCreate`,
 * and dependencies are injected in `onAttach`. The view model is obtained and observed in
 * `onActivityCreated` only when an endpoint exists, and `onResume` reloads the sections each time.
 * LiveData updates then feed the adapter that `onViewCreated` has already installed.
 */
package com.welmeren.presentation.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welmeren.common.SSApplication
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.radio.RadioServiceMobile
import com.welmeren.presentation.sections.SectionsViewModel
import com.welmeren.presentation.subscribe.SubscriptionsActivity
import com.fennozo.tv.R

class RadioFragment : BaseFragment(), BaseViewModel.OnApiSubscriptionsFetchedListener, RadioAdapter.OnTileClickListener {

    /**
     * Injected in `onAttach`, and used both to build the adapter and on every sections update.
     */
    lateinit var accountDataSource: AccountDataSource

    lateinit var resProvider: ResourceProvider
    @BindView(R.id.recyclerView)
    lateinit var recyclerV: RecyclerView
    /**
     * Null until `setupRecyclerView` runs, so every use goes through a safe call.
     */
    private var adapter: RadioAdapter? = null

    /**
     * Stays null when no endpoint was supplied; every use is null-safe, so the fragment then loads
     * and shows nothing.
     */
    private var sectionsViewModel: SectionsViewModel? = null

    private var endpoint: String? = null


    private var viewCache: HashMap<Int, View>? = null

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param endPoint Endpoint to be passed into the arguments.
         * @return A new instance of fragment RadioFragment.
         */
        @JvmStatic
        fun newInstance(endPoint: String): RadioFragment {
            val args = Bundle()
            val fragment =
                RadioFragment()
            // This key must match the one read back in `onCreate`.
            args.putString("ARG_ENDPOINT", endPoint)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // `requireArguments` cannot throw here because arguments were just checked for null.
            endpoint = requireArguments().getString("ARG_ENDPOINT")
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens at attach time, so `accountDataSource` and `resProvider` are set
        // before `onCreateView` and `onViewCreated` use them.
        DaggerRadioFragmentComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build()
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an endpoint there is no view model, so no observers are set up and the load in
        // `onResume` is skipped.
        if (endpoint != null) {
            val component = DaggerUtils.getComponent(
                activity,
                SSMobileActivityComponent::class.java
            )
            sectionsViewModel = SSViewModelUtils.getViewModel(
                SectionsViewModel::class.java,
                component,
                this
            )
            observeViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment reloads the sections from the
        // endpoint.
        sectionsViewModel?.loadSections(endpoint, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout goes through `bindViews`, which has to fill the `@BindView` field
        // `recyclerV` before `onViewCreated` touches it.
        return bindViews(inflater.inflate(R.layout.fragment_basic_tiles, container, false))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // `onViewCreated` runs before `onActivityCreated`, so the adapter exists before the
        // observers can deliver any sections.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerV.layoutManager = LinearLayoutManager(context)
        adapter =
            RadioAdapter(
                this,
                accountDataSource,
                resProvider
            )
        recyclerV.adapter = adapter
    }

    private fun observeViewModel() {
        // The observers are bound to `viewLifecycleOwner`, so they are dropped when the view is
        // destroyed and re-added on the next `onActivityCreated`.
        sectionsViewModel?.let { it ->
            it.sectionsLiveData.observe(
                viewLifecycleOwner,
                Observer { sections ->
                    adapter?.setSections(sections, accountDataSource)
                })
            it.errorLiveData.observe(viewLifecycleOwner, Observer {
                // The error state is shown only when nothing is listed. If the adapter is null,
                // `null == 0` is false, so no error appears.
                showError(adapter?.itemCount == 0)
            })
            it.loadingLiveData.observe(
                viewLifecycleOwner,
                Observer { aBoolean: Boolean? ->
                    if (aBoolean != null) {
                        setLoading(
                            aBoolean
                        )
                    }
                })
        }
    }

    /**
     * After subscriptions arrive, all rows are rebound so that any entitlement-dependent display
     * can update.
     */
    override fun onApiSubscriptionFetched() {
        adapter?.notifyDataSetChanged()
    }

    override fun onTileClick(tile: TileItemUiModel) {
        // Falls back to false when the view model or its feature-flag source is null.
        val allow100 =
            sectionsViewModel?.featureFlagDataSource?.allowWatchingWithoutSignup() ?: false
        // A free tag counts only when watching without signup is allowed. With the flag off, a
        // free-tagged tile is treated like any other.
        val isFreeTag =
            allow100 && Utils.containsFreeTag(
                tile.tags
            )
        // Playback is reachable when login is not required or the tile is free. With a null view
        // model, `null == false` is false, so control goes to the else branch, where `startLogin`
        // is also skipped.
        if (sectionsViewModel?.requiresLogin() == false || isFreeTag) {
            // An unknown entitlement (null view model) counts as missing. The subscription screen
            // opens only when this build supports login and the tile is not free.
            if (!(sectionsViewModel?.accountDataSource?.hasEntitlement(tile.tags) ?: false)
                && resources.getBoolean(R.bool.supports_login) && !isFreeTag
            ) {
                SubscriptionsActivity.start(
                    this,
                    ShowPayload(tile)
                )
                return
            }
            // Inside `MainActivity`, playback is delegated to it. Any other host starts
            // `RadioServiceMobile` directly, passing the tile, a foreground flag and the activity
            // class as extras.
            if (activity is MainActivity) {
                (activity as MainActivity).playRadio(tile, "Radio")
            } else {
                val radioServiceIntent =
                    Intent(context, RadioServiceMobile::class.java)
                radioServiceIntent.putExtra("PLAYBACK_ITEM", tile)
                radioServiceIntent.putExtra("START_FOREGROUND", true)
                radioServiceIntent.putExtra(
                    "TARGET_CLASS",
                    MainActivity::class.java
                )
                context?.startService(radioServiceIntent)
            }
        } else {
            // The third argument is true only when the tile has no free tag.
            sectionsViewModel?.startLogin(
                activity,
                this,
                !Utils.containsFreeTag(tile.tags),
                false
            )
        }

    }

    /**
     * Lets other code force every row to rebind without new data.
     */
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun getResourceProvider(): ResourceProvider {
        return resProvider
    }

    /*
    remove cached views in this fragment's view cache
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view cache is emptied whenever the view is torn down, matching the view-scoped
        // observers.
        clearViewCache()
    }


}
