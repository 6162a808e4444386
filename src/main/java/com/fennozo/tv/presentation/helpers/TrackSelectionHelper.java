/*
 * Connects ExoPlayer's audio and subtitle tracks to a SubtAndAudioView panel and turns clicks on
 * the panel's rows into track selection overrides. The constructor reads the selector's current
 * mapped track info and disables the subtitle renderer. It then inflates one row per track into
 * the audio and subtitle containers and tags each row with its (group, track) pair. A click on a
 * row first updates the panel's highlight, then fixes the selection to that pair on renderer index
 * 1 (audio) or 2 (subtitles). The off button disables the subtitle renderer again. The two indices
 * are constants, so they must match the renderer order of the player that owns the selector.
 */
package com.fennozo.tv.presentation.helpers;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.streaming.exo_player.SubtAndAudioView;

public class TrackSelectionHelper{

  private static final TrackSelection.Factory FIXED_FACTORY = new FixedTrackSelection.Factory();
  private final MappingTrackSelector trackSelector;
  private MappingTrackSelector.MappedTrackInfo trackInfo;
  private SubtAndAudioView subtAndAudioView;

  private final int AUDIO_INDEX = 1;
  private final int SUBTITLES_INDEX = 2;

  /**
   * Set once the rows are inflated, so a second initTracks call does not add duplicate rows.
   */
  private boolean isViewsAdded= false;

  private TrackGroupArray audioGroups;
  private TrackGroupArray subtitlesGroups;
  private TextView offTextV;




  public TrackSelectionHelper(MappingTrackSelector trackSelector, SubtAndAudioView subtAndAudioView) {
    this.trackSelector = trackSelector;
    this.subtAndAudioView=subtAndAudioView;
    offTextV=subtAndAudioView.findViewById(R.id.offTextView);
    offTextV.setOnClickListener(new OnOffButtonClickListener());
    initTracks();
  }

  private void initTracks(){
    // This is null if the player has not mapped its tracks yet. In that case no rows are built and
    // both group arrays stay null.
    trackInfo = trackSelector.getCurrentMappedTrackInfo();
    if (trackInfo != null) {
      // Subtitles start off until the user picks a subtitle row.
      trackSelector.setRendererDisabled(SUBTITLES_INDEX,true);
      audioGroups=trackInfo.getTrackGroups(AUDIO_INDEX);
      subtitlesGroups=trackInfo.getTrackGroups(SUBTITLES_INDEX);
      if (!isViewsAdded){
        isViewsAdded=true;
        addTextViewsToContainer(R.id.audioRoot,audioGroups,new OnAudioClickListener());
        addTextViewsToContainer(R.id.subtitlesRoot,subtitlesGroups,new OnSubtitleClickListener());
      }
    }
  }

  /**
   * Adds one row per track, going through groups first and then the tracks in each group. For
   * example, two groups holding 2 and 1 tracks give rows tagged (0,0), (0,1) and (1,0).
   */
  private void addTextViewsToContainer(int idContainer, TrackGroupArray trackGroups, View.OnClickListener onClickListener ){
    LinearLayout containerRoot = subtAndAudioView.findViewById(idContainer);
    for (int i = 0; i < trackGroups.length; i++) {
        TrackGroup trackGroup = trackGroups.get(i);
        for (int j = 0; j < trackGroup.length; j++) {
            String trackName = buildTrackName(trackGroup.getFormat(j));


            TextView item = (TextView) LayoutInflater.from(subtAndAudioView.getContext()).inflate(R.layout.subtitles_and_audio_item,containerRoot,false);
            item.setText(trackName);

            // tag holds (groupIndex, trackIndex) for the click listener
            item.setTag(Pair.create(i,j));
            containerRoot.addView(item);
            item.setOnClickListener(onClickListener);

          // Every audio row from group 0 starts highlighted. Subtitle rows start unselected.
          if (idContainer==R.id.audioRoot){
            if (i == 0){
              item.setSelected(true);
            }
          }
        }
    }
  }


  /**
   * Reads the (group, track) tag that was set when the row was inflated. It then fixes the
   * renderer's selection within groups to that single track.
   */
  private void overrideTrack(View view, int typeIndex, TrackGroupArray groups) {

    Pair<Integer, Integer> pair = (Pair<Integer, Integer>) view.getTag();
    int groupIndex = pair.first;
    int trackIndex = pair.second;
    MappingTrackSelector.SelectionOverride override = new MappingTrackSelector.SelectionOverride(FIXED_FACTORY, groupIndex,trackIndex);


    if (override != null) {
      trackSelector.setSelectionOverride(typeIndex, groups, override);
    } else {
      trackSelector.clearSelectionOverrides(typeIndex);
    }

  }


  /**
   * Names the track by its format id. A missing or empty id gives "CC".
   */
  private static String buildTrackName(Format format) {
    String trackName;
    if (MimeTypes.isVideo(format.sampleMimeType)) {
      trackName = buildTrackIdString(format);
    } else if (MimeTypes.isAudio(format.sampleMimeType)) {
      trackName = buildTrackIdString(format);
    } else {
      trackName = buildTrackIdString(format);
    }
    if (trackName.length() == 0) {
      trackName = "CC";
    }
    return trackName;
  }



  private static String buildTrackIdString(Format format) {
    return format.id == null ? "" : format.id;
  }

  private class OnAudioClickListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
      subtAndAudioView.onAudioClick(view);
      overrideTrack(view,AUDIO_INDEX,audioGroups);
    }
  }

  private class OnSubtitleClickListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
      subtAndAudioView.onSubtitlesClick(view);
      // Turns the subtitle renderer back on, since initTracks and the off button disable it,
      // before the override is applied.
      trackSelector.setRendererDisabled(SUBTITLES_INDEX,false);
      overrideTrack(view,SUBTITLES_INDEX,subtitlesGroups);
    }
  }

  private class OnOffButtonClickListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
      // Highlights the off button, clears the highlight on every subtitle row and disables the
      // subtitle renderer. The override set by an earlier subtitle click is not cleared.
      offTextV.setSelected(true);
      subtAndAudioView.unselectAllContainerItems(R.id.subtitlesRoot);
      trackSelector.setRendererDisabled(SUBTITLES_INDEX,true);
    }
  }
}
