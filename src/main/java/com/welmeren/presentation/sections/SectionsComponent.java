/*
 * Declares a single inject method that accepts a SectionsFragment.
 */
package com.welmeren.presentation.sections;

public interface SectionsComponent {
    void inject(SectionsFragment sectionsFragment);
}
