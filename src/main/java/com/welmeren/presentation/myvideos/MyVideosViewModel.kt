/*
 * Declares only inject, which casts the component to MainActivityComponent and injects itself; any
 * other component type, or null, throws.
 */
package com.welmeren.presentation.myvideos

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.presentation.main.MainActivityComponent

class MyVideosViewModel : BaseViewModel() {

    override fun inject(component: SSActivityComponent?) {
        (component as MainActivityComponent).injectMyVideosViewModel(this)
    }
}
