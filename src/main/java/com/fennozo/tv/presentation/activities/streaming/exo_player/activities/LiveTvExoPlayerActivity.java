/*
 * Plays a live channel and lets the viewer switch to another from a horizontal grid shown over the
 * video. The channel list arrives with the launching intent and fills the grid. Picking a tile
 * releases the current player, shows a spinner and asks StreamUrlPresenter for that channel's
 * stream. The presenter answers through onStreamUrlAvailable, which starts a new player, and the
 * spinner hides when playback is ready or on a server or player error. The grid menu item toggles
 * the grid and changes the value passed to setExoPlayerView.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.lorrivex.common.data.model.Live;
import com.lorrivex.common.presentation.interfaces.OnLiveTvSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlPresenter;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlView;
import com.fennozo.tv.presentation.activities.subscribe.SubscribeActivity;
import com.fennozo.tv.presentation.fragments.live_tv.adapters.LiveTvAdapter;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LiveTvExoPlayerActivity extends ExoPlayerActivity implements StreamUrlView, OnLiveTvSelectedListener {

	private LiveTvAdapter adapter;
	public static final String CHANNEL_LOGO_KEY = "CHANNEL_LOGO_KEY";
	public static final String LIVE_DATA_KEY = "LIVE_DATA_KEY";
	private StreamUrlPresenter presenter;
	@BindView(R.id.channelLogo) ImageView liveTvChannelIv;
	/**
	 * Logo of the current channel; updated when a tile is picked and reapplied each time the grid
	 * opens.
	 */
	private String channelLogoUrl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The base onCreate binds views through this class's binding, so liveTvChannelIv and the
		// shared fields are already set below.
		super.onCreate(savedInstanceState);
		playPauseContainer.setVisibility(View.GONE);
		channelLogoUrl = getIntent().getStringExtra(CHANNEL_LOGO_KEY);
		// Marks the media as live for setPlayerCastHelper and isLiveContent; trackPosition checks
		// the class instead.
		mediaTypeCast = 2;
		setChannelLogo(channelLogoUrl);
		presenter = new StreamUrlPresenter(this);

		// With a horizontal grid, the span count is the number of rows.
		int countOfViews = getResources().getInteger(R.integer
				.activity_live_activity_exo_player_adapter_rows);
		liveChannelsRecyclerV.setLayoutManager(new GridLayoutManager(this, countOfViews,
				GridLayoutManager.HORIZONTAL, false));
		liveChannelsRecyclerV.addItemDecoration(new EqualSpacingItemDecoration((int)
				getResources()
				.getDimension(R.dimen.common_gap_medium), false));
		adapter = new LiveTvAdapter(this,
				R.layout.activity_live_tv_exo_player_adapter_item);
		liveChannelsRecyclerV.setAdapter(adapter);
		// Read with getParcelableArrayListExtra, so the list given to launchActivity must be an
		// ArrayList, since it is cast there.
		List<Live> liveData = getIntent().getParcelableArrayListExtra(LIVE_DATA_KEY);
		adapter.setData(liveData);

	}

	@Override
	public void onLiveTileSelected(Live live) {
		Timber.d("onLiveTileSelected + live " + live.getChannelLogo());
		channelLogoUrl = live.getChannelLogo();
		// The old player is released before the new stream is fetched; contentId and videoUrl
		// change only when the URL arrives.
		castingPlayerHelper.releasePlayer();
		setChannelLogo(channelLogoUrl);
		channelsGridContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		presenter.fetchStream(StreamUrlPresenter.VideoType.LIVE, live.getChannelId());
	}

	@Override
	public void onStreamUrlAvailable(String url, String contentId) {
		Timber.d("onStreamUrlAvailable " + url);
		// Stores the new URL and id so trackPosition and any later setPlayerCastHelper call use
		// this channel.
		if(castingPlayerHelper != null) {
			super.videoUrl = url;
			super.contentId = contentId;
			castingPlayerHelper.initializePlayer(url);
		}
	}

	@Override
	public void onVisibilityChange(int visibility) {
		super.onVisibilityChange(visibility);
		// Each time the controller shows it gets 3000, the same value used when the grid closes.
		if (visibility == View.VISIBLE) {
			castingPlayerHelper.setExoPlayerView(3000);
		}
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		super.onPlayerStateChanged(playWhenReady, playbackState);
		if(playbackState == ExoPlayer.STATE_READY) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onServerError() {
		super.onServerError();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPlayerError(ExoPlaybackException exoPlaybackException) {
		super.onPlayerError(exoPlaybackException);
		progressBar.setVisibility(View.GONE);
	}

	private void setChannelLogo(String logoUrl) {
		Glide.with(this).load(logoUrl).centerCrop().into(liveTvChannelIv);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Makes the grid item visible and returns true without calling super.
		menu.findItem(R.id.ic_grid).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// After the grid toggle the item still reaches the base handler, whose switch ignores it.
		if (item.getItemId() == R.id.ic_grid) {
			onGridBtnClick();
		}
		return super.onOptionsItemSelected(item);
	}

	private void onGridBtnClick() {
		// Closing the grid restores 3000; opening it reloads the current channel's logo.
		if (channelsGridContainer.getVisibility() == View.VISIBLE) {
			channelsGridContainer.setVisibility(View.GONE);
			castingPlayerHelper.setExoPlayerView(3000);
		} else {
			channelsGridContainer.setVisibility(View.VISIBLE);
			setChannelLogo(channelLogoUrl);
			// keep the controller visible while the grid is shown
			castingPlayerHelper.setExoPlayerView(-1);
		}
	}

	/**
	 * Argument order: title comes before mediaUrl here, unlike
	 * ShowExoPlayerActivity.launchActivity.
	 */
	public static void launchActivity(Context context, String contentId, String url, String
			title, String mediaUrl, List<Live> liveData, String channelLogo) {
		Intent intent = new Intent(context, LiveTvExoPlayerActivity.class);
		intent.putExtra(CONTENT_ID_KEY, contentId);
		intent.putExtra(URI_KEY, url);
		intent.putExtra(TITLE_KEY, title);
		intent.putExtra(IMAGE_URL_KEY, mediaUrl);
		intent.putExtra(CHANNEL_LOGO_KEY, channelLogo);
		intent.putParcelableArrayListExtra(LIVE_DATA_KEY, (ArrayList<Live>) liveData);
		context.startActivity(intent);
	}

	@Override
	public void userNeedsToAuthenticate() {
		// The flags start the subscribe screen in a fresh task and clear the task that holds this
		// player.
		SubscribeActivity.launchActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}
}
