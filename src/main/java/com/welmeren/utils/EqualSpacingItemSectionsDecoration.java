/*
 * Gives items of the four grid display types half of spacing_medium on every side, so with 16 px
 * each side gets 8 and neighbouring items sit 16 apart; items of any other display type get no
 * offsets.
 */
package com.welmeren.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.models.DisplayType;
import com.fennozo.tv.R;

public class EqualSpacingItemSectionsDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getAdapter().getItemViewType(parent.getLayoutManager().getPosition(view));
        // The adapter's view type is read as a DisplayType ordinal, so a view type outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        DisplayType displayType = DisplayType.values()[index];
        switch (displayType) {
            case LARGE_GRID:
            case SMALL_GRID:
            case LARGE_GRID_2x3:
            case SMALL_GRID_2x3:
                int spacing = view.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
                applySpacing(outRect, spacing);
                break;
        }
    }

    private void applySpacing(Rect outRect, int spacing) {
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = spacing / 2;
        outRect.top = spacing / 2;
    }
}
