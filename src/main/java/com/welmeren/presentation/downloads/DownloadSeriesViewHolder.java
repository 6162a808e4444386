/*
 * Renders one downloaded series row with an image, a name and a formatted details line, plus an
 * edit mode that slides the content left by the delete-area width to reveal a delete icon. bind
 * sets every part and wires a row click that sends the series id to the listener, but only outside
 * edit mode. bindDetails refreshes just the details text and edit state. A tap on the delete icon
 * goes to the touch adapter with the holder's current position rather than to the listener.
 */
package com.welmeren.presentation.downloads;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.utils.glide.GlideApp;

public class DownloadSeriesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.series_image)
    ImageView image;

    @BindView(R.id.series_name_tv)
    TextView seriesNameTv;

    @BindView(R.id.series_details_tv)
    TextView seriesDetailsTv;

    @BindView(R.id.next)
    ImageView next;

    @BindView(R.id.delete_download)
    ImageView deleteDownloadIv;

    private View rootView;
    private final DownloadedItemListener.DownloadedSeriesListener listener;
    private ItemTouchHelperAdapter touchAdapter;
    /**
     * Pixel width of the delete area, read once from resources. Edit mode moves the views by its
     * negative.
     */
    private int deleteWidth;

    public DownloadSeriesViewHolder(View view, DownloadedItemListener.DownloadedSeriesListener listener,
                                    ItemTouchHelperAdapter touchAdapter) {
        super(view);
        ButterKnife.bind(this, view);
        this.rootView = view;
        this.listener = listener;
        this.touchAdapter = touchAdapter;

        deleteWidth = view.getResources().getDimensionPixelSize(com.fennozo.tv.R.dimen.delete_download_width);
    }

    public void bind(DownloadSeriesUiModel model, boolean inEditMode) {
        GlideApp.with(rootView.getContext())
                .load(model.getImageUrl())
                .into(image);

        setEditMode(inEditMode);

        seriesNameTv.setText(model.getName());
        seriesDetailsTv.setText(rootView.getResources().getString(com.fennozo.tv.R.string.download_series_details,
                model.getFirstDetail(), model.getSecondDetail()));

        // While editing, the row click is removed so a tap does nothing except on the delete icon.
        if(inEditMode) {
            rootView.setOnClickListener(null);
        } else {
            rootView.setOnClickListener(v -> onItemClicked(model, v));
        }
    }

    private void onItemClicked(DownloadSeriesUiModel model, View v) {
        listener.onSeriesClicked(model.getId());
    }

    /**
     * Partial refresh: the image is not reloaded, and the row click stays as the last full bind
     * set it.
     */
    public void bindDetails(DownloadSeriesUiModel model, boolean inEditMode) {
        setEditMode(inEditMode);
        seriesDetailsTv.setText(rootView.getResources().getString(com.fennozo.tv.R.string.download_series_details,
                model.getFirstDetail(), model.getSecondDetail()));
    }

    private void setEditMode(boolean inEditMode) {
        float moveBy;
        if(inEditMode) {
            // Negative so the views slide left. For example, a 60 px delete width gives
            // translationX -60, and leaving edit mode returns them to 0.
            moveBy = -1 * deleteWidth;

            deleteDownloadIv.setOnClickListener(this::onDeleteClicked);

            next.setVisibility(View.GONE);

            // Resource id 0 removes the background, which drops the touch feedback while editing.
            rootView.setBackgroundResource(0);
        } else {
            moveBy = 0;

            deleteDownloadIv.setOnClickListener(null);

            next.setVisibility(View.VISIBLE);

            // Resolves the theme's selectableItemBackground to a drawable id so the row shows the
            // platform press feedback again.
            TypedValue outValue = new TypedValue();
            rootView.getContext()
                    .getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rootView.setBackgroundResource(outValue.resourceId);
        }

        // The four views move together over 100 ms, the delete icon included, so their layout
        // relative to each other is kept.
        image.animate().setDuration(100).translationX(moveBy);
        seriesNameTv.animate().setDuration(100).translationX(moveBy);
        seriesDetailsTv.animate().setDuration(100).translationX(moveBy);
        deleteDownloadIv.animate().setDuration(100).translationX(moveBy);
    }

    private void onDeleteClicked(View view) {
        // Uses the position at click time, so the dismiss follows any moves made since bind.
        touchAdapter.onItemDismiss(getAdapterPosition());
    }
}
