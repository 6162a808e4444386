/*
 * Draws a faint horizontal line under each visible child of a RecyclerView across the full canvas
 * width, in the given colour at alpha 10 of 255 with a 2 px stroke.
 */
package com.welmeren.presentation.sections;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NewSeriesItemDecoration extends RecyclerView.ItemDecoration {

  private final Paint paint = new Paint();

  public NewSeriesItemDecoration(int accent) {
    paint.setColor(accent);
    // Setting the alpha after the colour overrides the colour's own alpha.
    paint.setAlpha(10);
    paint.setStrokeWidth(2f);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent,
      RecyclerView.State state) {

    for (int i = 0; i < parent.getChildCount(); i++) {
      View view = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      // The line sits just below the child's bottom margin.
      final float dividerBottom = view.getBottom() + params.bottomMargin;
      final float dividerLeft = 0;
      final float dividerRight = c.getWidth();
      c.drawLine(dividerLeft, dividerBottom, dividerRight, dividerBottom,
          paint);
    }

    super.onDraw(c, parent, state);
  }
}
