package com.welmeren.common.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Builds contexts whose resources are those of another language.
 */
public class LocaleHelper {

    /**
     * A context on the given context whose configuration has the language's locale.
     */
    public static Context getLocalizedContext(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
