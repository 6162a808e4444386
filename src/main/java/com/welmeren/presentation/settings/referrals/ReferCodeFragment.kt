/*
 * Shows the user's referral code and invite count, with copy-to-clipboard, sharing and a link to
 * the list of invited users. After the activity is created, it builds its own
 * ReferAFriendActivityComponent and injects itself. It then gets ReferAFriendCodeViewModel through
 * SSViewModelUtils and wires observers, localized labels and click listeners onto the inflated
 * view. Observers are bound to viewLifecycleOwner, so they stop with the view rather than the
 * fragment. Any error posted by the view model opens a dialog whose only way out finishes the host
 * activity.
 */
package com.welmeren.presentation.settings.referrals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.welmeren.common.SSApplication
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.presentation.base.BaseFragment
import com.fennozo.tv.R
import javax.inject.Inject

class ReferCodeFragment : BaseFragment() {

    @Inject lateinit var resProvider: ResourceProvider

    lateinit var component: ReferAFriendActivityComponent

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.refer_a_friend_fragment, container, false)
        return bindViews(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This component is built again from the app component rather than taken from the host
        // activity. This instance is the one passed to SSViewModelUtils below.
        component =
            DaggerReferAFriendActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(activity))
                .build()
        component.inject(this)

        // All lookups below use requireView, which works here because onCreateView has already
        // returned the bound view.
        SSViewModelUtils.getViewModel(ReferAFriendCodeViewModel::class.java, component, this)
            .let { viewModel ->

                viewModel.getReferralCode().observe(viewLifecycleOwner, Observer { code ->
                    code.component1().let {
                        // The copy listener later reads the code back from this TextView, so this
                        // is the copied value.
                        requireView().findViewById<TextView>(R.id.referUserCode).text = it
                    }
                })

                viewModel.getSignupCount().observe(viewLifecycleOwner, Observer {
                    // The count is shown as plain digits. Tapping it opens the user list through
                    // the shared click listener below.
                    requireView().findViewById<TextView>(R.id.referSignupCountValue).text =
                        it.toString()
                })

                // Labels come from resProvider's localized strings instead of relying on the
                // layout's text.
                requireView().findViewById<TextView>(R.id.referTitle).text =
                    resProvider.getLocalizedString(R.string.referAFriend)

                requireView().findViewById<TextView>(R.id.referSubtitle).text =
                    resProvider.getLocalizedString(R.string.referAFriendDescription)

                requireView().findViewById<TextView>(R.id.referYourCodeTitle).text =
                    resProvider.getLocalizedString(R.string.referAFriendInvCode)

                requireView().findViewById<TextView>(R.id.referCopyCode).text =
                    resProvider.getLocalizedString(R.string.referAFriendCopyCode)

                requireView().findViewById<Button>(R.id.referShareButton).text =
                    resProvider.getLocalizedString(R.string.referAFriendShareLink)

                requireView().findViewById<TextView>(R.id.referSignupCountTitle).text =
                    resProvider.getLocalizedString(R.string.referAFriendPeopleInvited)

                // Copies whatever referUserCode shows at tap time. Before the code has loaded,
                // that is the layout's initial text.
                requireView().findViewById<TextView>(R.id.referCopyCode).setOnClickListener {
                    val clipboard = requireContext().getSystemService(
                        Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The first argument is only a description of the clip. The copied content is
                    // the TextView's text.
                    val clip = ClipData.newPlainText("Sample Referral Code",
                        requireView().findViewById<TextView>(R.id.referUserCode).text)
                    clipboard.setPrimaryClip(clip)

                    // The confirmation toast shows on every tap, whether or not a code has loaded
                    // yet.
                    val toast = Toast.makeText(requireContext(),
                        resProvider.getLocalizedString(R.string.referAFriendCopiedClipboard),
                        Toast.LENGTH_SHORT)
                    toast.show()
                }

                requireView().findViewById<Button>(R.id.referShareButton).setOnClickListener {

                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                        requireContext().resources.getString(R.string.app_name))
                    // Nothing is shared until the referral code has loaded.
                    val referralLink = viewModel.getReferralCode().value?.referralLink
                        ?: return@setOnClickListener
                    // getFormattedString inserts the referral link into the localized share
                    // message.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                        resProvider.getFormattedString(R.string.referAFriendShareMessage,
                            referralLink))
                    // The chooser lets the user pick the target app and is titled with the share
                    // label.
                    startActivity(Intent.createChooser(shareIntent,
                        resProvider.getLocalizedString(R.string.referAFriendShareLink)))
                }

                // A single listener opens ReferUserListFragment with the users layout in the
                // activity's container. It slides in from the right, and the reverse animations
                // play on Back. Adding to the back stack makes Back return here.
                val clickListener = View.OnClickListener {
                    parentFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
                        R.anim.exit_to_right).replace(R.id.refer_fragment_container,
                        ReferUserListFragment(R.layout.refer_a_friend_users_fragment)).addToBackStack("").commit()
                }
                // Both the title and the count open the list, so the whole invited row is
                // tappable.
                requireView().findViewById<TextView>(R.id.referSignupCountTitle)
                    .setOnClickListener(clickListener)
                requireView().findViewById<TextView>(R.id.referSignupCountValue)
                    .setOnClickListener(clickListener)

                // The dialog cannot be cancelled, so OK is the only exit, and it finishes the
                // activity. LiveData keeps the last value, so a recreated view shows the error
                // again. If both requests fail, two dialogs appear.
                viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer<String> { element
                    ->
                    element.let {
                        AlertDialog.Builder(requireContext()).setMessage(element).setCancelable(
                            false).setPositiveButton(
                            resProvider.getLocalizedString(R.string.dialog_ok_text),
                            DialogInterface.OnClickListener { _, _ ->
                                activity?.finish()
                            }).show()
                    }

                })
            }
    }
}
