/*
 * Wraps guide items as EPG events so the guide grid can place them on its timeline. The static
 * fromTileItems walks the given TileItemUiModel list and computes a restriction flag from the
 * account's entitlement check and stored user id. It builds each tile through the private
 * constructor via createTile. The EPGEvent getters then read back the stored fields. compareStart
 * and compareTo place a tile before, around or after a given instant.
 */
package com.welmeren.presentation.main.tvguide.models;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.ssepg.data.models.EPGEvent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Data model class of module class(TileItemUiModel)
 */

public class EPGTile extends EPGEvent {

    /**
     * Casts its argument to DateTime, so callers must pass an instant rather than another event; a
     * different type throws ClassCastException.
     */
    @Override
    public  int compareTo(Object o) {
        return compareStart((DateTime) o);
    }

    /**
     * Fields are set once in the constructor and never changed, since no setters exist.
     */
    private String id;
    private String title;
    private TileType tileType;
    private DateTime startTime;
    private DateTime endTime;
    /**
     * fromTileItems fills this field from the item's category, and getCategory returns it.
     */
    private String imageUrl;
    /**
     * Holds the item's isNotAvailable value, which isLive returns.
     */
    private boolean notAvailable;
    /**
     * True only when the account has a user id and is not entitled to the item's tags.
     */
    private boolean restricted;
    private List<String> tags;

    private EPGTile(String id, String title, TileType tileType, DateTime startTime, DateTime endTime, String imageUrl, boolean notAvailable, boolean restricted, List<String> tags) {
        this.id = id;
        this.title = title;
        this.tileType = tileType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageUrl = imageUrl;
        this.notAvailable = notAvailable;
        this.restricted = restricted;
        this.tags = tags;
    }

    @Override
    public String getEventId() {
        return id;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * The description is the tile type's string form, not free text.
     */
    @Override
    public String getDescription() {
        return tileType.toString();
    }

    @Override
    public DateTime getStartTime() {
        return startTime;
    }

    @Override
    public DateTime getEndTime() {
        return endTime;
    }

    @Override
    public String getCategory() {
        return imageUrl;
    }

    @Override
    public boolean isLive() {
        return notAvailable;
    }

    @Override
    public boolean isRestricted() {
        return restricted;
    }

    public List<String> getTags() {
        return tags;
    }

    /*
    Compares the given time with the event's start and end time, both converted to UTC
     */
    @Override
    public int compareStart(DateTime now) {
        // Converting both bounds to UTC keeps the comparison on instants. An event from 10:00 to
        // 11:00 gives -1 at 11:30 (ended), 1 at 09:00 (not started) and 0 at 10:00 or 11:00,
        // because neither boundary test is strict on equality.
        final DateTime eventEndTime = new DateTime(getEndTime()).withZone(DateTimeZone.UTC);
        final DateTime eventStartTime = new DateTime(getStartTime()).withZone(DateTimeZone.UTC);
        if (eventEndTime.isBefore(now)) {
            return -1;
        }
        if (eventStartTime.isAfter(now)) {
            return 1;
        }
        return 0;
    }

    /*
      Create the list of tiles from the given tile items
     */

    public static List<EPGEvent> fromTileItems(List<TileItemUiModel> tileItems,
                                               final AccountDataSource accountDataSource) {
        // Output order and length match the input; each tile item yields exactly one tile.
        List<EPGEvent> tiles = new ArrayList<>();
        for (TileItemUiModel tileItem : tileItems) {
            // The entitlement check runs for every item, whether or not a user id is stored.
            boolean notEntitled = !accountDataSource.isEntitled(tileItem.getTags());
            // Without a stored user id the restricted flag stays false, whatever the entitlement
            // result.
            boolean hasAccountId = accountDataSource.getSharedPrefDataSource().getUserId() != null;
            tiles.add(createTile(
                    tileItem.getId(),
                    tileItem.getTitle(),
                    tileItem.getTileType(),
                    tileItem.getStartTime(),
                    tileItem.getEndTime(),
                    tileItem.getCategory(),
                    tileItem.isNotAvailable(),
                    hasAccountId && notEntitled,
                    tileItem.getTags()
            ));
        }
        return tiles;
    }

    /**
     * The "available" parameter receives the item's not-available flag and is stored as such.
     */
    private static EPGEvent createTile(String id, String title, TileType tileType, DateTime start, DateTime end, String category, boolean available, boolean restricted, List<String> tags) {
        return new EPGTile(id, title, tileType, start, end, category, available, restricted, tags);
    }

}
