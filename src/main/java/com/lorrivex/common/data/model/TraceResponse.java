/*
 * Response body with optional parts: lists of tiles, live entries, sections and related groups,
 * plus series, show, stream, carouselSection and tagID values. Getters return fields as stored,
 * except getSections, which filters.
 */
package com.lorrivex.common.data.model;

import com.lorrivex.common.data.model.details.Series;
import com.lorrivex.common.data.model.details.Show;
import com.lorrivex.common.data.model.section.CarouselSection;
import com.lorrivex.common.data.model.section.Section;

import java.util.ArrayList;
import java.util.List;

public class TraceResponse {

    private String title;

    private List<Tile> tiles;
    private List<Live> live;
    private List<Section> sections;
    private List<Related> related;
    private Series series;
    private Show show;
    private String stream;
    /**
     * Initialised to false, so a response that never sets it reads as not allowed.
     */
    private boolean allowed = false;
    private CarouselSection carouselSection;
    private String tagID;

    public boolean isAllowed() {
        return allowed;
    }

    public CarouselSection getCarouselSection() {
        return carouselSection;
    }

    public Series getSeries() {
        return series;
    }

    public Show getShow() {
        return show;
    }

    public List<Live> getLive() {
        return live;
    }

    public List<Related> getRelated() {
        return related;
    }

    public String getStream() {
        return stream;
    }

    public String getTitle() {
        return title;
    }

    public String getTagID() {
        return tagID;
    }

    public List<Tile> getTiles() {
        return tiles;
    }

    /**
     * Builds a new list on each call, keeping only sections with at least one tile. A null
     * sections field gives an empty list, never null. For example, sections whose tiles are of
     * size 2, of size 0 and null leave one section.
     */
    public List<Section> getSections() {
        List<Section> notEmptySections = new ArrayList<>();

        if(sections != null) {
            for (Section section : sections) {
                if (section.getTiles() != null && section.getTiles().size() > 0) {
                    notEmptySections.add(section);
                }
            }
        }

        return notEmptySections;
    }
}
