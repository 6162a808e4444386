package com.welmeren.presentation.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennozo.tv.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.SsPlayerView;
import com.welmeren.common.presentation.player.SsTimeBar;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.cast.CastingHelper;

import java.util.List;

/**
 * The mobile player: the shared ExoPlayer fragment plus the audio/subtitle picker, the live
 * channel changer drawer and the Chromecast hand-off.
 */
public class ExoPlayerFragment extends BaseExoPlayerFragment {

    FeatureFlagDataSource featureFlagDataSource;
    ResourceProvider resourceProvider;
    ExternalPlayerManager externalPlayerManager;

    private ExoPlayerFragmentViewModel viewModel;
    private ChannelChangerAdapter channelChangerAdapter;
    private View trackPickerButton;
    private MediaRouteButton castButton;
    private CastingHelper castingHelper;
    /**
     * Renderer indexes of the audio and subtitle tracks the picker offers; -1 while there is no
     * choice.
     */
    private int audioTrackIndex = -1;
    private int subtitleTrackIndex = -1;

    /**
     * The arguments are the player screen's intent extras ("EXTRA_VOD", "EXTRA_PLAY_NEXT",
     * "analyticsOrigin").
     */
    public static ExoPlayerFragment newInstance(Bundle arguments) {
        ExoPlayerFragment fragment = new ExoPlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerUtils.getComponent(getActivity(), ExoPlayerActivityComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPickerButton = view.findViewById(R.id.exo_track_picker);
        castButton = view.findViewById(R.id.exo_cast);
        trackPickerButton.setOnClickListener(this::onTrackPickerClicked);

        channelChangerAdapter = new ChannelChangerAdapter(Glide.with(this), resourceProvider, this::onChannelClicked);
        RecyclerView channelRecycler = view.findViewById(R.id.channelChangerRecycler);
        channelRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        channelRecycler.setAdapter(channelChangerAdapter);
        ((SsPlayerView) playerView).setOpenListener(this::onDrawerSlide);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.channelChangerItems.observe(getViewLifecycleOwner(), this::showChannels);
    }

    @Override
    protected BaseExoPlayerFragmentViewModel createViewModel() {
        viewModel = SSViewModelUtils.getViewModel(ExoPlayerFragmentViewModel.class,
                DaggerUtils.getComponent(getActivity(), ExoPlayerActivityComponent.class), this);
        return viewModel;
    }

    /**
     * While a Cast session has the playback, the local player stays paused.
     */
    @Override
    protected boolean shouldStartPaused() {
        return castingHelper != null && castingHelper.isSessionConnected();
    }

    /**
     * The controller comes back unless the play-next card covers the player. Live items scrub by
     * offset from the live position, the others show the time left.
     */
    @Override
    protected void setControlsVisibility() {
        playerView.setUseController(playNextGroup.getVisibility() != View.VISIBLE);
        SsTimeBar timeBar = playerView.findViewById(R.id.exo_progress);
        timeBar.setScrubTimeMode(!isLive(viewModel.playbackItem), true);
        updateTrackPickerButton();
    }

    /**
     * Shows the cast button and starts following Cast sessions: a session that starts takes the
     * stream at the current position (CastingHelper) and the expanded controls open.
     */
    @Override
    protected void setChromecastVisibility() {
        castButton.setVisibility(View.VISIBLE);
        CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), castButton);
        if (castingHelper != null) {
            return;
        }
        CastContext castContext;
        try {
            castContext = CastContext.getSharedInstance(getContext());
        } catch (RuntimeException e) {
            // No Google Play services: no Cast context, nothing to cast to.
            e.printStackTrace();
            return;
        }
        PlaybackItem item = viewModel.playbackItem;
        castingHelper = new CastingHelper(item.getTitle(), item.getThumbnailUrl(),
                viewModel.getSourceUrl(), viewModel.getLicenseUrl(),
                isLive(item) ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED,
                (int) item.getDurationSeconds(), viewModel.exoPlayerManager.getPlayer(),
                getActivity(), castContext, viewModel.getYouboraOptions());
    }

    /**
     * The shared fragment hands over the renderer indexes of the audio and subtitle tracks here
     * (-1 when there is nothing to pick).
     */
    @Override
    protected void onPlayerSizeChanged(int audioTrackIndex, int subtitleTrackIndex) {
        this.audioTrackIndex = audioTrackIndex;
        this.subtitleTrackIndex = subtitleTrackIndex;
        updateTrackPickerButton();
    }

    private void updateTrackPickerButton() {
        trackPickerButton.setVisibility(audioTrackIndex > -1 || subtitleTrackIndex > -1 ? View.VISIBLE : View.GONE);
    }

    private void onTrackPickerClicked(View view) {
        new AudioSubtitlePickerDialog(getContext(), viewModel.exoPlayerManager.getTrackSelector(),
                resourceProvider, audioTrackIndex, subtitleTrackIndex).show();
    }

    /**
     * The channel list arrives only for live items with the channel changer on; the drawer then
     * opens with a swipe from the right.
     */
    private void showChannels(List<ChannelChangerItem> channels) {
        channelChangerAdapter.setChannels(channels);
        channelChangerAdapter.notifyDataSetChanged();
        ((SsPlayerView) playerView).setDrawerOpenMode(SsPlayerView.OpenMode.RTL);
    }

    /**
     * A greyed-out channel does nothing. A channel with an external player (BBC iPlayer) opens
     * there; any other switches the stream, which the server authorises as for any playback.
     */
    private void onChannelClicked(ChannelChangerItem channel) {
        if (!channel.isClickable()) {
            return;
        }
        ((SsPlayerView) playerView).closeDrawer();
        if (channel.isSelected()) {
            return;
        }
        SectionUiModel section = channel.getSection();
        TileItemUiModel tile = section.getTiles().get(0);
        if (tile.channelType != null && featureFlagDataSource.usesBbcIplayer()) {
            externalPlayerManager.launchForChannel(getActivity(), tile.channelType, tile.getTitle(), resourceProvider);
        } else {
            viewModel.playSection(section);
        }
    }

    /**
     * The controls hide while the channel drawer is pulled in.
     */
    private void onDrawerSlide(float fraction, boolean isStartsOnLeft) {
        if (fraction > 0) {
            playerView.hideController();
        }
    }

    private static boolean isLive(PlaybackItem item) {
        return item.getTileType() == TileType.LIVE || item.getTileType() == TileType.PROGRAMME
                || item.getTileType() == TileType.LIVE_EVENT;
    }
}
