/*
 * Built entirely in code: a vertical layout holding a bold label above one programme line, hidden
 * at construction. bind either hides it or fills both texts and shows it, so it stays hidden until
 * a section with at least two tiles arrives.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.fennozo.tv.R;

import java.util.List;

/**
 * "Up next" line of a channel: the programme that follows the one on now (the second tile of the
 * channel's section). Hidden when the channel has nothing after the current programme.
 */
public class NextUpUi extends LinearLayout {

    private final TextView label;
    private final TextView programme;

    public NextUpUi(Context context) {
        this(context, null);
    }

    public NextUpUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        setPadding(padding, padding, padding, padding);
        label = new TextView(context);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        programme = new TextView(context);
        addView(label);
        addView(programme);
        setVisibility(GONE);
    }

    public void bind(SectionUiModel section, ResourceProvider resourceProvider) {
        List<TileItemUiModel> tiles = section.getTiles();
        // A null list, or one with fewer than two tiles, hides the line; a single tile means only
        // the current programme is known.
        if (tiles == null || tiles.size() < 2) {
            setVisibility(GONE);
            return;
        }
        TileItemUiModel next = tiles.get(1);
        label.setText(resourceProvider.getLocalizedString(R.string.play_next));
        // The start time comes before the title with two spaces between: a tile starting at 20:05
        // titled News reads "20:05  News". Without a start date, only the title shows.
        programme.setText(next.getStartDate() != null
                ? next.getStartDate().toString("HH:mm") + "  " + next.getTitle() : next.getTitle());
        setVisibility(VISIBLE);
    }
}
