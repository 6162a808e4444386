/*
 * Keeps a SeekBar and the device's music-stream volume in step in both directions. Dragging the
 * bar writes the new level to AudioManager. A ContentObserver on the system settings reads the
 * volume again when it changes, for example through the hardware keys, and moves the bar. The
 * observer is registered on the application context. When the owning activity is destroyed, the
 * observer and the lifecycle callback are both removed.
 */
package com.fennozo.tv.presentation.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.SeekBar;

public class VolumeHelper {

    AudioManager am;
    SeekBar sb;

    public VolumeHelper(SeekBar sb, Activity activity) {
        this.sb = sb;
        am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        // Sends this activity's hardware volume keys to the music stream, the same stream the bar
        // controls.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The bar's range is 0 to the stream's maximum, so the bar's progress is a raw volume
        // index.
        sb.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sb.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {  }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {  }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                // Flag 0 sets the volume without showing the system volume UI. This also runs when
                // the observer calls setProgress, which writes back the level that was just read.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });

        final ContentObserver observer = new SettingsContentObserver();
        final Context appContext = activity.getApplicationContext();
        final Activity host = activity;
        // With notifyForDescendants set to true, a change under any system setting triggers
        // onChange.
        appContext.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                observer );
        host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {  }
            @Override
            public void onActivityStarted(Activity a) {  }
            @Override
            public void onActivityResumed(Activity a) {  }
            @Override
            public void onActivityPaused(Activity a) {  }
            @Override
            public void onActivityStopped(Activity a) {  }
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {  }
            @Override
            public void onActivityDestroyed(Activity a) {
                // These callbacks fire for every activity in the application, so only the
                // destruction of the host activity triggers the cleanup.
                if (a == host) {
                    appContext.getContentResolver().unregisterContentObserver(observer);
                    host.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     *  Observer for android devices hard key changes volume
     */
    private class SettingsContentObserver extends ContentObserver {
        SettingsContentObserver() {
            // The Handler belongs to the constructing thread's looper, so onChange and setProgress
            // run on that thread.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

            sb.setProgress(currentVolume);
        }
    }
}
