/*
 * Hosts a downloads page and a watchlist page in a ViewPager, and two feature flags read from the
 * view model decide which pages exist. With both flags on, tabs are shown and linked to the pager;
 * with one flag on, there is a single page and no tabs; with neither, the pager gets no adapter.
 * Tab changes record the selected position and tell MainActivity whether to show its downloads
 * menu. That menu shows only while the downloads page is active and reports downloads.
 */
package com.welmeren.presentation.myvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.downloads.DownloadsFragment
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.main.MainActivityComponent
import com.welmeren.watchlist.WatchlistFragment
import com.fennozo.tv.R

class MyVideosFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    private lateinit var viewModel: MyVideosViewModel
    /**
     * Initialized only when the watchlist flag is on; reading it otherwise throws.
     */
    private lateinit var watchlistFragment: WatchlistFragment
    /**
     * Null when downloads are disabled, which turns refreshDownloads into a no-op and keeps the
     * downloads menu hidden.
     */
    private var downloadsFragment: DownloadsFragment? = null
    /**
     * Stays null when both flags are off, which leaves pagerAdapter null too.
     */
    private var fragments: Array<Fragment>? = null
    private var pagerAdapter: MyVideosFragmentPagerAdapter? = null
    /**
     * Null until a tab is first selected, and isDownloadsTabActive treats null as not the
     * downloads tab.
     */
    private var selectedTabPosition: Int? = null

    private var downloadsEnabled = false
    private var watchlistEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_my_videos, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = SSViewModelUtils.getViewModel(
            MyVideosViewModel::class.java,
            DaggerUtils.getComponent(activity, MainActivityComponent::class.java),
            this
        ) as MyVideosViewModel
        downloadsEnabled = viewModel.featureFlagDataSource.areDownloadsEnabled()
        watchlistEnabled = viewModel.featureFlagDataSource.isWatchlistEnabled
        // If both downloads and watchlist are enabled, we need to show the tabs
        if (downloadsEnabled && watchlistEnabled) {
            requireView().findViewById<TabLayout>(com.welmeren.R.id.tabLayout).visibility = View.VISIBLE
            requireView().findViewById<TabLayout>(com.welmeren.R.id.tabLayout).setupWithViewPager(requireView().findViewById(com.welmeren.R.id.viewPagerMyVideos))
            requireView().findViewById<TabLayout>(com.welmeren.R.id.tabLayout).addOnTabSelectedListener(this)

            (activity as AppCompatActivity?)?.supportActionBar?.elevation = 0f

            downloadsFragment = DownloadsFragment.newInstance()
            watchlistFragment = WatchlistFragment.newInstance()

            downloadsFragment?.let {
                // Page order is downloads then watchlist, so position 0 is the downloads page that
                // isDownloadsTabActive checks for.
                fragments = arrayOf(it, watchlistFragment)
            }
        } else if (downloadsEnabled) {
            downloadsFragment = DownloadsFragment.newInstance()
            downloadsFragment?.let {
                fragments = arrayOf(it)
            }
        } else if (watchlistEnabled) {
            watchlistFragment = WatchlistFragment.newInstance()
            fragments = arrayOf(watchlistFragment)
        }

        fragments?.let {
            // The pager adapter looks up page titles in this two-entry array by page position.
            val tabTitles = arrayOf(viewModel.resourceProvider.getLocalizedString(R.string.downloads), viewModel.resourceProvider.getLocalizedString(R.string.watchlist))
            pagerAdapter = MyVideosFragmentPagerAdapter(childFragmentManager, it, tabTitles)
        }

        // May set a null adapter when neither feature is enabled, leaving the pager empty.
        requireView().findViewById<ViewPager>(com.welmeren.R.id.viewPagerMyVideos).adapter = pagerAdapter
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab stores a null position.
        selectedTabPosition = tab?.position
        updateMainActivity()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * The cast requires MainActivity as host. A null downloadsFragment makes the first condition
     * false, so the menu is hidden.
     */
    fun updateMainActivity() {
        (activity as MainActivity).setDownloadsMenuVisible(
            downloadsFragment?.hasDownloads() == true && isDownloadsTabActive()
        )
    }

    /**
     * Examples: with both flags on, position 0 gives true, while 1 or null gives false. With only
     * watchlist on, the result is always false. With only downloads on, it is always true, because
     * there are no tabs to select.
     */
    private fun isDownloadsTabActive(): Boolean {
        // With the watchlist enabled, only the first tab is the downloads tab, and only when downloads are enabled
        if (watchlistEnabled && (selectedTabPosition != 0 || !downloadsEnabled)) {
            return false
        }
        // Otherwise the downloads tab is always selected
        return true
    }

    /**
     * Returns null without effect when downloads are disabled.
     */
    fun refreshDownloads() = downloadsFragment?.toggleEditMode()

    override fun onDestroyView() { super.onDestroyView() }

    /**
     * Serves the fixed fragment array built above, returning the same instances rather than new
     * ones. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
     * state.
     */
    class MyVideosFragmentPagerAdapter(
        fragmentManager: FragmentManager,
        private val fragments: Array<Fragment>,
        private val tabTitles: Array<String>
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence? = tabTitles[position]

        }

    companion object {

        @JvmStatic
        fun newInstance(): MyVideosFragment {
            return MyVideosFragment()
        }
    }
}
