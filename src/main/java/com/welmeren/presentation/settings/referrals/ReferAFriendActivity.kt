/*
 * Hosts the refer-a-friend screen in a single fragment container. It builds a
 * ReferAFriendActivityComponent from the application's app component and injects itself. On
 * creation it inflates its layout and places a ReferCodeFragment in the container. The component
 * is handed out through getComponent for callers that use DaggerUtils.HasComponent.
 */
package com.welmeren.presentation.settings.referrals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welmeren.common.SSApplication
import com.welmeren.common.di.DaggerUtils
import com.welmeren.presentation.base.BaseActivity
import com.fennozo.tv.R

class ReferAFriendActivity : BaseActivity(), DaggerUtils.HasComponent<Any> {

    private lateinit var component: ReferAFriendActivityComponent

    override fun getComponent(): Any {
        return getReferComponent()
    }

    override fun initViews() {
        component =
            DaggerReferAFriendActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindLayout(R.layout.refer_a_friend_activity)

        configureActionBar("")

        // There is no savedInstanceState check, so every onCreate, including after recreation,
        // swaps in a fresh ReferCodeFragment.
        supportFragmentManager.beginTransaction().replace(R.id.refer_fragment_container, ReferCodeFragment()).commit()
    }

    /**
     * The component is lateinit, so reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    fun getReferComponent(): ReferAFriendActivityComponent {
        return component
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity) {
            // An explicit intent, so the screen is always opened on top of the calling activity's
            // task.
            val intent = Intent(activity, ReferAFriendActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
