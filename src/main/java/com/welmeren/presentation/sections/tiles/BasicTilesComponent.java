/*
 * Declares the single injection point that fills a BasicTilesFragment's dependencies.
 */
package com.welmeren.presentation.sections.tiles;

public interface BasicTilesComponent {
    void inject(BasicTilesFragment basicTilesFragment);
}
