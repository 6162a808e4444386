/*
 * Extends BaseDetails with genre, label, external id and series title. It also builds a display
 * title that prefixes the series name when one is present.
 */
package com.lorrivex.common.data.model.details;

import com.lorrivex.common.presentation.helpers.Utils;

public class Show extends BaseDetails {
    private String genre, label, external_id, series_title, media_type;

    public String getGenre() {
        return Utils.getString(genre);
    }

    public String getLabel() {
        return Utils.getString(label);
    }

    public String getExternal_id() {
        return Utils.getString(external_id);
    }

    /**
     * Returns the raw field, not the Utils.getString form used by the other getters.
     */
    public String getSeries_title() {
        return series_title;
    }

    /**
     * Checks the series title through Utils.getString, then joins the raw series title and
     * getTitle() with ": ". For example, series "Nature" and title "Rivers" give "Nature: Rivers".
     * An empty series title yields the title alone.
     */
    public String getFormattedTitle() {
        return !Utils.getString(series_title).isEmpty() ? series_title + ": " + getTitle()
                : getTitle();
    }

    @Override
    public String toString() {
        return super.toString() + " \nlabel : " + getLabel() + " \nseriesTitle " + getSeries_title();
    }
}
