/*
 * Screen where a user registers for free with a phone number and a password typed twice. The start
 * button validates the fields, shows a progress dialog and hands the input, together with the
 * IS_DANEW flag from the launching intent, to the presenter. The presenter answers through the
 * FreeSubscribeView methods, and each of them closes the dialog. On success the screen either
 * sends the user to phone login when the account already exists, or records analytics and opens
 * MainActivity. Two containers are each sized to the screen height left below the bars.
 */
package com.fennozo.tv.presentation.activities.subscribe

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.lorrivex.common.data.model.auth_responses.SignUpResponse
import com.lorrivex.common.presentation.helpers.Utils
import com.fennozo.tv.R
import com.fennozo.tv.presentation.activities.login.loginwithphone.LoginWithPhoneActivity
import com.fennozo.tv.presentation.activities.main.MainActivity
import com.fennozo.tv.presentation.base.BaseActivity
import com.fennozo.tv.presentation.helpers.getDeviceID
import com.fennozo.tv.presentation.helpers.getDeviceModel
import com.fennozo.tv.presentation.helpers.GAHelper
import kotlinx.android.synthetic.main.activity_free_subscription.*

class FreeSubscriptionActivity : BaseActivity(), FreeSubscribeView {

    private var pDialog: ProgressDialog? = null
    // Built with this activity as its view, so presenter results come back to the overrides below.
    private val freeSubscribePresenter = FreeSubscribePresenter(this)

    override fun continueOnCreate(savedInstanceState: Bundle?) {

        setContentView(R.layout.activity_free_subscription)
        setViews()

        free_register_button.setOnClickListener({
            scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        })

        // launchActivity always puts this flag. It is read once here and sent with every register
        // attempt from this screen.
        var isDanew = intent.extras.getBoolean(IS_DANEW)
        start_free_register_button.setOnClickListener({

            val deviceModel = getDeviceModel()
            val deviceId = getDeviceID(this)
            // Stops before the match check if the phone or password field is empty.
            if (handleInputErrors()) return@setOnClickListener
            // The strings are compared exactly. An empty confirmation still fails here: "abc"
            // against "" shows the mismatch toast.
            if (et_password_fld.text.toString() == et_password_confirm_fld.text.toString()) {
                // register request
                pDialog?.show()
                pDialog?.setMessage(resources.getString(R.string.sign_in))
                // The phone and password are sent as typed. trim is used only for the emptiness
                // test.
                freeSubscribePresenter.freeRegister(isDanew,
                                          et_phone_fld.text.toString(), et_password_fld.text.toString(),
                                          deviceId, deviceModel)

            } else {
                Toast.makeText(this, getString(R.string.password_not_matching_text), Toast.LENGTH_SHORT)
                        .show()

            }
        })
    }

    /*
    * *
    * return boolean
    * false : ok
    * true : error*/
    private fun handleInputErrors(): Boolean {
        // The fields are checked in order and only the first empty one is marked. With both empty,
        // only the phone field shows an error.
        if (et_phone_fld.text.toString().trim() == "") {
            et_phone_fld.error = getString(R.string.empty_text_message)
            return true
        }
        if (et_password_fld.text.toString().trim() == "") {
            et_password_fld.error = getString(R.string.empty_text_message)
            return true
        }

        return false
    }

    override fun onRegistrationFailed() {
        // The dialog is closed before the toast, so it comes down even if showing the toast
        // throws. The empty catch ignores that exception.
        dismissPDialog()
        try {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }

    override fun onSuccessSignUpAndAuth(signUpResponse: SignUpResponse, isFacebookLogin: Boolean) {
        dismissPDialog()
        // This is checked before isSuccess, so a successful reply that reports an existing account
        // leads to phone login rather than the main screen.
        if (signUpResponse.isAccountExists) {
            LoginWithPhoneActivity.launchActivity(this)
            finish()
        } else if (signUpResponse.isSuccess) {
            GAHelper.getInstance().sendCustomDimUserSignedUpInDetails(signUpResponse, this)
            // The presenter passes false, so this label is "Phone" for this flow.
            GAHelper.getInstance().sendEvent("Connection", "Signup", if (isFacebookLogin) "Facebook" else "Phone", this)
            MainActivity.launchActivity(this)
            finish()
        } else {
            Toast.makeText(this, getString(R.string.free_registration_failed), Toast.LENGTH_SHORT).show()
        }

    }

    override fun onFailedToSignUp(errorMsg: String) {
        dismissPDialog()
        try {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }

    private fun setViews() {
        setProgressDialog()
        setActionBar()
        setHeightsForContainerViews()


        // The background drawable is center-cropped into the first container's image view.
        val builder = Glide.with(this).load(R.drawable.bg_two).centerCrop()
        builder.into(bgImageV_first)
    }


    private fun setProgressDialog() {
        pDialog = ProgressDialog(this)
        // Not cancelable, so the back key cannot close it. Only dismissPDialog, called from the
        // result callbacks, closes it.
        pDialog?.setCancelable(false)
        pDialog?.setIndeterminate(true)
    }

    private fun setHeightsForContainerViews() {
        val display = windowManager.defaultDisplay
        // Example: a display 1920 px tall with a 168 px action bar and a 72 px status bar gives
        // each container 1680 px.
        val heightContainer = display.height - Utils.getActionBarHeight(this) - Utils.getStatusBarHeight(this)

        val lp1 = firstContainer.layoutParams
        lp1.height = heightContainer
        // Setting the params again makes the view request a new layout with the new height.
        firstContainer.setLayoutParams(lp1)


        val lp2 = secondContainer.layoutParams
        lp2.height = heightContainer
        secondContainer.setLayoutParams(lp2)

    }

    private fun setActionBar() {
        // Shows the logo in place of a title and hides the up arrow.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setLogo(R.drawable.logo)
    }

    private fun dismissPDialog() {
        pDialog?.dismiss()
    }

    companion object {
        /**
         * The same key is written by launchActivity and read in continueOnCreate.
         */
        const val IS_DANEW = "is_danew"

        @JvmStatic
        fun launchActivity(context: Context, isDanew: Boolean) {
            val intent = Intent(context, FreeSubscriptionActivity::class.java)
            intent.putExtra(IS_DANEW, isDanew)
            // NEW_TASK lets a non-activity context start this screen. CLEAR_TASK removes the
            // task's existing activities, so this screen becomes the task's only one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
