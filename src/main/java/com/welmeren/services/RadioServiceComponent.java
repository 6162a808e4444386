package com.welmeren.services;

/**
 * Injects RadioService from the app component.
 */
public interface RadioServiceComponent {
    void inject(RadioService radioService);
}
