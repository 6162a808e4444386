/*
 * Adapter that shows one row per section: a title plus the row's own tiles adapter, filled with
 * that section's tiles. The listener given at construction goes to every view holder it creates,
 * and setData swaps the list and redraws every row.
 */
package com.fennozo.tv.presentation.activities.show_all.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.view_holders.CommonTilesHorizontalRvVholder;

import java.util.List;

public class MultipleSectionsAdapter extends RecyclerView.Adapter<CommonTilesHorizontalRvVholder> {
    private List<Section> sections;
    private OnTileSelectedListener onTileSelectedListener;

    public MultipleSectionsAdapter(OnTileSelectedListener onTileSelectedListener) {
        this.onTileSelectedListener = onTileSelectedListener;
    }

    @Override
    public CommonTilesHorizontalRvVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_tiles_recycle_view_view_holder, parent, false);
        // Each holder gets the same listener, so selecting a tile in any row reaches the one
        // passed to the constructor.
        return new CommonTilesHorizontalRvVholder(view, onTileSelectedListener, false);
    }

    @Override
    public void onBindViewHolder(CommonTilesHorizontalRvVholder holder, int position) {
        Section section = sections.get(position);
        holder.titleTextV.setText(section.getTitle());
        holder.getTilesAdapter().setData(section.getTiles());
    }

    @Override
    public int getItemCount() {
        // Before setData runs the list is null. This reports zero rows then, so onBindViewHolder
        // is not reached.
        return sections == null ? 0 : sections.size();
    }

    public void setData(List<Section> sections) {
        this.sections = sections;
        // The whole list is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged();
    }
}
