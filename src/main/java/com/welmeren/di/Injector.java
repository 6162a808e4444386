/*
 * Lazily creates one Injector shared across the process, which holds a HandsetAppComponent that
 * callers set through setAppComponent.
 */
package com.welmeren.di;

import com.welmeren.HandsetAppComponent;

public class Injector {

  private static volatile Injector sharedInstance = null;

  private HandsetAppComponent appComponent;

  public void setAppComponent(final HandsetAppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Injector getInstance() {
    // Double-checked locking over the volatile field means at most one instance is built, even
    // when the first calls arrive concurrently.
    Injector result = sharedInstance;
    if (result == null) {
      synchronized (Injector.class) {
        result = sharedInstance;
        if (result == null) {
          sharedInstance = result = new Injector();
        }
      }
    }
    return result;
  }
}
