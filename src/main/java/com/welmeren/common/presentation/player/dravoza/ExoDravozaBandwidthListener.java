/*
 * Bridges a pushed bandwidth estimate into ExoPlayer's pull-style BandwidthMeter.
 * onBandwidthChange stores each new value in an AtomicLong, and getBitrateEstimate reads it back,
 * so the writer and the player can sit on different threads without locking. Listener registration
 * does nothing, and getTransferListener returns null.
 */
package com.welmeren.common.presentation.player.dravoza;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import io.dravoza.dna.core.BandwidthListener;

import java.util.concurrent.atomic.AtomicLong;

public final class ExoDravozaBandwidthListener implements BandwidthMeter, BandwidthListener {
    /**
     * Starts at 0, so getBitrateEstimate reports 0 until the first onBandwidthChange arrives.
     */
    private final AtomicLong bandwidthEstimate = new AtomicLong(0);

    @Override
    public void addEventListener(Handler eventHandler, EventListener listener) {

    }

    @Override
    public void removeEventListener(EventListener listener) {

    }

    @Override
    public TransferListener getTransferListener() {
        return null;
    }

    @Override
    public long getBitrateEstimate() {
        return bandwidthEstimate.get();
    }


    @Override
    public void onBandwidthChange(long estimatedBandwidthBit) {
        bandwidthEstimate.set(estimatedBandwidthBit);
    }
}
