/*
 * Shows programme tiles in a RecyclerView, each row a ProgrammeView. setItems replaces the list
 * and redraws every row. With the TODAY filter it first drops programmes that have already ended,
 * and with any other filter it shows the list as given.
 */
package com.welmeren.presentation.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.datetime.DateFilter;
import com.welmeren.presentation.details.widget.ProgrammeView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ProgrammeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * setItems stores null when a null list comes with a non-TODAY filter, and getItemCount counts
     * that as zero rows.
     */
    private java.util.List<com.welmeren.common.presentation.models.TileItemUiModel> items = new ArrayList<>();

    public ProgrammeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row has the same view type, so viewType is ignored and a plain ProgrammeView
        // serves as the row.
        ProgrammeView programmeView = new ProgrammeView(context);

        return new ProgrammeViewHolder(programmeView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProgrammeViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<TileItemUiModel> items, DateFilter dateFilter) {
        if (dateFilter == DateFilter.TODAY) {
            // Example: at 20:00, a programme ending at 20:30 is kept and one that ended at 19:59
            // is dropped.
            this.items = filterUpcoming(items);
        } else {
            // This stores the caller's list reference itself, so later changes to that list appear
            // at the next redraw.
            this.items = items;
        }

        // The list is replaced as a whole rather than edited, so a full refresh is signalled.
        notifyDataSetChanged();
    }

    // Keeps only the items that end after the current moment: the one on air and those to come
    private List<TileItemUiModel> filterUpcoming(List<TileItemUiModel> items) {
        DateTime now = new DateTime();
        List<TileItemUiModel> updatedItems = new ArrayList<>();

        for (TileItemUiModel item : items) {
            // Programmes without an end date are dropped.
            if (item.getEndDate() != null && item.getEndDate().isAfter(now.getMillis())) {
                updatedItems.add(item);
            }
        }

        return updatedItems;
    }

    static class ProgrammeViewHolder extends RecyclerView.ViewHolder {

        ProgrammeView programmeView;

        ProgrammeViewHolder(View itemView) {
            super(itemView);

            // The cast holds because onCreateViewHolder always passes in a ProgrammeView.
            programmeView = (ProgrammeView) itemView;
        }

        void bind(TileItemUiModel item) {
            programmeView.setData(item);
        }
    }
}
