/*
 * Supplies the Cast framework's options. Media notifications and the expanded controller both open
 * ExpandedControlsActivity, and the built CastOptions carry only these media options.
 */
package com.welmeren.presentation.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // The target is given as a class name string taken from the class object, so it stays in
        // step if the activity is renamed.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName()).build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName()).build();
        return new CastOptions.Builder().setCastMediaOptions(mediaOptions).build();
    }

    /**
     * Returns null, so this provider adds no session providers of its own.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
