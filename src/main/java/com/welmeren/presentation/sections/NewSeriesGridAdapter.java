/*
 * Shows series tiles in a grid and hands each new list to AsyncListDiffer, which computes the diff
 * off the main thread so only changed tiles rebind. Items match by id, and a match counts as
 * unchanged when the title, image, channel name, languages, type and three flags are all equal. A
 * bind shows the title and channel only for downloadable items, adds optional free, lock and
 * language labels, and loads the image with Glide. Image taps go to the listener.
 */
package com.welmeren.presentation.sections;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewSeriesGridAdapter extends RecyclerView.Adapter<NewSeriesGridAdapter.ViewHolder> {

  private ItemClickedListener listener;
  private final AsyncListDiffer<TileItemUiModel> differ = new AsyncListDiffer<>(this,
      new DiffUtil.ItemCallback<TileItemUiModel>() {
        @Override
        public boolean areItemsTheSame(TileItemUiModel oldItem,
            TileItemUiModel newItem) {
          // The old item's id must be non-null, or this call throws.
          return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(TileItemUiModel oldItem,
            TileItemUiModel newItem) {
          // A change only in fields not compared here, such as the description or the duration,
          // does not rebind the tile.
          return Objects.equals(oldItem.getTitle(), newItem.getTitle())
              && Objects.equals(oldItem.getImageUrl(), newItem.getImageUrl())
              && Objects.equals(oldItem.channelName, newItem.channelName)
              && Objects.equals(oldItem.getLanguages(), newItem.getLanguages())
              && Objects.equals(oldItem.getType(), newItem.getType())
              && Objects.equals(oldItem.isDownloadable, newItem.isDownloadable)
              && Objects.equals(oldItem.isFavourite, newItem.isFavourite)
              && Objects.equals(oldItem.isLive, newItem.isLive);
        }
      });
  private final boolean showLabels;
  private final boolean isPortrait;
  private final ResourceProvider resourceProvider;

  public NewSeriesGridAdapter(boolean isPortrait, boolean showLabels,
      ResourceProvider resourceProvider, ItemClickedListener listener) {
    this.isPortrait = isPortrait;
    this.showLabels = showLabels;
    this.resourceProvider = resourceProvider;
    this.listener = listener;
  }

  /**
   * A fresh copy each time means a list object the caller mutated and submits again still gets
   * diffed, because the differ ignores a list identical to its current one; later edits to the
   * caller's list also never reach the adapter.
   */
  public void submitList(List<TileItemUiModel> items) {
    ArrayList<TileItemUiModel> listCopy = new ArrayList<>(items);
    differ.submitList(listCopy);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = isPortrait ?
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.new_series_grid_recycler_item_layout_portrait, parent, false)
        : LayoutInflater.from(parent.getContext())
            .inflate(R.layout.new_series_grid_recycler_item_layout, parent, false);
    return new NewSeriesGridAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    TileItemUiModel item = differ.getCurrentList().get(position);

    // The title line and the channelName line both show only for downloadable items.
    if (item.isDownloadable) {
      holder.titleView.setText(item.getTitle());
      holder.titleView.setVisibility(View.VISIBLE);
    } else {
      holder.titleView.setVisibility(View.GONE);
    }

    if (item.isDownloadable) {
      holder.dateView.setVisibility(View.VISIBLE);
      holder.dateView.setText(item.channelName);
    } else {
      holder.dateView.setVisibility(View.GONE);
    }

    // When showLabels is false these label views are never touched, so they keep whatever the
    // layout or an earlier bind left in them.
    if (showLabels) {
      holder.freeLabelTv.setVisibility(item.isFavourite ? View.VISIBLE: View.GONE);
      holder.freeLabelTv.setText(resourceProvider.getLocalizedString(R.string.free_text));
      holder.lockpadLabel.setVisibility(item.isLive ? View.VISIBLE : View.GONE);
      // Cleared on every bind, since holders are recycled and tags would otherwise pile up.
      holder.languageLabelGroup.removeAllViews();
      if (!resourceProvider.getBoolean(R.bool.disable_language_tags_tv) && !TextUtils
          .isEmpty(item.getLanguages())
          && item.getType() != TileType.SERIES) {
        String[] labels = item.getLanguages().split(";");
        for (String lang : labels) {
          ContextThemeWrapper ctw = new ContextThemeWrapper(holder.languageLabelGroup.getContext(),
              R.style.free_label_full);
          TextView newLabel = new TextView(ctw);
          // The padding is 8 raw pixels, not a dimension resource, so it does not scale with
          // screen density.
          newLabel.setPadding(8, 0, 8, 0);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
          params.rightMargin = (int) newLabel.getContext().getResources()
              .getDimension(R.dimen.tile_icon_margin);
          newLabel.setText(lang);
          newLabel.setLayoutParams(params);
          // Inserting at index 0 reverses the order: "EN;FR" shows FR before EN.
          holder.languageLabelGroup.addView(newLabel, 0);
        }
      }
    }

    // The placeholder carries the title even when the title view is hidden.
    holder.placeHolderText.setText(item.getTitle());
    Glide
        .with(holder.tileImage)
        .asBitmap()
        .load(item.getImageUrl())
        .into(holder.tileImage);

    holder.tileImage.setOnClickListener(view -> handleItemClicked(item, view));
  }

  private void handleItemClicked(TileItemUiModel itemUiModel, View view) {
    listener.onItemClicked(itemUiModel);
  }

  @Override
  public int getItemCount() {
    // Counts the differ's current list, which changes only once a submitted diff has been applied.
    return differ.getCurrentList().size();
  }

  public interface ItemClickedListener {

    void onItemClicked(TileItemUiModel itemUiModel);
  }

  /**
   * Its fields are filled by ButterKnife.bind through the generated ViewBinding class.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(com.welmeren.R.id.title_tv)
    TextView titleView;
    @BindView(com.welmeren.R.id.dateTv)
    TextView dateView;
    @BindView(com.welmeren.R.id.item_placeholder_text)
    TextView placeHolderText;
    @BindView(com.welmeren.R.id.series_item_image_card)
    ImageView tileImage;
    @BindView(com.welmeren.R.id.free_label_icon)
    TextView freeLabelTv;
    @BindView(com.welmeren.R.id.lockpad_label)
    AppCompatImageView lockpadLabel;
    @BindView(com.welmeren.R.id.language_label_group)
    LinearLayout languageLabelGroup;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }
  }
}
