/*
 * The constructor adds the fixed "Off" row as child 0, and init stores the selector and renderer
 * index, then rebuilds the track rows from the selector's current mapping. A click updates the
 * local disabled flag and override, pushes them into the selector's parameters and only re-checks
 * rows without rebuilding them. init must come before any click, as clicks read the selector it
 * stores.
 */
package com.welmeren.presentation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.fennozo.tv.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;

/**
 * Lists the tracks of one renderer of the player (an "Off" row first) and applies the row picked
 * straight to the track selector: "Off" disables the renderer, a track overrides its selection.
 */
public class TrackSelectionView extends LinearLayout {

    private final LayoutInflater inflater;
    private final TrackNameProvider trackNameProvider;
    private final CheckedTextView disableView;

    /**
     * Set by init; trackGroups, isDisabled and override mirror the selector's state for this
     * renderer as of the last rebuild or click.
     */
    private DefaultTrackSelector trackSelector;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    private boolean isDisabled;
    private DefaultTrackSelector.SelectionOverride override;
    /**
     * Rows indexed [group][track], parallel to trackGroups.
     */
    private CheckedTextView[][] trackViews;

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        // The "Off" row is always child 0, which updateViews relies on when it clears the other
        // rows.
        disableView = newRow();
        disableView.setText(R.string.track_selection_off);
        disableView.setOnClickListener(this::onDisableClicked);
        addView(disableView);
    }

    /**
     * Shows the tracks that the selector's current mapping gives the renderer at rendererIndex.
     */
    public void init(DefaultTrackSelector trackSelector, int rendererIndex) {
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        updateViews();
    }

    private CheckedTextView newRow() {
        // Inflated without attaching, so each caller adds the row itself.
        return (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
    }

    private void updateViews() {
        // Keeps child 0: with "Off" plus three track rows, the count is 4 and the three rows from
        // index 1 are removed.
        removeViews(1, getChildCount() - 1);
        MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        // Before tracks are mapped, only a disabled "Off" row shows; trackViews and the check
        // states are left as they were.
        if (trackInfo == null) {
            disableView.setEnabled(false);
            return;
        }
        disableView.setEnabled(true);
        trackGroups = trackInfo.getTrackGroups(rendererIndex);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        isDisabled = parameters.getRendererDisabled(rendererIndex);
        // Null when the renderer has no override for these groups, that is, automatic selection.
        override = parameters.getSelectionOverride(rendererIndex, trackGroups);

        trackViews = new CheckedTextView[trackGroups.length][];
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            trackViews[groupIndex] = new CheckedTextView[group.length];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                CheckedTextView trackView = newRow();
                trackView.setText(trackNameProvider.getTrackName(group.getFormat(trackIndex)));
                // Only tracks this device can play are offered.
                if (trackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                    // The {group, track} pair lets onTrackClicked build its override without
                    // searching the grid.
                    trackView.setTag(new int[]{groupIndex, trackIndex});
                    trackView.setOnClickListener(this::onTrackClicked);
                } else {
                    // Unsupported tracks still show, greyed out and without a listener.
                    trackView.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = trackView;
                addView(trackView);
            }
        }
        updateViewStates();
    }

    private void updateViewStates() {
        disableView.setChecked(isDisabled);
        for (int groupIndex = 0; groupIndex < trackViews.length; groupIndex++) {
            for (int trackIndex = 0; trackIndex < trackViews[groupIndex].length; trackIndex++) {
                // A row is checked only when the override targets its group and contains its
                // track, so under automatic selection no track row is checked.
                trackViews[groupIndex][trackIndex].setChecked(override != null && override.groupIndex == groupIndex
                        && override.containsTrack(trackIndex));
            }
        }
    }

    private void onDisableClicked(View view) {
        // Choosing "Off" drops any override, so turning the renderer back on later starts from
        // automatic selection.
        isDisabled = true;
        override = null;
        applySelection();
    }

    private void onTrackClicked(View view) {
        int[] position = (int[]) view.getTag();
        isDisabled = false;
        // Overrides to exactly one track of the clicked group.
        override = new DefaultTrackSelector.SelectionOverride(position[0], position[1]);
        applySelection();
    }

    private void applySelection() {
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters()
                .setRendererDisabled(rendererIndex, isDisabled);
        // Without an override, all overrides on this renderer are cleared so the selector chooses
        // freely.
        if (override != null) {
            builder.setSelectionOverride(rendererIndex, trackGroups, override);
        } else {
            builder.clearSelectionOverrides(rendererIndex);
        }
        // The player reselects tracks from the new parameters; the rows themselves stay as they
        // are.
        trackSelector.setParameters(builder);
        updateViewStates();
    }
}
