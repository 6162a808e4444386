/*
 * Builds the home list for a RecyclerView: a header row at position 0 showing the carousel, then
 * one horizontal tile row per section. setData stores both parts and refreshes every row. Clicks
 * are not handled here; they go to the two listeners given at construction.
 */
package com.fennozo.tv.presentation.fragments.home.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.section.CarouselSection;
import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnShowMoreClickListener;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.view_holders.CommonTilesHorizontalRvVholder;
import com.fennozo.tv.presentation.view_holders.HomeHeaderViewH;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    private List<Section> sections;
    private OnTileSelectedListener onTileSelectedListener;
    private OnShowMoreClickListener onShowAllClickListener;
    /**
     * Public, and read here only when binding the header.
     */
    public CarouselSection carouselSection;

    public HomeAdapter(OnTileSelectedListener onTileSelectedListener,
                       OnShowMoreClickListener onShowAllClickListener) {
        this.onTileSelectedListener = onTileSelectedListener;
        this.onShowAllClickListener = onShowAllClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header gets a carousel holder, and every other row gets a horizontal tile-row
        // holder.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_header, parent, false);
            holder = new HomeHeaderViewH(view, onTileSelectedListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_tiles_recycle_view_view_holder, parent, false);
            holder = new CommonTilesHorizontalRvVholder(view, onTileSelectedListener,true);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_VIEW_TYPE_HEADER) {
            ((HomeHeaderViewH) holder).setAdapterDataAndListener(carouselSection);
        } else {
            // Position 0 is the header, so row p shows sections.get(p - 1); with 4 sections the
            // count is 5 and position 3 binds the third section.
            Section section = sections.get(position - 1);
            List<Tile> tiles = section.getTiles();
            CommonTilesHorizontalRvVholder commonTilesRvVholder = (CommonTilesHorizontalRvVholder) holder;
            commonTilesRvVholder.getTilesAdapter().setData(tiles);
            // Titles are shown upper-cased, whatever case the section data uses.
            commonTilesRvVholder.titleTextV.setText(section.getTitle().toUpperCase());
            // Both branches set the label's visibility and the click listener because holders are
            // recycled; otherwise a row could keep a previous section's link and listener.
            if (section.isShowMoreLinkRequired()) {
                commonTilesRvVholder.showMoreTv.setVisibility(View.VISIBLE);
                commonTilesRvVholder.topPartContainer.setOnClickListener(view -> onShowAllClickListener.onShowAllClick(section));
            } else {
                commonTilesRvVholder.showMoreTv.setVisibility(View.GONE);
                commonTilesRvVholder.topPartContainer.setOnClickListener(null);
            }
            // The icon is likewise set or hidden in every case: "live" and "radio" get their
            // icons, and any other id hides it.
            switch (section.getSectionId()) {
                case "live":
                    commonTilesRvVholder.iconView.setVisibility(View.VISIBLE);
                    commonTilesRvVholder.iconView.setImageResource(R.drawable.ic_tv_black_24dp);
                    break;
                case "radio":
                    commonTilesRvVholder.iconView.setVisibility(View.VISIBLE);
                    commonTilesRvVholder.iconView.setImageResource(R.drawable.ic_radio_black_24dp);
                    break;
                default:
                    commonTilesRvVholder.iconView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header is counted only once sections exist, so a null sections list shows nothing,
        // not even the carousel.
        return sections == null ? 0 : sections.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a section row.
        return position == 0 ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    public void setData(CarouselSection carouselSection, List<Section> sections) {
        this.sections = sections;
        this.carouselSection = carouselSection;
        notifyDataSetChanged();
    }
}
