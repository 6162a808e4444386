/*
 * Converts a series API response into a SeriesUiModel for display. toSeriesUiModel takes the
 * Series out of the response and builds one season section per season through buildSeasonSections.
 * It converts the response's related sections through SSMapper.toSections, then puts both lists
 * and the series' own fields into a single builder chain. Both methods are static and keep no
 * state between calls, so they can be called in any order.
 */
package com.welmeren.common.data.mappers;

import com.welmeren.common.R;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.SeriesResponse;
import com.welmeren.common.data.models.api.models.Season;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SeriesMapper {

    /**
     * Dereferences seriesResponse and the Series it holds directly, so both must be non-null here,
     * even though buildSeasonSections on its own accepts a null series. Season sections and
     * related sections go into two separate model fields, seasons and sections, and genre is
     * always set to an empty string.
     */
    public static SeriesUiModel toSeriesUiModel(SeriesResponse seriesResponse, ResourceProvider resourceProvider) {

        Series series = seriesResponse.getSeries();
        List<SectionUiModel> seasonSections = buildSeasonSections(series, resourceProvider);
        List<SectionUiModel> sectionUiModels = SSMapper.toSections(seriesResponse.getSections());
        return SeriesUiModel.builder().id(series.getId())
                .title(series.getTitle())
                .image(Utils.stripWidthParam(series.getImage()))
                .languages(series.getLanguages())
                .genre("")
                .synopsis(series.getSynopsis())
                .cast(series.getCast())
                .director(series.getDirector())
                .guidance(series.getGuidance())
                .sections(sectionUiModels)
                .seasons(seasonSections)
                .build();
    }

    /**
     * Returns a new list with one SectionUiModel per season, in the order the seasons arrive. Each
     * is flagged isSeason and has no sub-sections. The list is empty rather than null when the
     * series or its season list is null.
     */
    private static List<SectionUiModel> buildSeasonSections(Series series, ResourceProvider resourceProvider) {
        List<SectionUiModel> sectionUiModels = new ArrayList<>();
        if (series == null || series.getSeasons() == null) {
            return sectionUiModels;
        }

        for (Season season: series.getSeasons()) {
            // Unknown or missing display types fall back to LARGE_ROW inside
            // DisplayType.getByDisplayType.
            DisplayType displayType = DisplayType.getByDisplayType(season.getDisplayType());
            LinkType linkType = LinkType.fromString(season.getType());
            List<TileItemUiModel> tiles = SSMapper.toTileItems(season.getTiles(), "", "",true,"", "");
            // The heading is the localized season label, one space, then the season's own title,
            // so a label L and season title 3 give "L 3".
            String title = resourceProvider.getLocalizedString(R.string.season_label) + " " + season.getTitle();
            sectionUiModels.add(SectionUiModel.builder()
                    .title(title)
                    .tiles(tiles)
                    .isSeason(true)
                    .displayType(displayType)
                    .linkType(linkType)
                    .subSections(null)
                    .build());
        }

        return sectionUiModels;
    }

}
