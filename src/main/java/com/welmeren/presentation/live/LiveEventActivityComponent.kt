/*
 * Component contract that adds `LiveEventActivity` injection to the shared mobile activity
 * component.
 */
package com.welmeren.presentation.live

import com.welmeren.presentation.base.SSMobileActivityComponent

internal interface LiveEventActivityComponent : SSMobileActivityComponent {
    fun inject(liveEventActivity: LiveEventActivity)
}
