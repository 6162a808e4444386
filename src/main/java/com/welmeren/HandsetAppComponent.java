package com.welmeren;

/**
 * The handset app's Dagger component, as Injector holds it. Injector calls none of its members.
 */
public interface HandsetAppComponent {
}
