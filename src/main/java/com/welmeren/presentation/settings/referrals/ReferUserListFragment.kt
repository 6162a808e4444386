/*
 * Shows a paged list of referred users, one row per user with a name and a sign-up value, and
 * leaves the screen through a dialog when an error arrives. onActivityCreated injects dependencies
 * from the host activity's component, then sets localized header texts. It then builds a paged
 * adapter and subscribes to two LiveData streams from the view model: the referral list, which
 * feeds the adapter, and the error message, which opens the dialog. Injection must run before any
 * injected field is read.
 */
package com.welmeren.presentation.settings.referrals

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.R
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.utils.ResourceProvider
import javax.inject.Inject

class ReferUserListFragment(layoutId: Int = com.fennozo.tv.R.layout.refer_a_friend_users_fragment) : Fragment(layoutId) {
  @Inject
  lateinit var sharedPrefDataSource: SharedPrefDataSource
  @Inject
  lateinit var saaSquatchRepo: SaaSquatchRepo
  @Inject
  lateinit var resourceProvider: ResourceProvider
  /**
   * Resolved lazily on first use, so the fragment must be attached to its activity by then; the
   * view model is built from this same component.
   */
  private val component by lazy { createComponent() }
  private val viewModel by lazy { createViewModel() }

  private fun createComponent(): ReferAFriendActivityComponent =
      DaggerUtils.getComponent(activity, DaggerReferAFriendActivityComponent::class.java)

  private fun createViewModel() =
      SSViewModelUtils.getViewModel(ReferAFriendUserListViewModel::class.java,
              component, this)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Must come before the next lines, because reading the lateinit resourceProvider before
    // injection throws UninitializedPropertyAccessException.
    component.inject(this)
    requireView().findViewById<TextView>(R.id.referListTitle).text = resourceProvider.getLocalizedString(com.fennozo.tv.R.string.referAFriendListScreenTitle)
    requireView().findViewById<TextView>(R.id.referListHeaderReferral).text = resourceProvider.getLocalizedString(com.fennozo.tv.R.string.referAFriendListHeaderTitle)
    requireView().findViewById<TextView>(R.id.referListHeaderStatus).text = resourceProvider.getLocalizedString(com.fennozo.tv.R.string.referAFriendListHeaderStatus)

    // Both callbacks compare with equals. A user whose fields changed therefore counts as a
    // different item and is handled as a removal plus an insertion, not an in-place update.
    val adapter = object: PagedListAdapter<SaaSquatchReferralsUser, UserVH>(object: DiffUtil.ItemCallback<SaaSquatchReferralsUser>() {
      override fun areItemsTheSame(oldItem: SaaSquatchReferralsUser, newItem: SaaSquatchReferralsUser): Boolean {
        return oldItem == newItem;
      }
      override fun areContentsTheSame(oldItem: SaaSquatchReferralsUser, newItem: SaaSquatchReferralsUser): Boolean {
        return oldItem == newItem;
      }
    }
    ) {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserVH {
       return UserVH(layoutInflater.inflate(com.fennozo.tv.R.layout.refer_a_friend_users_list_item,
               parent, false))
      }
      // A paged list gives null for a position that is not loaded yet, so the binding handles both
      // a loaded row and a placeholder. The holder caches no views, so each bind looks them up by
      // id again.
      override fun onBindViewHolder(holder: UserVH, position: Int) {
        getItem(position)?.let {
          holder.itemView.findViewById<TextView>(R.id.referListItemName).visibility=View.VISIBLE
          holder.itemView.findViewById<TextView>(R.id.referListItemStatus).visibility=View.VISIBLE
          holder.itemView.findViewById<TextView>(R.id.referListItemName).text = getItem(position)?.firstName
          // The status column shows the signUpAt value of the user.
          holder.itemView.findViewById<TextView>(R.id.referListItemStatus).text = getItem(position)?.signUpAt
          holder.itemView.findViewById<TextView>(R.id.loadingPlaceholder).visibility=View.GONE
        } ?: run {
          // Item not loaded yet: show the placeholder instead of the row content
          holder.itemView.findViewById<TextView>(R.id.referListItemName).visibility=View.INVISIBLE
          holder.itemView.findViewById<TextView>(R.id.referListItemStatus).visibility=View.INVISIBLE
          holder.itemView.findViewById<TextView>(R.id.loadingPlaceholder).visibility=View.VISIBLE
        } }
    }

    requireView().findViewById<RecyclerView>(R.id.referredUsersRecycler).layoutManager =
            LinearLayoutManager(context)
    requireView().findViewById<RecyclerView>(R.id.referredUsersRecycler).adapter = adapter

    // Each new list is diffed against the previous one using the callbacks above. Observing with
    // viewLifecycleOwner stops updates once the view is destroyed.
    viewModel?.getReferralsList()?.observe(viewLifecycleOwner, Observer { submitList -> adapter.submitList(submitList)})
    // The dialog cannot be cancelled, so OK is the only way out, and OK pops the back stack to
    // leave this screen.
    viewModel?.getErrorMessage()?.observe(viewLifecycleOwner, Observer { errorMessage ->
      AlertDialog.Builder(requireContext())
              .setMessage(errorMessage)
              .setCancelable(false)
              .setPositiveButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.dialog_ok_text)) { _, _ -> parentFragmentManager.popBackStack() }
              .show()
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Wraps the row view only. All view lookups happen in onBindViewHolder.
   */
  class UserVH(private val rootView: View): RecyclerView.ViewHolder(rootView)
}
