package com.welmeren.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    /**
     * A value of zero or less, including the -1 default, selects the uniform branch below.
     */
    private int spanCount;

    public EqualSpacingItemDecoration(int spacing) {
        this(spacing, -1);
    }

    public EqualSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (spanCount > 0) {
            int position = parent.getChildAdapterPosition(view);
            // The first column has no left offset and the last no right offset; every gap between
            // columns is spacing, and every column loses the same width.
            int column = position % spanCount;
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;
        } else {
            // Each side gets half the spacing, so two neighbours add up to the full gap. Spacing
            // 16 gives 8 + 8. Integer division drops odd remainders: spacing 15 gives 7 + 7 = 14.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;
        }
    }
}
