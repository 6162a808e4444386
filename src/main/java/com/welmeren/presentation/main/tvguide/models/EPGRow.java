/*
 * Adapts one guide section into a channel for the EPG. The static factory copies the section's id,
 * title and image URL into immutable fields, which the overridden getters return, and equality and
 * hashing both go by the channel id alone.
 */
package com.welmeren.presentation.main.tvguide.models;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.ssepg.data.models.EPGChannel;

/**
 * A guide row: the channel a section of the day's guide stands for. Rows are equal when their
 * channel ids are.
 */
public class EPGRow extends EPGChannel {
    /**
     * Section id, title and image URL respectively; each may be null if the section's is.
     */
    private final String channelId;
    private final String channelName;
    private final String logoUrl;

    private EPGRow(String channelId, String channelName, String logoUrl) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.logoUrl = logoUrl;
    }

    public static EPGChannel fromSection(SectionUiModel section) {
        return new EPGRow(section.getId(), section.getTitle(), section.getImageUrl());
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Matches only another EPGRow with the same non-null id, so a plain EPGChannel with the
        // same id never matches, and a row with a null id matches no row.
        return o instanceof EPGRow && channelId != null && channelId.equals(((EPGRow) o).channelId);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, keeping equal rows on equal hashes.
        return channelId == null ? 0 : channelId.hashCode();
    }
}
