/*
 * Shows each search result section as a titled row whose tiles go through the holder's own tiles
 * adapter; tile taps go to the listener given at construction.
 */
package com.fennozo.tv.presentation.activities.search.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.view_holders.CommonTilesHorizontalRvVholder;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<CommonTilesHorizontalRvVholder> {

    private List<Section> sections;
    private OnTileSelectedListener onTileSelectedListener;


    public SearchAdapter(OnTileSelectedListener onTileSelectedListener) {
        this.onTileSelectedListener = onTileSelectedListener;
    }

    @Override
    public CommonTilesHorizontalRvVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_tiles_recycle_view_view_holder, parent, false);
        return new CommonTilesHorizontalRvVholder(itemView, onTileSelectedListener, false);
    }

    @Override
    public void onBindViewHolder(CommonTilesHorizontalRvVholder holder, int position) {
        // The tiles and the white title are set on every bind because holders are recycled between
        // sections.
        final Section section = sections.get(position);
        holder.getTilesAdapter().setData(section.getTiles());
        holder.titleTextV.setTextColor(Color.WHITE);
        holder.titleTextV.setText(section.getTitle());
    }

    @Override
    public int getItemCount() {
        // Before the first setData the list is null and the adapter shows no rows.
        return sections == null ? 0 : sections.size();
    }

    /**
     * Replaces the list reference itself and redraws all rows; no per-item change events are sent.
     */
    public void setData(List<Section> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }
}
