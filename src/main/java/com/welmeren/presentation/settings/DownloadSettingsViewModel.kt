/*
 * A view model with no state of its own; its inject casts the given component to
 * DownloadSettingsActivityComponent and injects through it.
 */
package com.welmeren.presentation.settings

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel

class DownloadSettingsViewModel :BaseViewModel(){
    override fun inject(component: SSActivityComponent?) {
        (component as DownloadSettingsActivityComponent).inject(this)
    }
}
