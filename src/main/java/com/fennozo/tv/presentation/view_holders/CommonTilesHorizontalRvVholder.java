/*
 * Row holder for a titled horizontal strip of tiles. It binds its views with ButterKnife, then
 * gives the horizontal RecyclerView its own CommonTilesAdapter, which uses the wider tile layout.
 * Callers fill the strip through getTilesAdapter and set the public header views themselves.
 */
package com.fennozo.tv.presentation.view_holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.common.adapters.CommonTilesAdapter;

public class CommonTilesHorizontalRvVholder extends RecyclerView.ViewHolder {
  @BindView(R.id.topPartContainer)
  public View topPartContainer;

  @BindView(R.id.horizontal_recycler_view)
  public RecyclerView horizontalRv;
  @BindView(R.id.icon_view)
  public ImageView iconView;

  @BindView(R.id.separatorLine)
  public View separatorLine;

  @BindView(R.id.tile_title)
  public TextView titleTextV;

  @BindView(R.id.showMoreTextView)
  public TextView showMoreTv;
  @BindView(R.id.rootV)
  public View rootV ;

  private CommonTilesAdapter commonTilesRvAdapter;

  public CommonTilesHorizontalRvVholder(View itemView, OnTileSelectedListener onTileSelectedListener,boolean showCategoryLabel) {
    super(itemView);
    ButterKnife.bind(this,itemView);

    // Tile clicks go to the listener that was passed in, and showCategoryLabel is passed to the
    // adapter unchanged.
    commonTilesRvAdapter = new CommonTilesAdapter(onTileSelectedListener, R.layout.common_wider_tile, showCategoryLabel);
    // The list is horizontal and not reversed, so the first tile sits at the start edge.
    horizontalRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(),RecyclerView.HORIZONTAL,false));
    horizontalRv.setAdapter(commonTilesRvAdapter);
  }

  public CommonTilesAdapter getTilesAdapter(){
    return commonTilesRvAdapter;
  }

}
