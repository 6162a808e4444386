/*
 * Shows a dialog with one audio and one subtitle track picker that are both bound to the same
 * player track selector. The caller passes the renderer indices for each kind. A negative index
 * hides that picker and shows a "none available" message in its place. All labels come from the
 * ResourceProvider, and a close control dismisses the dialog.
 */
package com.welmeren.presentation.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.welmeren.common.utils.ResourceProvider;
import com.fennozo.tv.R;

/**
 * A dialog allowing the user to select tracks from the player.
 */
public class AudioSubtitlePickerDialog extends AlertDialog {

    private final DefaultTrackSelector trackSelector;
    private final ResourceProvider resourceProvider;
    /**
     * A renderer index for the track selector, or -1 when no renderer of this kind exists; both
     * picker sections test these two indices.
     */
    private final int audioTrackIndex;
    private final int subtitleTrackIndex;

    protected AudioSubtitlePickerDialog(Context context, DefaultTrackSelector trackSelector, ResourceProvider resourceProvider, int audioTrackIndex, int subtitleTrackIndex) {
        // Applies the dialog theme shared with the series picker.
        super(context, R.style.SeriesPickerDialog);
        this.trackSelector = trackSelector;
        this.resourceProvider = resourceProvider;
        this.audioTrackIndex = audioTrackIndex;
        this.subtitleTrackIndex = subtitleTrackIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.audio_subtitle_selector_dialog);
        TrackSelectionView audioTrackSelectionView = findViewById(com.welmeren.R.id.audioTrackSelectionView);
        TrackSelectionView subtitleTrackSelectionView = findViewById(com.welmeren.R.id.subtitleTrackSelectionView);

        TextView audioTitle = findViewById(com.welmeren.R.id.audio_title);
        TextView subtitleTitle = findViewById(com.welmeren.R.id.subtitle_title);

        TextView noAudioTracks = findViewById(com.welmeren.R.id.trackSelectorNoAudio);
        TextView noSubtitles = findViewById(com.welmeren.R.id.trackSelectorNoSubtitles);

        audioTitle.setText(resourceProvider.getString(R.string.track_selector_title_audio));
        subtitleTitle.setText(resourceProvider.getString(R.string.track_selector_title_subtitles));

        noAudioTracks.setText(resourceProvider.getString(R.string.no_audio_tracks_available));
        noSubtitles.setText(resourceProvider.getString(R.string.no_subtitles_tracks_available));

        // Only a zero or positive index binds the picker; in that case the empty-state text is
        // hidden, otherwise the picker is hidden and the message shown.
        if (audioTrackIndex > -1) {
            audioTrackSelectionView.init(trackSelector, audioTrackIndex);
            noAudioTracks.setVisibility(View.GONE);
        } else {
            audioTrackSelectionView.setVisibility(View.GONE);
            noAudioTracks.setVisibility(View.VISIBLE);
        }

        if (subtitleTrackIndex > -1) {
            subtitleTrackSelectionView.init(trackSelector, subtitleTrackIndex);
            noSubtitles.setVisibility(View.GONE);
        } else {
            subtitleTrackSelectionView.setVisibility(View.GONE);
            noSubtitles.setVisibility(View.VISIBLE);
        }

        // Closing only dismisses the dialog; track choices are applied through the selector views,
        // not here.
        findViewById(com.welmeren.R.id.trackPickerClose).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
