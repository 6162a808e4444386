/*
 * Turns guide events into tile models for the show page and the player, in three shapes: a channel
 * tile for playback, a replay tile and an upcoming tile. Each mapper casts the event to EPGTile to
 * copy its tags, so only events of that type can be passed in. Text the guide has no value for,
 * such as subtitle, image and description, is set to an empty string.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.tvguide.models.EPGTile;
import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;

class TVGuideMapper {

    static TileItemUiModel fromChannelEvent(EPGChannel channel, EPGEvent event) {
        // The tile type is parsed from the event's description text instead of being fixed, unlike
        // the other two mappers.
        TileType type = TileType.fromString(event.getDescription());
        TileItemUiModel tileItemUiModel = TileItemUiModel.builder()
                .id(event.getEventId())
                .channelId(channel.getChannelId())
                .title(event.getTitle())
                .channelName(channel.getChannelName())
                .subtitle("")
                .type(type)
                .assetType(AssetType.UNKNOWN)
                .startTime(event.getStartTime())
                .endTime(event.getEndTime())
                .image("")
                .description("")
                .logoPosition(LogoPosition.UNKNOWN)
                .live(event.isLive())
                .category(event.getCategory())
                .tags(((EPGTile) event).getTags())
                .build();
        // Channel type is resolved after building, from the fields just set, and TVGuideFragment
        // checks the result to decide whether the external player is used.
        tileItemUiModel.resolveChannelType();

        return tileItemUiModel;
    }

    static TileItemUiModel fromReplayEvent(EPGEvent event) {
        return TileItemUiModel.builder()
                .id(event.getCategory())
                .title(event.getTitle())
                .subtitle("")
                .type(TileType.REPLAY)
                .assetType(AssetType.UNKNOWN)
                .startTime(event.getStartTime())
                .endTime(event.getEndTime())
                .description("")
                .image("")
                .description("")
                .logoPosition(LogoPosition.UNKNOWN)
                .category(event.getCategory())
                .live(event.isLive())
                .tags(((EPGTile) event).getTags())
                .build();
    }

    static TileItemUiModel fromUpcomingEvent(EPGEvent event) {
        // Upcoming tiles carry the event id, an empty category and no channel fields.
        return TileItemUiModel.builder()
                .id(event.getEventId())
                .title(event.getTitle())
                .subtitle("")
                .type(TileType.EPG_UPCOMING)
                .assetType(AssetType.UNKNOWN)
                .startTime(event.getStartTime())
                .endTime(event.getEndTime())
                .description("")
                .image("")
                .category("")
                .description("")
                .logoPosition(LogoPosition.UNKNOWN)
                .live(event.isLive())
                .tags(((EPGTile) event).getTags())
                .build();
    }
}
