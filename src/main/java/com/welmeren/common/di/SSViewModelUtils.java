package com.welmeren.common.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * The view model of a screen, created once per owner and injected from the screen's component.
 */
public class SSViewModelUtils {

    public static <VM extends ViewModel> VM getViewModel(Class<VM> viewModelClass, SSActivityComponent component, Fragment owner) {
        return new ViewModelProvider(owner, new SSViewModelFactory(component)).get(viewModelClass);
    }

    public static <VM extends ViewModel> VM getViewModel(Class<VM> viewModelClass, SSActivityComponent component, FragmentActivity owner) {
        return new ViewModelProvider(owner, new SSViewModelFactory(component)).get(viewModelClass);
    }
}
