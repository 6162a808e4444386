/*
 * Converts API response models into presentation models through static methods that share no
 * state. toSections handles each Section: it picks a DisplayType, has toTileItems map the
 * section's tiles with the section's id, title, showTitle flag, logo and display type as context,
 * and builds a SectionUiModel. The other methods map resume-play videos and live-event tiles one
 * to one, and transformLiveEventModel rebuilds an existing live-event model with its tile type set
 * to EVENT.
 */
package com.welmeren.common.data.mappers;

import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.ShowLabel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.models.LiveEventTile;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayVideo;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.LiveEventTileType;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class SSMapper {

    public static List<SectionUiModel> toSections(final List<Section<Tile>> input) {
        final List<SectionUiModel> result = new ArrayList<>();
        // Null input gives an empty list; each section's display type and image type must be
        // non-null, because equals is called on them.
        if (input != null) {
            for (Section<Tile> section : input) {
                final LinkType linkType = LinkType.fromString(section.getType());
                // A section whose display type equals SMALL_GRID's display string and is the only
                // section in the input becomes large_row; otherwise the lookup key is the display
                // type with "2:3" appended only for 2:3 images, so a display type d with image
                // type 2:3 looks up d + "2:3", and with any other image type looks up d alone.
                final DisplayType displayType = section.getDisplayType().equals(DisplayType.SMALL_GRID.getDisplayType()) && input.size() == 1 ? DisplayType.getByDisplayType("large_row") : DisplayType.getByDisplayType(section.getDisplayType() + (section.getImageType().equals("2:3") ? section.getImageType() : ""));
                final List<TileItemUiModel> tileItems = SSMapper.toTileItems(section.getTiles(), section.getId(), section.getTitle(), section.getShowTitle(), section.getLogo(), section.getDisplayType());
                result.add(SectionUiModel.builder().id(section.getId()).title(section.getTitle()).tiles(tileItems).image(Utils.stripWidthParam(section.getImage())).showAll(section.getShowAll()).episodes(section.getEpisodes()).displayType(displayType).imageType(section.getImageType()).logo(section.getLogo()).linkType(linkType).entitlements(section.getEntitlements()).url(section.getUrl()).showTitle(section.getShowTitle()).build());
            }
        }
        return result;
    }

    /**
     * Null tiles give an empty, immutable list; id must be non-null, since isEmpty is called on
     * it.
     */
    public static List<TileItemUiModel> toTileItems(final List<Tile> input, final String id, final String title, final Boolean showTitle, final String logo, final String displayType) {
        if (input == null) {
            return Collections.emptyList();
        }

        final List<TileItemUiModel> result = new ArrayList<>();

        for (final Tile tile : input) {
            final TileType tileType = toTileType(tile.getType(), tile.getAssetType());
            // Hyperlink tiles produce no item, so the result can be shorter than the input.
            if (tileType == TileType.HYPERLINK) {
                continue;
            }

            Integer episodeNum = null;

            final LogoPosition logoPosition = LogoPosition.fromString(tile.getLogoPosition());

            // Only programme tiles in a section with a non-empty id carry that id, which is passed
            // on as sectionId; all other tiles get null.
            String channelCode = !id.isEmpty() && tileType == TileType.PROGRAMME ? id : null;

            // Has no effect on the mapped tile.
            if (!id.isEmpty() && tileType != TileType.PROGRAMME && tileType != TileType.REPLAY) {
                TileType liveType = TileType.LIVE;
            }

            // A non-numeric episode string prints a stack trace and leaves episodeNum null; the
            // raw string is still passed to episode() below.
            if (!TextUtils.isEmpty(tile.getEpisode())) {
                try {
                    episodeNum = Integer.parseInt(tile.getEpisode());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The logo falls back from the tile's own logo to the section logo, then to an empty
            // string.
            String epgLogo = TextUtils.isEmpty(tile.getLogo()) ? TextUtils.isEmpty(logo) ? "" : logo : tile.getLogo();

            // A live tile inside a carousel section uses its channel title and episode title in
            // place of channel name and title; both comparisons ignore case.
            boolean isCarousel = DisplayType.CAROUSEL.getDisplayType().equalsIgnoreCase(displayType) && TileType.LIVE.getDisplayName().equalsIgnoreCase(tile.getType());

            String channelTitle = isCarousel ? tile.getChannelTitle() : tile.getChannelName();

            String tileTitle = isCarousel ? tile.getEpisodeTitle() : tile.getTitle();

            // Null-guarded values get defaults: blackout false, downloadable 0, episode an empty
            // string, while start, end and aired stay null when absent.
            final TileItemUiModel tileItem = TileItemUiModel.builder()
                    .id(tile.getId())
                    .title(tileTitle)
                    .image(Utils.stripWidthParam(tile.getImage()))
                    .tileType(tileType)
                    .start(tile.getStart() != null ? new DateTime(tile.getStart()) : null)
                    .end(tile.getEnd() != null ? new DateTime(tile.getEnd()) : null)
                    .duration(tile.getDuration() == null ? 0 : tile.getDuration())
                    .aired(tile.getAired() != null ? new DateTime(tile.getAired()) : null)
                    .synopsis(tile.getSynopsis())
                    .language(tile.getLanguage())
                    .replayId(tile.getReplayId())
                    .blackout(tile.isBlackout() != null ? tile.isBlackout() : false)
                    .logo(epgLogo)
                    .logoPosition(logoPosition)
                    .sectionId(channelCode)
                    .guidance(tile.getGuidance())
                    .channelName(channelTitle)
                    .entitlements(tile.getEntitlements())
                    .assetType(AssetType.fromString(tile.getAssetType()))
                    .episode(tile.getEpisode() != null ? tile.getEpisode() : "")
                    .stream(tile.getStream())
                    .artistName(tile.getArtistName())
                    .moovDigitalId(tile.getMoovDigitalId())
                    .showTitle(showTitle)
                    .duration(tile.getDuration())
                    .downloadable(tile.getDownloadable() != null ? tile.getDownloadable() : 0)
                    .seriesId(tile.getSeriesId())
                    .seriesTitle(tile.getSeriesTitle())
                    .showLabel(ShowLabel.fromString(tile.getLabel()))
                    .showAll(tile.getShowAll())
                    .season(tile.getSeason())
                    .episodeNumber(episodeNum)
                    .build();
            // channelCode receives the section title, separate from the id-derived sectionId set
            // above; it is assigned on the built item before resolveChannelType is called on it.
            tileItem.channelCode = title;
            tileItem.resolveChannelType();
            result.add(tileItem);

        }

        return result;
    }

    /**
     * An AUDIO asset type, compared case-insensitively, wins over the tile type; assetType must be
     * non-null, and every other value goes to TileType.fromString.
     */
    public static TileType toTileType(final String value, final String assetType) {
        if (assetType.equalsIgnoreCase(TileType.AUDIO.name())) {
            return TileType.AUDIO;
        }
        return TileType.fromString(value);
    }

    public static List<ResumePlayUiModel> toResumePlayItems(final List<ResumePlayVideo> input) {

        final List<ResumePlayUiModel> result = new ArrayList<>();

        // input must be non-null; null entries inside it are skipped and the rest are copied field
        // by field.
        for (ResumePlayVideo videoItem : input) {

            if (videoItem != null) {
                final ResumePlayUiModel resumePlayUiModel = ResumePlayUiModel.builder()
                        .uvid(videoItem.getUvid())
                        .type(videoItem.getType())
                        .assetType(videoItem.getAssetType())
                        .title(videoItem.getTitle())
                        .season(videoItem.getSeason())
                        .episode(videoItem.getEpisode())
                        .thumbnail(videoItem.getThumbnail())
                        .duration(videoItem.getDuration())
                        .startedAt(videoItem.getStartedAt())
                        .playPosition(videoItem.getPlayPosition())
                        .build();

                result.add(resumePlayUiModel);
            }
        }

        return result;
    }

    public static LiveEventItemUiModel toLiveEventItem(final LiveEventTile input) {
        // Copies the tile's fields in constructor order and always marks the item as an EVENT
        // tile.
        return new LiveEventItemUiModel(
                input.getId(),
                input.getTitle(),
                input.getSubtitle(),
                input.getDescription(),
                input.getUvid(),
                input.getVenue(),
                input.getType(),
                input.getStatus(),
                input.getImage(),
                input.getStart(),
                input.getEnd(),
                input.getEntitlements(),
                LiveEventTileType.EVENT);
    }

    public static LiveEventItemUiModel transformLiveEventModel(final LiveEventItemUiModel input) {
        // Builds a new model rather than changing input, forcing the tile type to EVENT; the eight
        // values set below are copied separately through setters.
        LiveEventItemUiModel newModel = new LiveEventItemUiModel(
                input.getId(), input.getTitle(), input.getSubtitle(),
                input.getDescription(), input.getThumbnailUrl(),
                input.getImageUrl(), input.getLogoUrl(), input.getStatus(),
                input.getCategory(), input.getStartTime(), input.getEndTime(),
                input.getTags(), LiveEventTileType.EVENT);

        newModel.setCtaUrl(input.getCtaUrl());
        newModel.setErrorMessage(input.getErrorMessage());
        newModel.setLive(input.getLive());
        newModel.setUpcoming(input.getUpcoming());
        newModel.setReplayable(input.getReplayable());
        newModel.setDrm(input.getDrm());
        newModel.setLocked(input.getLocked());
        newModel.setFavourite(input.getFavourite());

        return newModel;
    }

}
