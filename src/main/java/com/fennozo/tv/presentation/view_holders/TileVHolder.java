/*
 * Base tile holder that looks up its views by id once, in the constructor. Any id that is absent
 * from the inflated layout leaves its field null, so code that reuses the holder with other
 * layouts must check those fields for null.
 */
package com.fennozo.tv.presentation.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennozo.tv.R;

public class TileVHolder extends RecyclerView.ViewHolder {
  /**
   * LiveTvVHolder declares fields with the same names. In that subclass, those fields hide these
   * ones rather than replace them.
   */
  public View rootV ;
  public ImageView tileImageV;
  public TextView labelTextV;
  public TextView titleTextV;
  public TextView langTextV;


  public TileVHolder(View itemView) {
    super(itemView);
    rootV = itemView.findViewById(R.id.rootV) ;
    tileImageV= itemView.findViewById(R.id.tileImageV);
    labelTextV= itemView.findViewById(R.id.labelTextV);
    titleTextV= itemView.findViewById(R.id.tile_title);
    langTextV= itemView.findViewById(R.id.langTv);

  }
}
