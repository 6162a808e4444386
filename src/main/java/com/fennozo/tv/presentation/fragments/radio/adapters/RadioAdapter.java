/*
 * Lays out radio content as a list of sections, each row showing a title above a nested grid of
 * station tiles. The outer adapter binds one Section per row. Each row holder owns a grid adapter
 * that receives that section's radios. Tile clicks go to the listener given to the outer adapter,
 * which the inner classes reach directly.
 */
package com.fennozo.tv.presentation.fragments.radio.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrivex.common.data.model.radio.Radio;
import com.lorrivex.common.data.model.radio.Section;
import com.lorrivex.common.presentation.interfaces.OnRadioTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.TraceAppMobile;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;
import com.fennozo.tv.presentation.helpers.GlideHelper;

import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {

    private List<Section> sections;
    /**
     * Used by the tile click handlers in GridRecyclerViewAdapter, which as a non-static inner
     * class can read this field of the enclosing adapter.
     */
    private OnRadioTileSelectedListener onRadioTileSelectedListener;

    public RadioAdapter(OnRadioTileSelectedListener onRadioTileSelectedListener) {
        this.onRadioTileSelectedListener = onRadioTileSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_grid_blocks_main_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled row keeps its own grid adapter and only swaps in this section's radios.
        Section section = sections.get(position);
        holder.sectionTitle.setText(section.getTitle());
        holder.gridAdapter.setTiles(section.getRadios());
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, shows as an empty list.
        return sections == null ? 0 : sections.size();
    }

    public void setData(List<Section> sections) {
        // Keeps the caller's list reference and redraws every row.
        this.sections = sections;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sectionTitle)
        public TextView sectionTitle;

        @BindView(R.id.gridRecyclerView)
        public RecyclerView gridRecyclerView;

        public GridRecyclerViewAdapter gridAdapter;

        /**
         * Runs once per created row, so each row gets one grid adapter, layout manager and spacing
         * decoration; doing this on bind would add another decoration each time a row is reused.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // SETUP RECYCLERVIEW
            int countOfViews = TraceAppMobile.getContext().getResources().getInteger(R.integer.common_tiles_count_in_a_row);
            gridAdapter = new GridRecyclerViewAdapter();
            gridRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), countOfViews));
            // getDimension gives pixels as a float, and the cast truncates it, e.g. 12.75 becomes
            // 12.
            gridRecyclerView.addItemDecoration(new EqualSpacingItemDecoration((int) TraceAppMobile.getContext().getResources().
                    getDimension(R.dimen.common_gap_medium), false));
            gridRecyclerView.setAdapter(gridAdapter);


        }



        public class GridRecyclerViewAdapter extends RecyclerView.Adapter<GridRecyclerViewAdapter.GridViewHolder> {

            private List<Radio> radios;

            @Override
            public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_grid_blocks_item, parent, false);
                return new GridViewHolder(view);
            }

            @Override
            public void onBindViewHolder(GridViewHolder holder, int position) {
                // Holders are reused, so the listener and image are reset on every bind; the else
                // branch keeps a reused tile from showing the previous station's image.
                Radio radio = radios.get(position);
                // The lambda captures this position's radio, so a reused holder reports the
                // station it now shows.
                holder.rootV.setOnClickListener(view -> onRadioTileSelectedListener.onRadioTileSelected(radio));
                // When the channel image is not a valid url, no image load is started for this
                // tile and its image is cleared.
                if (URLUtil.isValidUrl(radio.getChannelImage()))
                GlideHelper.loadImageWithCenterCrop(radio.getChannelImage(), holder.imageView);
                else
                holder.imageView.setImageDrawable(null);
            }

            @Override
            public int getItemCount() {
                return radios == null ? 0 : radios.size();
            }

            /**
             * Called from the outer onBindViewHolder each time a row is bound, replacing the whole
             * tile list.
             */
            public void setTiles(List<Radio> radios) {
                this.radios = radios;
                notifyDataSetChanged();
            }

            public class GridViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.exploreIv)
                public ImageView imageView;

                @BindView(R.id.rootV)
                public View rootV;

                public GridViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }

}
