package com.welmeren.common.service;

/**
 * Injects the radio service from the app component.
 */
public interface TraceRadioServiceComponent {
    void inject(RadioServiceBase radioServiceBase);
}
