package com.welmeren.presentation.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fennozo.tv.R;
import com.google.android.gms.cast.framework.CastContext;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.presentation.player.model.PlaybackItem;

/**
 * Full-screen player screen. It hosts one ExoPlayerFragment, which reads its arguments from this
 * screen's intent: the item ("EXTRA_VOD"), the items to play next ("EXTRA_PLAY_NEXT", the item's
 * own tiles) and the analytics origin.
 */
public class ExoPlayerActivity extends AppCompatActivity
        implements DaggerUtils.HasComponent<ExoPlayerActivityComponent> {

    private static final String EXTRA_VOD = "EXTRA_VOD";
    private static final String EXTRA_PLAY_NEXT = "EXTRA_PLAY_NEXT";
    private static final String EXTRA_ANALYTICS_ORIGIN = "analyticsOrigin";

    FeatureFlagDataSource featureFlagDataSource;
    SharedPrefDataSource sharedPrefDataSource;
    private ExoPlayerActivityComponent activityComponent;

    public static Intent createIntent(Context context, PlaybackItem playbackItem, String analyticsOrigin) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra(EXTRA_VOD, playbackItem);
        intent.putParcelableArrayListExtra(EXTRA_PLAY_NEXT, playbackItem.getTiles());
        intent.putExtra(EXTRA_ANALYTICS_ORIGIN, analyticsOrigin);
        return intent;
    }

    public static void start(Context context, PlaybackItem playbackItem, String analyticsOrigin) {
        context.startActivity(createIntent(context, playbackItem, analyticsOrigin));
    }

    /**
     * DaggerUtils reads the component through this method; it exists from the start of onCreate,
     * before a restored fragment asks for it.
     */
    @Override
    public ExoPlayerActivityComponent getComponent() {
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityComponent = DaggerExoPlayerActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        activityComponent.inject(this);
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_exo_player);

        if (featureFlagDataSource.isChromeCastEnabled()) {
            initCastContext();
        }

        if (savedInstanceState == null) {
            // Each new playback counts towards the rate-the-app prompt on the home screen.
            sharedPrefDataSource.setVideosWatchedCount(sharedPrefDataSource.getVideosWatchedCount() + 1);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.playerContainer, ExoPlayerFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    /**
     * The Cast context follows the sessions from here on, so the player's cast button and
     * CastingHelper find it. Without Google Play services there is no Cast context and no casting.
     */
    private void initCastContext() {
        try {
            CastContext.getSharedInstance(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
