/*
 * A mobile live events view model that adds only injection to the base class; the cast means any
 * component other than SSMobileActivityComponent, or null, throws.
 */
package com.welmeren.presentation.live

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel
import com.welmeren.presentation.base.SSMobileActivityComponent

class LiveEventsViewModel : BaseLiveEventsViewModel() {
    override fun inject(component: SSActivityComponent?) {
        (component as SSMobileActivityComponent).inject(this)
    }
}
