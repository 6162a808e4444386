/*
 * Flattens a list of sections into one row list in which a String row is a section title and a
 * TileItemUiModel row is a station. getItemViewType picks the holder from the row's class, and
 * onBindViewHolder casts the row by the holder it gets, so the two must agree. setSections
 * replaces every row and the account source, then redraws the whole list.
 */
package com.welmeren.presentation.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.TileViewHolder;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio tab's list: each section's title, then its stations as tiles. A tap on a station goes
 * to the listener; the tiles show the user's access as the other tile lists do.
 */
public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TILE = 1;

    private final OnTileClickListener listener;
    private final ResourceProvider resourceProvider;
    /**
     * Not final: setSections swaps in the account source it is given, and every tile bound after
     * that uses it.
     */
    private AccountDataSource accountDataSource;
    /**
     * Section titles (String) and stations (TileItemUiModel) in display order.
     */
    private final List<Object> rows = new ArrayList<>();

    public RadioAdapter(OnTileClickListener listener, AccountDataSource accountDataSource,
                        ResourceProvider resourceProvider) {
        this.listener = listener;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Null sections give an empty list. A null or empty title adds no header, and null tiles add
     * nothing. Example: section A with two tiles and an untitled section with one tile give the
     * rows A, t1, t2, t3, four items.
     */
    public void setSections(List<SectionUiModel> sections, AccountDataSource accountDataSource) {
        this.accountDataSource = accountDataSource;
        rows.clear();
        if (sections != null) {
            for (SectionUiModel section : sections) {
                if (section.getTitle() != null && !section.getTitle().isEmpty()) {
                    rows.add(section.getTitle());
                }
                if (section.getTiles() != null) {
                    rows.addAll(section.getTiles());
                }
            }
        }
        // The rows are rebuilt wholesale, so the whole list is redrawn rather than single items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_TILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.radio_section_header, parent, false));
        }
        return new TileViewHolder(inflater.inflate(R.layout.tile_view_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // A HeaderViewHolder is only created for String rows, so the String cast holds; every
        // other row is a TileItemUiModel.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText((String) row);
        } else {
            ((TileViewHolder) holder).bind(accountDataSource, false, (TileItemUiModel) row, false,
                    tile -> listener.onTileClick(tile), resourceProvider);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public interface OnTileClickListener {
        void onTileClick(TileItemUiModel tile);
    }

    /**
     * Holds the inflated header view itself: the root of radio_section_header must be a TextView,
     * or the cast in the constructor throws ClassCastException.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }
}
