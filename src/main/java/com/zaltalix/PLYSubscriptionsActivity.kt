/*
 * Shows the subscriptions fragment from its provider and finishes the activity once Back pops that
 * fragment.
 */
package com.zaltalix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.fenteno.ext.Fenteno

class PLYSubscriptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ply_product_activity)

        // Adding the transaction to the back stack lets Back pop the fragment, which drops the
        // count to zero so the listener below finishes the activity; a null fragment leaves the
        // container empty.
        Fenteno.subscriptionsFragment()?.let {
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.fragmentContainer, it, "SubscriptionsFragment")
                .commitAllowingStateLoss()
        }

        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                supportFinishAfterTransition()
            }
        }
    }

}
