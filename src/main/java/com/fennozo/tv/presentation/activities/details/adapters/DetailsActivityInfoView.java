/*
 * Shows the metadata panel of a details screen by inflating a layout of six text rows, binding
 * them, and filling each row from a BaseDetails object. setData formats each non-empty value into
 * its string resource, renders the result as HTML, and hides the row when the value is empty. The
 * genre row depends on the concrete subtype: a Series gives a category and a Show gives a genre.
 * The view can be built from code or XML, and setData is called afterwards with the loaded
 * details.
 */
package com.fennozo.tv.presentation.activities.details.adapters;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrivex.common.data.model.details.BaseDetails;
import com.lorrivex.common.data.model.details.Series;
import com.lorrivex.common.data.model.details.Show;
import com.fennozo.tv.R;

public class DetailsActivityInfoView extends LinearLayout {
    @BindView(R.id.directorV)
    public TextView directorV;
    @BindView(R.id.castV)
    public TextView castV;
    @BindView(R.id.durationV)
    public TextView durationV;
    @BindView(R.id.genreV)
    public TextView genreV;
    @BindView(R.id.languageV)
    public TextView languageV;
    @BindView(R.id.guidanceV)
    public TextView guidanceV;

    public DetailsActivityInfoView(Context context) {
        super(context);
        init(context);
    }

    public DetailsActivityInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors funnel here. Passing this as the root attaches the inflated rows as
     * children of this LinearLayout. Binding has to come after inflation, or the row ids would not
     * yet exist to be found.
     */
    private void init(Context context) {
        inflate(context, R.layout.expandable_panel_details_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Each getter must return a non-null string, since equals is called on it directly. A cast of
     * "A, B" fills the cast row from the cast resource formatted with that value, while a cast of
     * "" sets the row to GONE and gives it no text.
     */
    public void setData(BaseDetails baseDetailsData) {
        if (!baseDetailsData.getCast().equals("")) {
            String castValue = getResources().getString(R.string.cast, baseDetailsData.getCast());
            // Html.fromHtml parses the formatted string, so any markup in the resource shows as
            // styled text instead of literal tags.
            castV.setText(Html.fromHtml(castValue));
        } else {
            castV.setVisibility(View.GONE);
        }
        if (!baseDetailsData.getDirector().equals("")) {
            String directorValue = getResources().getString(R.string.director, baseDetailsData.getDirector());
            directorV.setText(Html.fromHtml(directorValue));
        } else {
            directorV.setVisibility(View.GONE);
        }
        if (!baseDetailsData.getDurationFormatted().equals("")) {
            String durationValue = getResources().getString(R.string.duration, baseDetailsData.getDurationFormatted());
            durationV.setText(Html.fromHtml(durationValue));
        } else {
            durationV.setVisibility(View.GONE);
        }
        if (!baseDetailsData.getLanguages().equals("")) {
            String languageValue = getResources().getString(R.string.language, baseDetailsData.getLanguages());
            languageV.setText(Html.fromHtml(languageValue));
        } else {
            languageV.setVisibility(View.GONE);
        }
        if (!baseDetailsData.getGuidance().equals("")) {
            String guidanceValue = getResources().getString(R.string.guidance, baseDetailsData.getGuidance());
            guidanceV.setText(Html.fromHtml(guidanceValue));
        } else {
            guidanceV.setVisibility(View.GONE);
        }
        setGenreV(baseDetailsData);
    }

    /**
     * Only Series and Show are handled. A Series fills the row from getCategory with the category
     * resource, and a Show fills it from getGenre with the genre resource; any other subtype
     * leaves the row untouched.
     */
    private void setGenreV(BaseDetails baseDetailsData) {
        if (baseDetailsData instanceof Series) {
            Series series = (Series) baseDetailsData;
            if (!series.getCategory().equals("")) {
                String genreValue = getResources().getString(R.string.category, series.getCategory());
                genreV.setText(Html.fromHtml(genreValue));
            } else {
                genreV.setVisibility(View.GONE);
            }
        } else if (baseDetailsData instanceof Show) {
            Show show = (Show) baseDetailsData;
            if (!show.getGenre().equals("")) {
                String genreValue = getResources().getString(R.string.genre, show.getGenre());
                genreV.setText(Html.fromHtml(genreValue));
            } else {
                genreV.setVisibility(View.GONE);
            }
        }
    }
}
