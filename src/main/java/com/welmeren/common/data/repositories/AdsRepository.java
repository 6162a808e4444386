/*
 * Keeps the Android Context passed at construction and has no other behaviour.
 */
package com.welmeren.common.data.repositories;

import android.content.Context;

public class AdsRepository {

    private Context context;

    public AdsRepository(Context context) {
        this.context = context;
    }
}
