/*
 * Builds its row in code: a bold time column on the left, then a vertical stack of title over
 * subtitle. setData fills all three from one tile and can be called again on a reused row.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.fennozo.tv.R;

/**
 * One row of a channel's programme list: start time, then title and subtitle.
 */
public class ProgrammeView extends LinearLayout {

    private final TextView time;
    private final TextView title;
    private final TextView subtitle;

    public ProgrammeView(Context context) {
        super(context);
        // Full-width, wrapped-height RecyclerView layout params, so the row can serve as a list
        // item.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        setPadding(padding, padding, padding, padding);
        time = new TextView(context);
        time.setTypeface(Typeface.DEFAULT_BOLD);
        // Right padding only, which keeps a spacing_medium gap between the time and the title.
        time.setPadding(0, 0, padding, 0);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        subtitle = new TextView(context);
        texts.addView(title);
        texts.addView(subtitle);
        addView(time);
        addView(texts);
    }

    public void setData(TileItemUiModel item) {
        // A tile without a start date shows an empty time, leaving the column blank.
        time.setText(item.getStartDate() != null ? item.getStartDate().toString("HH:mm") : "");
        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());
        // The subtitle collapses when it is null or empty, so no blank line follows the title; the
        // next non-empty subtitle shows it again.
        subtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? GONE : VISIBLE);
    }
}
