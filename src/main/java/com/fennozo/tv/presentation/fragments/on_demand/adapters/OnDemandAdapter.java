/*
 * Gives each section one row made of a header and a horizontal tile list inside the row's view
 * holder. Binding a row replaces the inner tile adapter's data with that section's tiles and sets
 * the title. The show-more tap is enabled only for sections that ask for it. Tile taps go to the
 * listener given to each holder when it is created.
 */
package com.fennozo.tv.presentation.fragments.on_demand.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnShowMoreClickListener;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.view_holders.CommonTilesHorizontalRvVholder;

import java.util.List;

public class OnDemandAdapter extends RecyclerView.Adapter<CommonTilesHorizontalRvVholder> {
    private OnTileSelectedListener onTileSelectedListener;
    private OnShowMoreClickListener onShowAllClickListener;
    private List<Section> sections;

    public OnDemandAdapter(OnTileSelectedListener onTileSelectedListener, OnShowMoreClickListener onShowAllClickListener) {
        this.onTileSelectedListener = onTileSelectedListener;
        this.onShowAllClickListener = onShowAllClickListener;
    }

    @Override
    public CommonTilesHorizontalRvVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_tiles_recycle_view_view_holder, parent, false);
        // Every row holder gets the same tile-selection listener. The false flag is passed as is.
        return new CommonTilesHorizontalRvVholder(view, onTileSelectedListener, false);
    }

    @Override
    public void onBindViewHolder(CommonTilesHorizontalRvVholder holder, int position) {
        Section section = sections.get(position);
        // Replaced on every bind, so a recycled row never shows tiles from the section it held
        // before.
        holder.getTilesAdapter().setData(section.getTiles());
        holder.titleTextV.setText(section.getTitle());

        // When no show-more link is needed, INVISIBLE keeps the header's layout space, and the
        // click listener is cleared so a recycled header cannot open the previous section.
        if(section.isShowMoreLinkRequired()){
            holder.showMoreTv.setVisibility(View.VISIBLE);
            holder.topPartContainer.setOnClickListener(view -> onShowAllClickListener.onShowAllClick(section));
        } else {
            holder.showMoreTv.setVisibility(View.INVISIBLE);
            holder.topPartContainer.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first setData, so onBindViewHolder never reads a null list.
        return sections == null ? 0 : sections.size();
    }

    public void setData(List<Section> sections){
        // notifyDataSetChanged rebinds every row, which also reloads each row's inner tile list.
        this.sections = sections;
        notifyDataSetChanged();
    }
}
