/*
 * Lists season labels for SeriesPickerDialog, showing the selected one in bold full colour and the
 * others in a dimmed colour. A tap on a label reports its position through ItemClickedListener,
 * and a tap on an item's wrapper asks the dialog to close.
 */
package com.welmeren.presentation.sections;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.tv.R;

import java.util.List;

public class SeriesPickerAdapter extends RecyclerView.Adapter<SeriesPickerAdapter.ViewHolder> {

    private final ItemClickedListener listener;
    private List<String> labels;
    /**
     * Fixed for the adapter's lifetime; it only decides styling, and a value outside the list
     * simply styles no row as selected.
     */
    private int selectedIndex;

    /**
     * The dialog supplies this; positions are indexes into labels.
     */
    interface ItemClickedListener {
        void onItemClicked(int position);

        void onDismiss();
    }

    public SeriesPickerAdapter(List<String> labels, int index, ItemClickedListener clickedListener) {
        this.labels = labels;
        this.selectedIndex = index;
        this.listener = clickedListener;
    }

    @Override
    public SeriesPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_picker_dialog_item_layout, parent, false);

        return new SeriesPickerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SeriesPickerAdapter.ViewHolder holder, int position) {
        holder.title.setText(labels.get(position));

        holder.title.setTypeface(null, selectedIndex == position ? Typeface.BOLD : Typeface.NORMAL);

        // dimmed variant of the primary text colour for unselected items
        String secondaryColor = holder.itemView.getResources().getString(R.color.textColorPrimary).replaceFirst("ff", "66");

        holder.title.setTextColor(selectedIndex == position ?
                holder.itemView.getResources().getColor(R.color.textColorPrimary) :
                Color.parseColor(secondaryColor));

        holder.title.invalidate();
        // The position is captured when the row is bound, which holds because the label list never
        // changes inside this adapter.
        holder.title.setOnClickListener((v) -> onItemClick(position, v));
        holder.wrapper.setOnClickListener(v -> onWrapperClick(v));
    }

    private void onWrapperClick(View v) {
        listener.onDismiss();
    }

    private void onItemClick(int position, View v) {
        listener.onItemClicked(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View wrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.welmeren.R.id.text1);
            wrapper = itemView.findViewById(com.welmeren.R.id.season_picker_item_wrapper);
        }
    }
}
