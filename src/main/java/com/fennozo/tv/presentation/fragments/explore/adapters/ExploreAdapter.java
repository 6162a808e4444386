/*
 * Renders explore sections as a vertical list, where each row holds a title and a nested grid of
 * tiles. Each row holder builds its own grid RecyclerView and GridRecyclerViewAdapter once, and
 * binding a section only swaps the tile list in that inner adapter. The inner classes are
 * non-static, so tile clicks in any grid reach the outer adapter's OnTileSelectedListener.
 */
package com.fennozo.tv.presentation.fragments.explore.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.TraceAppMobile;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;
import com.fennozo.tv.presentation.helpers.GlideHelper;

import java.util.List;

public class ExploreAdapter extends RecyclerView.Adapter<ExploreAdapter.ViewHolder> {

    /**
     * Null until setData runs, and getItemCount treats null as an empty list.
     */
    private List<Section> sections;
    private OnTileSelectedListener onTileSelectedListener;


    public ExploreAdapter(OnTileSelectedListener onTileSelectedListener) {
        this.onTileSelectedListener = onTileSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_grid_blocks_main_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Section section = sections.get(position);
        holder.sectionTitle.setText(section.getTitle());
        // Reuses the holder's existing grid adapter rather than creating one per bind; setTiles
        // redraws the whole grid.
        holder.gridAdapter.setTiles(section.getTiles());

    }


    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    public void setData(List<Section> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so the nested grid adapter can reach onTileSelectedListener of the
     * enclosing ExploreAdapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sectionTitle)
        public TextView sectionTitle;
        @BindView(R.id.gridRecyclerView)
        public RecyclerView gridRecyclerView;
        public GridRecyclerViewAdapter gridAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before the setup below, which uses gridRecyclerView.
            ButterKnife.bind(this, itemView);

            // The column count comes from an integer resource; with a value of 3, seven tiles fill
            // rows of 3, 3 and 1.
            final int countOfViews = TraceAppMobile.getContext().getResources().getInteger(R.integer.common_tiles_count_in_a_row);
            gridAdapter = new GridRecyclerViewAdapter();
            gridRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), countOfViews));
            // The spacing decoration is added once per holder here; adding it on every bind would
            // stack the spacing. The common_gap_medium dimension is truncated to whole pixels.
            gridRecyclerView.addItemDecoration(new EqualSpacingItemDecoration((int) TraceAppMobile.getContext().getResources().getDimension(R.dimen.common_gap_medium), false));
            gridRecyclerView.setAdapter(gridAdapter);
        }


        public class GridRecyclerViewAdapter extends RecyclerView.Adapter<GridRecyclerViewAdapter.GridViewHolder> {
            private List<Tile> tiles;

            @Override
            public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_grid_blocks_item, parent, false);
                return new GridViewHolder(view);
            }

            @Override
            public void onBindViewHolder(GridViewHolder holder, int position) {
                Tile tile = tiles.get(position);
                // The listener captures this tile, so a recycled holder reports the tile it shows
                // now.
                holder.rootV.setOnClickListener(view -> onTileSelectedListener.onTileSelected(tile));
                // NO_UR_FOR_IMAGE marks a tile without an image; clearing the drawable keeps a
                // recycled holder from showing the previous tile's picture.
                if (!tile.getImage().equals("NO_UR_FOR_IMAGE"))
                    GlideHelper.loadImageWithCenterCrop(tile.getImage(), holder.imageView);
                else
                    holder.imageView.setImageDrawable(null);
            }

            @Override
            public int getItemCount() {
                return tiles == null ? 0 : tiles.size();
            }

            /**
             * Keeps the given list and redraws every cell; null leaves the grid empty.
             */
            public void setTiles(List<Tile> tiles) {
                this.tiles = tiles;
                notifyDataSetChanged();
            }

            /**
             * Inner to GridRecyclerViewAdapter; its views are bound by id through ButterKnife when
             * the holder is created.
             */
            public class GridViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.rootV)
                public View rootV;
                @BindView(R.id.exploreIv)
                public ImageView imageView;

                public GridViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }
}
