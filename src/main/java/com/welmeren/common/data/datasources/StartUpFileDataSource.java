/*
 * Caches the parsed startup file in memory, backed by a JSON string in SharedPreferences. The
 * first get parses the stored JSON and keeps the result. set replaces the cache at once and saves
 * in the background. With null preferences it works from memory only.
 */
package com.welmeren.common.data.datasources;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welmeren.common.data.models.api.models.StartUpFile;

public class StartUpFileDataSource {

    private static String startUpFileKey = "START_UP_FILE_JSON_KEY";

    private SharedPreferences preferences = null;
    private StartUpFile startUpFile = null;

    public StartUpFileDataSource(SharedPreferences preferences) {

        this.preferences = preferences;
    }

    public StartUpFile getStartUpFile() {

        // If parsing yields null, as when nothing is stored, the cache stays empty and the next
        // call parses again.
        if (startUpFile == null && preferences != null) {

            String json = preferences.getString(startUpFileKey, "");
            Gson gson = new Gson();
            startUpFile = gson.fromJson(json, StartUpFile.class);
        }

        return startUpFile;
    }

    public void setStartUpFile(StartUpFile startUpFile) {

        this.startUpFile = startUpFile;

        Gson gson = new Gson();
        String json = gson.toJson(startUpFile);

        if (preferences != null) {

            preferences.edit().putString(startUpFileKey, json).apply();
        }

    }
}
