/*
 * Backs the top-level downloads list, which mixes single shows (view type 1) and series (view type
 * 2) in one list of DownloadItemUiModel. The view type picks which holder is inflated and bound,
 * and each holder gets the matching listener plus this adapter. New data arrives through
 * updateItems, which runs a DiffUtil pass against the current list so only changed rows are
 * redrawn. Swipe-to-dismiss from ItemTouchHelperAdapter is forwarded to the show or series
 * listener, which decides whether to call removeItem. Edit mode is one flag passed to every bind.
 */
package com.welmeren.presentation.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Replaced as a whole by updateItems and shrunk in place by removeItem; indexes into it are
     * the adapter positions.
     */
    private List<DownloadItemUiModel> items = new ArrayList<>();
    private final DownloadedItemListener.DownloadedShowListener showListener;
    private final DownloadedItemListener.DownloadedSeriesListener seriesListener;
    private boolean editMode = false;

    public DownloadsAdapter(DownloadedItemListener.DownloadedShowListener showListener, DownloadedItemListener.DownloadedSeriesListener seriesListener) {
        this.showListener = showListener;
        this.seriesListener = seriesListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a show row; any other type becomes a series row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_show_item, parent, false);
            return new DownloadShowViewHolder(view, showListener, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_series_item, parent, false);
            return new DownloadSeriesViewHolder(view, seriesListener, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates with an empty payload list, so a plain bind of a series row takes the
        // full-bind path.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        switch (getItemViewType(position)) {
            // Show rows ignore payloads and are rebound in full.
            case 1:
                ((DownloadShowViewHolder) holder).bind((DownloadShowUiModel) items.get(position), editMode);
                break;
            case 2:
                // A payload means only part of the series row changed.
                if (!payloads.isEmpty()) {
                    ((DownloadSeriesViewHolder) holder).bindDetails((DownloadSeriesUiModel) items.get(position), editMode);
                } else {
                    ((DownloadSeriesViewHolder) holder).bind(((DownloadSeriesUiModel) items.get(position)), editMode);
                }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a DownloadShowUiModel maps to type 2 and is cast to
        // DownloadSeriesUiModel when bound.
        return items.get(position) instanceof DownloadShowUiModel ? 1 : 2;
    }

    /**
     * Inside the callback, DownloadsAdapter.this.items is the old list and the parameter items is
     * the new one; the field is swapped only after the diff has been dispatched.
     */
    public void updateItems(List<DownloadItemUiModel> items) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows match only when both are the same kind and their ids are equal; a show and
                // a series with the same id count as different rows, giving a removal plus an
                // insertion.
                if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadShowUiModel && items.get(newItemPosition) instanceof DownloadShowUiModel) {
                    return ((DownloadShowUiModel) DownloadsAdapter.this.items.get(oldItemPosition)).getId().equals(((DownloadShowUiModel) items.get(newItemPosition)).getId());
                } else if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadSeriesUiModel && items.get(newItemPosition) instanceof DownloadSeriesUiModel) {
                    return ((DownloadSeriesUiModel) DownloadsAdapter.this.items.get(oldItemPosition)).getId().equals(((DownloadSeriesUiModel) items.get(newItemPosition)).getId());
                }
                return false;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Relies on the models' equals; matched rows that are not equal are reported as
                // changed.
                return DownloadsAdapter.this.items.get(oldItemPosition).equals(items.get(newItemPosition));
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // DiffUtil calls this only for rows that match but differ in content; a non-null
                // payload reaches the three-argument bind, where a series row takes the
                // bindDetails path.
                if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadShowUiModel && items.get(newItemPosition) instanceof DownloadShowUiModel) {
                    return "SHOW_PAYLOAD";
                } else if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadSeriesUiModel && items.get(newItemPosition) instanceof DownloadSeriesUiModel) {
                    return "SERIES_PAYLOAD";
                }
                return null;
            }
        }).dispatchUpdatesTo(this);
        this.items = items;
    }

    @Override
    public void onItemDismiss(int position) {
        if (items.get(position) instanceof DownloadShowUiModel) {
            showListener.onShowDelete(position, ((DownloadShowUiModel) items.get(position)));
        } else if (items.get(position) instanceof DownloadSeriesUiModel) {
            seriesListener.onSeriesDelete(position, ((DownloadSeriesUiModel) items.get(position)));
        }
    }

    void toggleEditMode() {
        // notifyDataSetChanged rebinds every row so each one picks up the new flag.
        editMode = !editMode;
        notifyDataSetChanged();
    }

    /**
     * Removes one row without a diff; for example, removing position 2 of 5 shifts the last two
     * rows up to positions 2 and 3.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
