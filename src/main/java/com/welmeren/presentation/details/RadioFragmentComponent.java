package com.welmeren.presentation.details;

/**
 * Supplies the dependencies of the radio tab.
 */
public interface RadioFragmentComponent {
    void inject(RadioFragment radioFragment);
}
