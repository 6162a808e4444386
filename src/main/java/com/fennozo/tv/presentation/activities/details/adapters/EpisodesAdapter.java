/*
 * Lists episode tiles in a RecyclerView, one wide tile per list entry, each showing image, title
 * and label. A tapped tile is reported to the listener given at construction. The list arrives
 * later through setData, which replaces it and redraws every row.
 */
package com.fennozo.tv.presentation.activities.details.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.helpers.GlideHelper;
import com.fennozo.tv.presentation.view_holders.TileVHolder;

import java.util.List;

public class EpisodesAdapter extends RecyclerView.Adapter<TileVHolder> {
    private List<Tile> tiles;
    private OnTileSelectedListener onTileSelectedListener;

    public EpisodesAdapter(OnTileSelectedListener onTileSelectedListener) {
        this.onTileSelectedListener = onTileSelectedListener;
    }

    @Override
    public TileVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_wider_tile, parent, false);

        return new TileVHolder(view);
    }

    /**
     * The tile is final so the click listener captures this position's tile at bind time.
     * Rebinding a recycled holder installs a new listener for its new tile.
     */
    @Override
    public void onBindViewHolder(TileVHolder holder, int position) {
        final Tile tile = tiles.get(position);

        GlideHelper.loadImage(tile.getImage(), holder.tileImageV);

        holder.titleTextV.setText(tile.getTitle());

        holder.labelTextV.setText(tile.getLabel());

        holder.rootV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTileSelectedListener.onTileSelected(tile);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until setData is called, tiles is null and the list shows no rows; a list of 5 tiles
        // gives 5 rows.
        return tiles == null ? 0 : tiles.size();
    }

    public void setData(List<Tile> tiles) {
        this.tiles = tiles;

        notifyDataSetChanged();
    }
}
