/*
 * Exercises RadioServiceMobile directly, with no screen, against the local BackendServer. One test
 * starts it with a command intent carrying a station, a foreground flag and a target activity
 * class. It waits for a song title, checks the foreground notification, then stops the service.
 * The other test calls play with a station the backend does not stream and waits for the error
 * status. Station tiles come from station(), which sets only the id, title and moovDigitalId.
 */
package com.welmeren.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.service.RadioServiceBase.PlayingStatus;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.radio.RadioServiceMobile;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static com.welmeren.testing.Ui.waitFor;

@RunWith(RobolectricTestRunner.class)
public class RadioServiceBaseTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** The start command of a tile tapped outside the main screen: it plays in the foreground. */
    @Test
    public void startedWithAStationItPlaysInTheForegroundUntilStopped() throws Exception {
        // The extras the service's start command reads; TARGET_CLASS decides where the
        // notification's tap leads, as checked below against MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioServiceMobile.class)
                .putExtra("PLAYBACK_ITEM", station("4001", "Pop FM", "77001"))
                .putExtra("START_FOREGROUND", true)
                .putExtra("TARGET_CLASS", MainActivity.class);
        ServiceController<RadioServiceMobile> controller = Robolectric.buildService(RadioServiceMobile.class, intent);
        // Drives the lifecycle as the system would: onCreate, then onStartCommand with flags 0 and
        // start id 1.
        RadioServiceMobile service = controller.create().startCommand(0, 1).get();

        // songName stays null until now-playing data arrives, so it is null-checked before looking
        // for the "artist - title" separator.
        waitFor(() -> service.statusLiveData.getValue().songName != null
                && service.statusLiveData.getValue().songName.contains(" - "));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Pop FM", shadowOf(notification).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Stopping must leave the status STOPPED, playback off, and the service having called
        // stopSelf.
        service.stop();
        assertEquals(PlayingStatus.STOPPED, service.statusUpdatesLiveData.getValue());
        assertFalse(service.isPlaying());
        assertEquals(true, shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aStationTheStreamServiceDoesNotKnowEndsInError() throws Exception {
        RadioServiceMobile service = Robolectric.buildService(RadioServiceMobile.class).create().get();
        // An empty moovDigitalId and an unknown id; the channel name is still taken from the tile
        // even though playback ends in ERROR.
        service.play(station("9999", "Nowhere FM", ""), "Radio");
        waitFor(() -> service.statusUpdatesLiveData.getValue() == PlayingStatus.ERROR);
        assertEquals("Nowhere FM", service.statusLiveData.getValue().channelName);
    }

    private static TileItemUiModel station(String id, String title, String moovDigitalId) {
        return TileItemUiModel.builder().setId(id).setTitle(title).setMoovDigitalId(moovDigitalId).build();
    }
}
