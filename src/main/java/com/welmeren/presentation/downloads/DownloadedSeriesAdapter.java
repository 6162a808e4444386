/*
 * Feeds a RecyclerView of mixed header and show rows from one list, choosing the holder type from
 * each item's runtime class. setItems diffs the new list against the current one, dispatches the
 * changes and then swaps the list in. A dismiss from a show row comes back through onItemDismiss,
 * which only reports the show to the listener; the row stays until removeItem is called.
 * toggleEditMode flips a flag that every show bind reads.
 */
package com.welmeren.presentation.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadedSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Rows in display order. setItems replaces the list, and removeItem removes from whichever
     * list is currently held.
     */
    private List<DownloadItemUiModel> items = new ArrayList<>();
    private boolean inEditMode = false;

    private final DownloadedItemListener.DownloadedShowListener listener;

    public DownloadedSeriesAdapter(DownloadedItemListener.DownloadedShowListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any type other than 1 inflates a header, which matches the two values getItemViewType
        // returns.
        if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.download_show_item, parent, false);

            // The adapter passes itself as the touch adapter, so the holder's delete icon lands in
            // onItemDismiss.
            viewHolder = new DownloadShowViewHolder(view, listener, this);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.download_header_item, parent, false);

            viewHolder = new DownloadHeaderViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes an empty payload list so that full binds and payload binds share one path.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        switch (getItemViewType(position)) {
            // Show rows always rebind fully, payload or not, which refreshes the download state
            // and the tracker subscription.
            case 1:
                ((DownloadShowViewHolder) holder).bind((DownloadShowUiModel)items.get(position),
                        inEditMode);
                break;
            case 2:
                // Headers bind only on a full bind. Since getChangePayload returns null for
                // headers, a changed header always arrives with no payloads.
                if (payloads.isEmpty()) {
                    ((DownloadHeaderViewHolder) holder).bind((DownloadHeaderUiModel)items.get(position));
                }
                break;
        }
    }

    // 1 marks a show item, 2 a header item
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof DownloadShowUiModel) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DownloadItemUiModel> newItems) {
        // The diff reads the old rows from items, so items is replaced only after
        // dispatchUpdatesTo. Swapping it earlier would compare the new list with itself.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows match only within the same class: shows by id and headers by title. A show
                // and a header never match.
                if(items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof DownloadShowUiModel) {
                    DownloadShowUiModel oldItem = (DownloadShowUiModel)items.get(oldItemPosition);
                    DownloadShowUiModel newItem = (DownloadShowUiModel)newItems.get(newItemPosition);

                    return oldItem.getId().equals(newItem.getId());
                } else if(items.get(oldItemPosition) instanceof DownloadHeaderUiModel
                        && newItems.get(newItemPosition) instanceof DownloadHeaderUiModel) {
                    DownloadHeaderUiModel oldItem = (DownloadHeaderUiModel)items.get(oldItemPosition);
                    DownloadHeaderUiModel newItem = (DownloadHeaderUiModel)newItems.get(newItemPosition);

                    return oldItem.getTitle().equals(newItem.getTitle());
                } else {
                    return false;
                }
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // What counts as unchanged is defined by the model classes' equals.
                return items.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // A non-null payload lets the default item animator reuse the same holder for a
                // changed show, so the row updates in place. The string's value is never read.
                if(items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof DownloadShowUiModel) {
                    return "PAYLOAD";
                } else {
                    return null;
                }
            }
        }).dispatchUpdatesTo(this);

        this.items = newItems;
    }

    @Override
    public void onItemDismiss(int position) {
        // Dismissing a header is ignored; only shows can be deleted.
        if (items.get(position) instanceof DownloadShowUiModel) {
            listener.onShowDelete(position, (DownloadShowUiModel)items.get(position));
        }
    }

    /**
     * Later rows shift up by one. For example, removing position 2 of 5 leaves 4 rows, and the old
     * position 3 becomes 2.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A full refresh rebinds every visible show so each one slides its content for the new mode.
     */
    void toggleEditMode() {
        inEditMode = !inEditMode;
        notifyDataSetChanged();
    }
}
