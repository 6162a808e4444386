/*
 * Thin static wrappers over the Cedexis radar library: an instance is made from an activity or a
 * view group, then started with fixed zone and customer ids and a scheme chosen by the caller.
 */
package com.fennozo.tv.presentation.helpers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.ViewGroup;

import com.cedexis.androidradar.Cedexis;
import com.cedexis.androidradar.RadarScheme;

@UiThread
public class CedexisHelper {

    private static final int CEDEXIS_ZONE_ID = 1;
    private static final int CEDEXIS_CUSTOMER_ID = 19380;

    public static Cedexis getCedexisInstance(@NonNull Activity viewObject){
        return Cedexis.init(viewObject);
    }

    public static Cedexis getCedexisInstance(@NonNull ViewGroup viewObject){
        return Cedexis.init(viewObject);
    }

    /**
     * Expects an instance from one of the getters above.
     */
    public static void radarAction(Cedexis cedexis, RadarScheme radarScheme) {
        cedexis.start(CEDEXIS_ZONE_ID, CEDEXIS_CUSTOMER_ID, radarScheme);
    }
}
