/*
 * Ties a player's setup and teardown to the fragment lifecycle for subclasses, which supply
 * initializePlayer and releasePlayer. On SDK levels above 23 the pair runs in onStart and onStop,
 * and otherwise in onResume and onPause, so each level gets one of each call per cycle.
 */
package com.welmeren.common.presentation.player;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.util.Util;

public abstract class PlayerFragment extends Fragment {
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    protected abstract void initializePlayer();

    protected abstract void releasePlayer();
}
