/*
 * Shows purchasable products in a two-column grid and tracks which one the user picked. setData
 * hands the list to the inner adapter, which binds each product's labels, bullet list and price
 * into a ProductsViewHolder and gives the cell at selectedPosition the selected background. A
 * click stores the tapped position in the outer view's selectedPosition and rebinds every cell so
 * the highlight moves; getSelectedSku then reads the product at that position. The selection
 * starts at 0, so the first product counts as chosen until the user taps another.
 */
package com.welmeren.presentation.subscribe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.InAppProductUiModel;

import java.util.List;

public class InAppProductsRecyclerView extends RecyclerView {
    private InAppProductsAdapter adapter;
    /**
     * Shared by the adapter for highlighting and lookup; it is not reset when setData supplies a
     * new list.
     */
    private int selectedPosition = 0;

    public InAppProductsRecyclerView(Context context) {
        super(context);
        init();
    }

    public InAppProductsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Two columns per row; nested scrolling is off so the grid does not scroll on its own
        // inside its parent.
        this.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.setNestedScrollingEnabled(false);
        adapter = new InAppProductsAdapter();
        this.setAdapter(adapter);
    }

    public void setData(List<InAppProductUiModel> products) {
        adapter.setProducts(products);
    }

    /**
     * Needs data first: throws if setData has not supplied a list or the list has no item at
     * selectedPosition.
     */
    public InAppProductUiModel getSelectedSku() {
        return adapter.getSelectedProduct();
    }

    public class InAppProductsAdapter extends RecyclerView.Adapter<ProductsViewHolder> {
        private List<InAppProductUiModel> products;

        public InAppProductsAdapter() {
        }

        public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(com.fennozo.tv.R.layout.in_app_purchase_item_view, parent, false);
            return new ProductsViewHolder(view);
        }

        public void onBindViewHolder(ProductsViewHolder holder, final int position) {
            final InAppProductUiModel product = products.get(position);
            holder.firstLabelTv.setText(product.getFirstLabel());
            holder.subscribeBulletsView.setData(product.getBullets());
            holder.secondLabelTv.setText(product.getSecondLabel());
            // An empty third label hides the view with GONE, so it takes no space instead of
            // showing blank text; the label must be non-null for isEmpty.
            holder.thirdLabel.setVisibility(product.getThirdLabel().isEmpty() ? GONE : VISIBLE);
            holder.thirdLabel.setText(product.getThirdLabel());
            holder.priceTv.setText(product.getPrice());
            // The listener keeps the position from bind time; the full rebind after each click
            // keeps it in step with the list.
            holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
            // Both branches set a background, so a recycled cell never keeps the selected outline
            // from an earlier position.
            if (position == selectedPosition) {
                holder.itemView.setBackground(getResources().getDrawable(com.fennozo.tv.R.drawable.rectangle_line_box_selected));
            } else {
                holder.itemView.setBackground(getResources().getDrawable(com.fennozo.tv.R.drawable.rectangle_line_box));
            }
        }

        private void onItemClicked(int position, View view) {
            selectedPosition = position;
            // Rebinds all cells rather than only the old and new selection; that is what moves the
            // outline.
            notifyDataSetChanged();
        }

        public int getItemCount() {
            // Zero until setData is called, so the grid stays empty until then.
            return this.products == null ? 0 : this.products.size();
        }

        protected void setProducts(List<InAppProductUiModel> products) {
            this.products = products;
            this.notifyDataSetChanged();
        }

        private InAppProductUiModel getSelectedProduct() {
            return products.get(selectedPosition);
        }
    }

    static class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.firstLabelTv)
        TextView firstLabelTv;

        @BindView(R.id.subscribeBulletsView)
        SubscribeBulletsRecyclerView subscribeBulletsView;

        @BindView(R.id.secondLabelTv)
        TextView secondLabelTv;

        @BindView(R.id.tvPrice)
        TextView priceTv;

        @BindView(R.id.thirdLabelTv)
        TextView thirdLabel;

        ProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
