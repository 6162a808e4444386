/*
 * Maps show data from three sources into a ShowUiModel: a full ShowResponse from the API, a tile
 * already on screen, and a downloaded item. toShowUiModel does the most work. It resolves the
 * broadcast date, parses the play-next time code into seconds and picks a series image. After the
 * model is built, it matches a ChannelType by channel name. fromTileItem and fromDownloadShow fill
 * only what their source carries and set empty strings, zeros, fixed enum values and an empty
 * AnalyticsV2 elsewhere. All methods are static and share no state.
 */
package com.welmeren.common.data.mappers;

import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class ShowMapper {
    /**
     * Requires showResponse and its Show to be non-null. The Series may be null, in which case
     * seriesId and seriesTitle are null and only the show's own series image can be used. When
     * isUpcoming is true, the tile type is forced to EPG_UPCOMING whatever SSMapper.toTileType
     * returns.
     */
    public static ShowUiModel toShowUiModel(ShowResponse showResponse, String playlist, boolean isUpcoming) {

        Show show = showResponse.getShow();
        Series series = showResponse.getSeries();

        List<SectionUiModel> sectionUiModels = SSMapper.toSections(showResponse.getSections());
        LogoPosition logoPosition = LogoPosition.fromString(show.getLogoPosition());
        AssetType assetType = AssetType.fromString(show.getAssetType());
        TileType tileType = SSMapper.toTileType(show.getType(), show.getAssetType());

        // The aired date wins over the start date. If both are null, the broadcast date stays
        // null.
        Date dateBroadCast = show.getAired() != null ? show.getAired() : show.getStart();
        DateTime broadcastDateTimeUTC = null;

        if (dateBroadCast != null) {
            broadcastDateTimeUTC = new DateTime(dateBroadCast);
        }

        // Accepts H:M:S with hours 0 to 23 and minutes and seconds 0 to 59, each written with one
        // or two digits. So "1:5:9" and "01:05:09" pass, while "24:00:00" and "1:60:00" fail and
        // leave playNextTime null.
        Pattern regex = Pattern.compile("^([01]?\\d|2[0-3]):([0-5]?\\d):([0-5]?\\d)$");
        Integer playNextTime = null;

        if (show.getPlayNextTimeCode() != null && regex.matcher(show.getPlayNextTimeCode()).matches()) {
            try {
                // The formatter reads hours, minutes and seconds separated by colons, and
                // toStandardSeconds folds them into one count, so "01:02:03" becomes 1*3600 + 2*60
                // + 3 = 3723 seconds. A parse failure is printed and leaves playNextTime null
                // instead of failing the whole mapping.
                PeriodFormatter timeFormatter = new PeriodFormatterBuilder()
                        .appendHours()
                        .appendLiteral(":")
                        .appendMinutes()
                        .appendLiteral(":")
                        .appendSeconds()
                        .toFormatter();

                playNextTime = timeFormatter.parsePeriod(show.getPlayNextTimeCode())
                        .toStandardSeconds()
                        .getSeconds();

            } catch (NullPointerException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        ShowUiModel.Builder builder = ShowUiModel.builder()
                .id(show.getId())
                .uvid(show.getUvid())
                .title(show.getTitle())
                .image(Utils.stripWidthParam(show.getImage()))
                .languages(show.getLanguages())
                .genre(show.getGenre())
                .synopsis(show.getSynopsis())
                .duration(show.getDuration())
                .cast(show.getCast())
                .director(show.getDirector())
                .guidance(show.getGuidance())
                .sections(sectionUiModels)
                .tileType(isUpcoming ? TileType.EPG_UPCOMING : tileType)
                .broadcastDate(broadcastDateTimeUTC)
                .analytics(show.getAnalytics())
                .playlist(playlist)
                .channelName(show.getChannelName())
                .logo(show.getLogo())
                .logoPosition(logoPosition)
                .seriesId(series != null ? series.getId() : null)
                .seriesTitle(series != null ? series.getTitle() : null);

        // The show's own series image takes priority when it is non-empty. Otherwise the Series
        // image is used, or null when there is no Series.
        String seriesIcon = null;
        if (!TextUtils.isEmpty(show.getSeriesImage())) {
            seriesIcon = show.getSeriesImage();
        } else {
            seriesIcon = series != null ? series.getImage() : null;
        }


        // downloadable is true only when the API value equals 1. Any other number maps to false.
        ShowUiModel showUiModel = builder
                .seriesImage(seriesIcon)
                .season(show.getSeason())
                .downloadable(show.getDownloadable() == 1)
                .episode(show.getEpisode())
                .entitlements(show.getEntitlements())
                .assetType(assetType)
                .label(show.getLabel())
                .mediaType(show.getMediaType())
                .playNextTime(playNextTime)
                .build();

        // Runs after build and writes the public field directly. It picks the first ChannelType
        // whose display name equals the channel name ignoring case. With a null or unmatched
        // channel name, the field keeps whatever the builder gave it.
        for (ChannelType channelType : ChannelType.values()) {
            if (channelType.getDisplayName().equalsIgnoreCase(showUiModel.getChannelName())) {
                showUiModel.channelType = channelType;
                break;
            }
        }

        return showUiModel;
    }


    /**
     * Builds a lighter model from a tile. Fields a tile lacks get empty strings, season 0,
     * downloadable false, LogoPosition.UNKNOWN, an empty AnalyticsV2 and null sections, and no
     * series fields are set. A null duration becomes 0, otherwise the value is narrowed with
     * intValue. The episode text goes through Utils.parseIntSafe.
     */
    public static ShowUiModel fromTileItem(TileItemUiModel tileItemUiModel) {
        // For LIVE and PROGRAMME tiles with an empty playlist, the tile id is used as the playlist
        // instead. So a live tile with id "x" and no playlist gets playlist "x".
        String title = tileItemUiModel.getPlaylist();

        if (TextUtils.isEmpty(title) && (tileItemUiModel.getTileType() == TileType.LIVE || tileItemUiModel.getTileType() == TileType.PROGRAMME)) {
            title = tileItemUiModel.getId();
        }

        return ShowUiModel.builder()
                .id(tileItemUiModel.getId())
                .title(tileItemUiModel.getTitle())
                .image(tileItemUiModel.getImage())
                .entitlements(tileItemUiModel.getEntitlements())
                .languages("")
                .genre("")
                .synopsis(TextUtils.isEmpty(tileItemUiModel.getSynopsis()) ? "" : tileItemUiModel.getSynopsis())
                .guidance(tileItemUiModel.getGuidance())
                .duration(tileItemUiModel.getDuration() != null ? tileItemUiModel.getDuration().intValue() : 0)
                .cast("")
                .director("")
                .guidance(TextUtils.isEmpty(tileItemUiModel.getGuidance()) ? "" : tileItemUiModel.getGuidance())
                .sections(null)
                .tileType(tileItemUiModel.getTileType())
                .broadcastDate(tileItemUiModel.getBroadcastDate())
                .analytics(AnalyticsV2.newBuilder().build())
                .logo("")
                .logoPosition(LogoPosition.UNKNOWN)
                .season(0)
                .downloadable(false)
                .episode(Utils.parseIntSafe(tileItemUiModel.getEpisode()))
                .playlist(title)
                .channelName(tileItemUiModel.getChannelName())
                .assetType(tileItemUiModel.getAssetType())
                .build();
    }

    /**
     * Always marks the model downloadable, with no playlist, broadcast date or series fields, and
     * with episode and season 0.
     */
    public static ShowUiModel fromDownloadShow(DownloadShowUiModel download) {
        TileType tileType = TileType.VOD;
        AssetType assetType = AssetType.VIDEO;
        // Only AUDIO media changes the defaults, giving AUDIO tile and asset types. Every other
        // media type keeps VOD and VIDEO.
        switch (download.getMediaType()) {
            case AUDIO:
                tileType = TileType.AUDIO;
                assetType = AssetType.AUDIO;
                break;
        }
        return ShowUiModel.builder()
                .id(download.getId())
                .title(download.getTitle())
                .assetType(assetType)
                .image(download.getImage())
                .languages("")
                .genre("")
                .synopsis(download.getSynopsis())
                .guidance("")
                .duration(150)
                .cast("")
                .director("")
                .guidance("")
                .sections(null)
                .tileType(tileType)
                .broadcastDate((DateTime) null)
                .analytics(AnalyticsV2.newBuilder().build())
                .playlist(null)
                .logo("")
                .logoPosition(LogoPosition.UNKNOWN)
                .seriesId(null)
                .seriesTitle(null)
                .seriesImage(null)
                .episode(0)
                .season(0)
                .downloadable(true)
                .build();
    }
}
