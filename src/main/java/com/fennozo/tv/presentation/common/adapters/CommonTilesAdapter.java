/*
 * Binds Tile objects into RecyclerView items inflated from a layout the caller chooses. Each item
 * shows the language, the title, an optional label and a center-cropped image, and a click on it
 * goes to an OnTileSelectedListener. The list stays empty until setData supplies one.
 */
package com.fennozo.tv.presentation.common.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.presentation.helpers.GlideHelper;
import com.fennozo.tv.presentation.view_holders.TileVHolder;

import java.util.List;

public class CommonTilesAdapter extends RecyclerView.Adapter<TileVHolder> {

    private List<Tile> tiles;
    private OnTileSelectedListener onTileSelectedListener;
    /**
     * Protected so subclasses can use the tile layout; every holder is inflated from it.
     */
    protected int layoutResId;
    private boolean isLabelRequired;

    /**
     * @param onTileSelectedListener notified when a tile is clicked
     * @param layoutResId            layout resource id which represents a tile
     * @param isLabelRequired        if true, shows the tile's label in the labelTextV view of a tile
     */
    public CommonTilesAdapter(OnTileSelectedListener onTileSelectedListener, int layoutResId, boolean isLabelRequired) {
        this.onTileSelectedListener = onTileSelectedListener;
        this.layoutResId = layoutResId;
        this.isLabelRequired = isLabelRequired;
    }

    @Override
    public TileVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new TileVHolder(view);
    }

    @Override
    public void onBindViewHolder(TileVHolder vHolder, int position) {
        Tile tile = tiles.get(position);
        vHolder.langTextV.setText(tile.getLanguage());
        // Both visibility branches run on every bind because holders are recycled, and a title
        // hidden for an earlier tile would otherwise stay hidden.
        if (tile.getTitle().isEmpty()) {
            vHolder.titleTextV.setVisibility(View.GONE);
        } else {
            vHolder.titleTextV.setVisibility(View.VISIBLE);
            vHolder.titleTextV.setText(tile.getTitle());
        }
        // The label shows only when the adapter was built with isLabelRequired and the tile's
        // label is not the empty string.
        if (isLabelRequired && !"".equals(tile.getLabel())) {
            vHolder.labelTextV.setVisibility(View.VISIBLE);
            vHolder.labelTextV.setText(tile.getLabel());
        } else {
            vHolder.labelTextV.setVisibility(View.GONE);
        }
        GlideHelper.loadImageCenterCrop(tile.getImage(), vHolder.tileImageV);
        // A new listener on each bind captures this tile, so a recycled view never reports the
        // tile it showed before.
        vHolder.rootV.setOnClickListener(view -> onTileSelectedListener.onTileSelected(tile));
    }

    @Override
    public int getItemCount() {
        return tiles == null ? 0 : tiles.size();
    }

    /**
     * Keeps the given list itself and redraws every item; passing null shows nothing.
     */
    public void setData(List<Tile> tiles) {
        this.tiles = tiles;
        notifyDataSetChanged();
    }
}
