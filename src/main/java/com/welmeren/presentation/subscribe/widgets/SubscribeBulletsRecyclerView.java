/*
 * Renders a vertical list of bullet strings, used inside each product cell of the product grid.
 * setData passes the list to BulletsAdapter, which stores it and triggers a full rebind. Each row
 * inflates a bullet item layout, and BulletViewHolder finds its text view once, so binding only
 * sets text and visibility.
 */
package com.welmeren.presentation.subscribe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.R;

import java.util.List;

public class SubscribeBulletsRecyclerView extends RecyclerView {
    private BulletsAdapter adapter;

    public SubscribeBulletsRecyclerView(Context context) {
        super(context);
        init();
    }

    public SubscribeBulletsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list lays out with its parent rather than scrolling on
        // its own inside a product cell.
        this.setNestedScrollingEnabled(false);
        adapter = new BulletsAdapter();
        this.setAdapter(adapter);
    }

    public void setData(List<String> bullets) {
        adapter.setBullets(bullets);
    }

    public class BulletsAdapter extends RecyclerView.Adapter<BulletViewHolder> {
        private List<String> bullets;

        public BulletsAdapter() {
        }

        public BulletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(com.fennozo.tv.R.layout.subscribe_bullet_list_item, parent, false);
            return new BulletViewHolder(view);
        }

        public void onBindViewHolder(BulletViewHolder holder, final int position) {
            final String bulletTxt = bullets.get(position);
            holder.bulletView.setText(bulletTxt);
            // Empty strings keep their row but hide the text view with GONE, so blank bullets take
            // no space.
            holder.bulletView.setVisibility(bulletTxt.isEmpty() ? GONE : VISIBLE);
        }

        public int getItemCount() {
            // A null list, as before the first setData or when null is passed, shows no rows.
            return this.bullets == null ? 0 : this.bullets.size();
        }

        protected void setBullets(List<String> bullets) {
            this.bullets = bullets;
            this.notifyDataSetChanged();
        }
    }

    public class BulletViewHolder extends RecyclerView.ViewHolder {
        private TextView bulletView;

        public BulletViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row, so rebinding a recycled holder skips the view
            // search.
            this.bulletView = itemView.findViewById(R.id.bulletTv);
        }
    }
}
