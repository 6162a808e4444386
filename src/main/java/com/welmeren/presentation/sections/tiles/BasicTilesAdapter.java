/*
 * Shows a list of tiles in one grid where all tiles share a single display type. The fragment
 * builds the adapter with a click listener, feature flags and display type. It then hands in the
 * tiles, account source and resource provider through setTiles, which triggers a full rebind. The
 * display type doubles as the view type and picks the tile layout, and each bind forwards the tile
 * and the flags to TileViewHolder.bind.
 */
package com.welmeren.presentation.sections.tiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.TileViewHolder;
import com.fennozo.tv.R;

import java.util.List;

public class BasicTilesAdapter extends RecyclerView.Adapter {
    private OnTileClickListener clickListener;
    private List<TileItemUiModel> tiles;
    private AccountDataSource accountDataSource;
    /**
     * tiles, accountDataSource and resourceProvider stay null until setTiles runs; getItemCount
     * returns 0 meanwhile, so no bind runs before they are set.
     */
    private ResourceProvider resourceProvider;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTileViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTile((TileViewHolder) holder, position);
    }

    private final FeatureFlagDataSource featureFlagDataSource;
    private final DisplayType displayType;

    BasicTilesAdapter(OnTileClickListener clickListener, FeatureFlagDataSource featureFlagDataSource, DisplayType displayType) {
        this.clickListener = clickListener;
        this.featureFlagDataSource = featureFlagDataSource;
        this.displayType = displayType;
    }

    public TileViewHolder createTileViewHolder(ViewGroup parent, int viewType) {
        // The view type is the display type's ordinal from getItemViewType, turned back into the
        // enum here.
        switch (DisplayType.values()[viewType]) {
            case LARGE_GRID_2x3:
            case SMALL_GRID_2x3:
            case PORTRAIT2X3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view_2x3, parent, false);
                return new TileViewHolder(view);
            }
            // Every display type except the 2x3 grids and portrait uses tile_view_grid.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view_grid, parent, false);
                return new TileViewHolder(view);
            }
        }
    }

    /**
     * The free-label flag is inverted here, so the holder's isTestApp argument is true when the
     * free label is not hidden.
     */
    public void bindTile(TileViewHolder holder, int position) {
        holder.bind(
                accountDataSource,
                !featureFlagDataSource.isFreeLabelHidden(),
                tiles.get(position),
                featureFlagDataSource.isEpisodeLabelEnabled(),
                clickListener,
                resourceProvider);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so one layout serves the whole list.
        return displayType.ordinal();
    }

    @Override
    public int getItemCount() {
        return tiles == null ? 0 : tiles.size();
    }

    public void setTiles(List<TileItemUiModel> tiles, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        this.tiles = tiles;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;

        // Rebinds every item, since the list is replaced wholesale without computing a diff.
        notifyDataSetChanged();
    }
}
