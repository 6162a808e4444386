/*
 * Row of page dots for a paged carousel. setPageCount rebuilds one ImageView per page from the
 * given icon and selects the first dot. setSelectedPage leaves exactly one dot selected, so the
 * icon can show its selected state.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmeren.sscomponents.SSPaginationView;

public class PaginationView extends LinearLayout implements SSPaginationView {

    private final int iconResId;

    public PaginationView(Context context, int iconResId) {
        super(context);
        this.iconResId = iconResId;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setPageCount(int count) {
        removeAllViews();

        // Old dots are removed first, so repeated calls never pile up; for example, a count of 3
        // gives three dots with index 0 selected.
        for (int i = 0; i < count; i++) {
            ImageView dash = new ImageView(getContext());
            dash.setImageResource(iconResId);
            dash.setPadding(5, 5, 5, 5);
            addView(dash);
        }

        setSelectedPage(0);
    }

    @Override
    public void setSelectedPage(int dashIndex) {
        int childCount = getChildCount();
        for (int j = 0; j < childCount; j++) {
            View dash = getChildAt(j);

            dash.setSelected(false);
        }
        // With no dots, for example after setPageCount(0), nothing is selected; otherwise
        // dashIndex must lie between 0 and the count minus one.
        if (childCount > 0) {
            getChildAt(dashIndex).setSelected(true);
        }
    }
}
