/*
 * Plays an on-demand show, reusing the base player and cast setup, showing the top panel and
 * marking the media as VOD. launchActivity builds the intent with the four extras the base
 * onCreate reads. An authentication request opens the subscribe screen in a new, cleared task.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.subscribe.SubscribeActivity;

public class ShowExoPlayerActivity extends ExoPlayerActivity {

    @BindView(R.id.top_panel)
    public ViewGroup topPanelView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topPanelView.setVisibility(View.VISIBLE);
        // Equals the base default of 1, so casting treats the media as VOD and the cast event is
        // VODStreamed.
        mediaTypeCast = 1;
    }

    /**
     * Argument order: mediaUrl comes before title, unlike the live screen's launcher.
     */
    public static void launchActivity(Context context, String contentId, String url, String mediaUrl, String
            title) {
        Intent intent = new Intent(context, ShowExoPlayerActivity.class);
        intent.putExtra(CONTENT_ID_KEY, contentId);
        intent.putExtra(URI_KEY, url);
        intent.putExtra(IMAGE_URL_KEY, mediaUrl);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    @Override
    public void userNeedsToAuthenticate() {
        SubscribeActivity.launchActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
