package com.welmeren.common.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Creates view models with their no-argument constructor and lets each one inject itself from the
 * screen's component.
 */
public class SSViewModelFactory implements ViewModelProvider.Factory {

    /**
     * A view model that takes its dependencies from the screen's component.
     */
    public interface Injectable {
        void inject(SSActivityComponent component);
    }

    private final SSActivityComponent component;

    public SSViewModelFactory(SSActivityComponent component) {
        this.component = component;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            T viewModel = modelClass.newInstance();
            if (viewModel instanceof Injectable) {
                ((Injectable) viewModel).inject(component);
            }
            return viewModel;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
