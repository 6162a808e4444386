package com.welmeren.common.di.component;

/**
 * Base of the screens' components. A view model casts it to its own screen's component to inject
 * itself.
 */
public interface SSActivityComponent {
}
