/*
 * Tile holder for live TV items. It binds its views with ButterKnife on top of the lookups
 * TileVHolder already does, then hides the overlay and the text area when the layout contains
 * them.
 */
package com.fennozo.tv.presentation.view_holders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennozo.tv.R;

public class LiveTvVHolder extends TileVHolder {
  @BindView(R.id.rootV)
  public View rootV ;
  /**
   * Optional view: layouts without this id leave the field null, which is why the constructor
   * checks it before hiding it.
   */
  @Nullable
  @BindView(R.id.overlay_view)
  public View overlayView ;

  @Nullable
  @BindView(R.id.text_area)
  public View textArea ;


  @BindView(R.id.tileImageV)
  public ImageView mainImage;

  @BindView(R.id.tile_title)
  public TextView titleTextV;

  @BindView(R.id.labelTextV)
  public TextView labelTextV;

  public LiveTvVHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this,itemView);
    if (overlayView != null)
       overlayView.setVisibility(View.GONE);
    if (textArea != null)
      textArea.setVisibility(View.GONE);
  }
}
