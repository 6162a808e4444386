package com.welmeren.testing;

import com.fennozo.tv.TraceAppMobile;

import io.reactivex.schedulers.Schedulers;

/**
 * The manifest's app, whose background timers end with each test. Robolectric never destroys the
 * screens a test leaves open, so their Rx timers (live countdowns, selling points, the
 * still-watching countdown) would tick on and post to the main thread while Robolectric sets up
 * the next test, before that test's app exists.
 */
public class TestApp extends TraceAppMobile {
    @Override
    public void onTerminate() {
        super.onTerminate();
        Schedulers.shutdown();
        Schedulers.start();
    }
}
