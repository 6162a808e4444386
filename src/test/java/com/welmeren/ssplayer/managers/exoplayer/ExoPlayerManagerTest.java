/*
 * Checks how ExoPlayerManager prepares a player when given no URI. A download listener is set to
 * return a map of download requests keyed by content id. Preparing "film1" is expected to play
 * that download's URI, while "film2", which has no entry, is expected to throw
 * IllegalArgumentException.
 */
package com.welmeren.ssplayer.managers.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.welmeren.ssplayer.SSPlayers;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoPlayerManagerTest {

    @Test
    public void withoutAUriPlaysTheDownloadOfTheContentOrRefuses() {
        ExoPlayerManager manager = SSPlayers.newInstance()
                .getManagersProvider(RuntimeEnvironment.getApplication(), false).getExoPlayerManager();
        Uri download = Uri.parse("http://127.0.0.1:18086/media/download/film1.mp4");
        HashMap<String, DownloadRequest> downloads = new HashMap<>();
        downloads.put("film1", new DownloadRequest.Builder("film1", download).build());
        // The listener returns the same map on every call.
        manager.setDownloadManagerListener(() -> downloads);

        SimpleExoPlayer player = manager.preparePlayer("film1", null);
        // With a null URI, the player's current media item carries the download request's URI.
        assertEquals(download, player.getCurrentMediaItem().playbackProperties.uri);

        assertThrows(IllegalArgumentException.class, () -> manager.preparePlayer("film2", null));
        // Only reached when both assertions pass.
        manager.releasePlayer();
    }
}
