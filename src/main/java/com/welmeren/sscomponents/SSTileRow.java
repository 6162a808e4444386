/*
 * Builds a vertical row with a header line above a horizontal RecyclerView whose item views come
 * from subclass hooks. The header holds a heading, a flexible spacer and an optional show-more
 * label with an icon. init creates the children and then applies 10 dp of padding, which this
 * class spreads over the children instead of itself and also reuses as the gap between items.
 * setData replaces the whole list and rebinds it. While a label is set, a click anywhere on the
 * header calls onShowMoreClick.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SSTileRow<DT, VH extends RecyclerView.ViewHolder> extends LinearLayout {

    TextView heading;
    TextView showMore;
    private ImageView showMoreIcon;
    RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private LinearLayout topSection;
    /**
     * Taken from the left padding; HorizontalDecoration inserts it before each item after the
     * first.
     */
    private int itemSpacing;

    public SSTileRow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setupTopSection(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalDecoration());
        recyclerView.setClipToPadding(false);
        adapter = new RecyclerAdapter();
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
        //Apply global padding.
        int padding = dpToPx(10);
        // This must run after setupTopSection and the RecyclerView exist, because the overridden
        // setPadding writes into them. At density 2.0 this is 20 px, and dpToPx truncates, so
        // density 1.5 gives 15.
        setPadding(padding, padding, padding, padding);
    }

    private void setupTopSection(Context context) {
        topSection = new LinearLayout(context);
        topSection.setOrientation(HORIZONTAL);
        addView(topSection);
        heading = new TextView(context);
        topSection.addView(heading);

        //Filler view to push the show more on to the far right.
        LayoutParams l = new LayoutParams(0, 10);
        // Zero width with weight 1 takes all leftover width, so the label and the icon end at the
        // right edge.
        l.weight = 1;
        View view = new View(context);
        view.setLayoutParams(l);
        topSection.addView(view);

        showMore = new TextView(context);
        topSection.addView(showMore);
        showMoreIcon = new ImageView(context);
        topSection.addView(showMoreIcon);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Hands the padding to the children rather than to the row. showMore drops its right side
        // and the icon its left side so the two sit together, and the list gets no top padding so
        // it sits close under the header.
        itemSpacing = left;
        heading.setPadding(left, top, right, bottom);
        showMore.setPadding(left, top, 0, bottom);
        showMoreIcon.setPadding(0, top, right, bottom);
        recyclerView.setPadding(left, 0, right, bottom);
    }

    public void setHeading(String text) {
        heading.setText(text);
    }

    public void setShowMoreLabel(String showMoreLabel) {
        // A null or empty label hides both the label and the icon and disables header clicks.
        if (showMoreLabel != null && !showMoreLabel.isEmpty()) {
            showMore.setVisibility(VISIBLE);
            showMore.setText(showMoreLabel);
            topSection.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShowMoreClick();
                }
            });
            showMoreIcon.setVisibility(VISIBLE);
        } else {
            showMore.setVisibility(GONE);
            showMoreIcon.setVisibility(GONE);
            topSection.setOnClickListener(null);
            // setOnClickListener marks the header clickable, so clearing the listener alone would
            // leave it clickable.
            topSection.setClickable(false);
        }
    }

    protected abstract void onShowMoreClick();

    protected abstract void bindViewHolder(VH vh, DT itemData);

    protected abstract VH createViewHolder(ViewGroup parent, int viewType);


    public void setData(List<DT> items) {
        adapter.setItems(items);
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<VH> {

        private List<DT> items = new ArrayList<>();

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SSTileRow.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            DT item = items.get(position);
            SSTileRow.this.bindViewHolder(holder, item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the caller's list itself and rebinds every item.
         */
        void setItems(List<DT> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    private class HorizontalDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect rect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                //Don't add padding to the first element.
                return;
            }
            // The first item is already inset by the list's left padding, and each later item gets
            // itemSpacing on its left.
            rect.left = itemSpacing;
        }
    }

    public TextView getHeading() {
        return heading;
    }

    public TextView getShowMore() {
        return showMore;
    }

    public ImageView getShowMoreIcon() {
        return showMoreIcon;
    }

    public static int dpToPx(int dp) {
        // Scales by the system display density and truncates toward zero.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
