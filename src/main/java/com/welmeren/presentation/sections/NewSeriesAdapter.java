/*
 * Shows episode tiles in a RecyclerView, each with a title, duration, description, guidance,
 * badges, language tags, a download icon and a resume progress bar. setItems chooses between a
 * full refresh and a payload refresh. With a payload, onBindViewHolder only updates the download
 * state, the resume progress and the three badges, while a full bind redraws the whole row. Each
 * holder expands or collapses its description by animating the height of a shadowed text area, and
 * tapping the guidance text opens a dialog. Taps on the image and on the download icon go to the
 * ItemClickedListener.
 */
package com.welmeren.presentation.sections;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

public class NewSeriesAdapter extends RecyclerView.Adapter<NewSeriesAdapter.ViewHolder> {

  private ItemClickedListener listener;
  /**
   * Starts empty, so getItemCount is 0 before the first setItems; lists passed in are kept by
   * reference, not copied.
   */
  private List<TileItemUiModel> items = new ArrayList<>();
  /**
   * When false, the download icon stays invisible for every item, whatever getDownloadAllowed
   * returns.
   */
  private final boolean showProgress;
  private final ResourceProvider resourceProvider;

  public NewSeriesAdapter(ItemClickedListener listener, boolean showProgress,
      ResourceProvider resourceProvider) {
    this.listener = listener;
    this.showProgress = showProgress;
    this.resourceProvider = resourceProvider;
  }

  /**
   * A list of the same size is treated as the same rows with changed state: the non-empty payload
   * sends each bind down the partial path, so titles, images and descriptions keep what the last
   * full bind set. A different size, such as 8 items replaced by 10, triggers a full rebind.
   */
  public void setItems(List<TileItemUiModel> items) {
    if (items.size() != this.items.size()) {
      this.items = items;
      notifyDataSetChanged();

    } else {
      this.items = items;
      notifyItemRangeChanged(0, this.items.size(), new Object());
    }
  }

  /**
   * Unlike setItems, this always triggers a full rebind, whatever the size.
   */
  public void replaceItems(List<TileItemUiModel> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.new_series_recycler_item_layout, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    TileItemUiModel item = items.get(position);

    // An empty episode shows the bare title; otherwise "3"
    // and "Pilot" give "3. Pilot".
    if (TextUtils.isEmpty(item.getEpisode())) {
      holder.title.setText(item.getTitle());
    } else {
      holder.title.setText(item.getEpisode() + ". " + item.getTitle());
    }

    // A null duration hides the text with INVISIBLE, so the row keeps the space for it.
    if (item.getDuration() != null) {
      holder.duration.setVisibility(View.VISIBLE);
      holder.duration.setText(
          Utils.formatDuration(item.getDuration().intValue(), resourceProvider));
    } else {
      holder.duration.setVisibility(View.INVISIBLE);
    }

    // The icon shows only when downloads are allowed (value 1) and the adapter was built with
    // showProgress; INVISIBLE keeps its slot in the layout.
    holder.downloadIcon.setVisibility(item.getDownloadAllowed().intValue() == 1 && showProgress ? View.VISIBLE : View.INVISIBLE);
    holder.description.setText(Utils.fromHtml(item.getDescription()));

    if (TextUtils.isEmpty(item.getGuidance())) {
      holder.guidanceText.setVisibility(View.GONE);
    } else {
      holder.guidanceText.setVisibility(View.VISIBLE);
      holder.guidanceText.setText(item.getGuidance());
    }

    // RoundedCorners(20) rounds the bitmap's corners with a 20 pixel radius before it is shown.
    Glide
        .with(holder.image)
        .asBitmap()
        .load(item.getImageUrl())
        .apply(new RequestOptions()
            .transform(new RoundedCorners(20)))
        .into(holder.image);

    // Listeners are set again on every bind and capture this row's item, so a recycled holder
    // reports the item it was bound to last.
    holder.image.setOnClickListener(view -> handleItemClicked(item, view));

    holder.downloadIcon.setOnClickListener(view -> handleInfoClicked(item, view));

    updateDownloadState(holder, item);
    updateResumeProgress(holder, items.get(position));

    // Resets the text area to its collapsed height: two description lines plus spacing_small. For
    // example, 40 px lines and 8 px spacing give 88 px. The ViewHolder computes the same value, so
    // toggleDescription treats a freshly bound row as collapsed.
    ViewGroup.LayoutParams layoutParams = holder.shadowedTextLayout.getLayoutParams();
    layoutParams.height = (int) (
        (holder.description.getLineHeight() * 2) + resourceProvider
            .getDimension(R.dimen.spacing_small));
    holder.shadowedTextLayout.setLayoutParams(layoutParams);

    // The guidance text is clickable only when its last laid-out line is ellipsized; before the
    // first layout getLayout() is null, so it stays unclickable.
    holder.guidanceText.setClickable(isTextEllipsized(holder.guidanceText));
    // Each badge follows a flag with a different name: isLive drives the lockpad label, isNew the
    // play image and isFavourite the free label.
    holder.lockpadLabel.setVisibility(item.isLive ? View.VISIBLE : View.GONE);
    holder.playImage.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
    holder.freeLabel.setVisibility(item.isFavourite ? View.VISIBLE : View.GONE);

    // Labels are removed on every bind because holders are recycled; otherwise tags from an
    // earlier item would pile up.
    holder.languageLabelGroup.setVisibility(View.GONE);
    holder.languageLabelGroup.removeAllViews();

    // Tags appear only when the disable_language_tags_tv flag is off, the item has languages and
    // the item is not a SERIES; a value such as "EN;FR" gives two labels, in that order.
    if (!resourceProvider.getBoolean(R.bool.disable_language_tags_tv) && !TextUtils
        .isEmpty(item.getLanguages())
        && item.getType() != TileType.SERIES) {

      holder.languageLabelGroup.setVisibility(View.VISIBLE);
      String[] labels = item.getLanguages().split(";");
      for (String lang : labels) {
        // Each label gets the free_label_half style through a wrapper context and is padded with
        // spacing_micro vertically and spacing_small horizontally.
        ContextThemeWrapper ctw = new ContextThemeWrapper(
            holder.languageLabelGroup.getContext(), R.style.free_label_half);
        TextView newLabel = new TextView(ctw);
        int verticalPadding = resourceProvider.getContext().getResources()
            .getDimensionPixelSize(R.dimen.spacing_micro);
        int horizontalPadding = resourceProvider.getContext().getResources()
            .getDimensionPixelSize(R.dimen.spacing_small);
        newLabel.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.rightMargin = (int) newLabel.getContext().getResources()
            .getDimension(R.dimen.tile_icon_margin);
        newLabel.setText(lang);
        newLabel.setTextSize(12);
        newLabel.setLayoutParams(params);
        holder.languageLabelGroup.addView(newLabel);
      }
    }
  }

  /**
   * The clicked view is ignored; only the item captured at bind time is passed on.
   */
  private void handleItemClicked(TileItemUiModel itemUiModel, View view) {
    listener.onItemClicked(itemUiModel);
  }

  private void handleInfoClicked(TileItemUiModel itemUiModel, View view) {
    listener.onInfoClicked(itemUiModel);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
    if (payloads.size() > 0) {
      updateDownloadState(holder, items.get(position));
      updateResumeProgress(holder, items.get(position));
      holder.lockpadLabel.setVisibility(items.get(position).isLive ? View.VISIBLE : View.GONE);
      holder.playImage.setVisibility(items.get(position).isNew ? View.VISIBLE : View.GONE);
      holder.freeLabel.setVisibility(items.get(position).isFavourite ? View.VISIBLE : View.GONE);
    } else {
      onBindViewHolder(holder, position);
    }
  }

  // Picks the download icon from the item's download state code
  private void updateDownloadState(ViewHolder holder, TileItemUiModel item) {
    // Codes 2 and 6 share the complete icon, and any code other than 0, 1, 2 or 6 shows the
    // downloadable icon. For code 1 the cast drops any fractional part of progress before it is
    // used as secondary progress.
    switch (item.download.status) {
      case 2:
      case 6:
        holder.downloadIcon.setProgressDrawable(
            holder.downloadIcon.getContext().getDrawable(R.drawable.ic_download_complete));
        break;
      case 1:
        holder.downloadIcon
            .setProgressDrawable(holder.downloadIcon.getContext().getDrawable(R.drawable.download_gradient));
        holder.downloadIcon.setSecondaryProgress((int) item.download.progress);
        break;
      case 0:
        holder.downloadIcon
            .setProgressDrawable(holder.downloadIcon.getContext().getDrawable(R.drawable.anim_download_start));
        holder.downloadIcon.setSecondaryProgress(0);
        break;
      default:
        holder.downloadIcon.setProgressDrawable(holder.downloadIcon.getContext().getDrawable(R.drawable.ic_downloadable));
        break;
    }
  }

  /**
   * The bar's maximum is the item's duration and its value is downloadedBytes, so for example
   * duration 3600 and 900 fill a quarter of the bar. The duration must be non-null whenever
   * downloadedBytes is positive.
   */
  private void updateResumeProgress(ViewHolder holder, TileItemUiModel item) {
    if (item.downloadedBytes > 0) {
      holder.resumeProgressBar.setVisibility(View.VISIBLE);
      holder.resumeProgressBar.setMax(item.getDuration().intValue());
      holder.resumeProgressBar.setProgressWithAnim((int) item.downloadedBytes);
      holder.resumeProgressBar.setAnimDuration(300);
    } else {
      holder.resumeProgressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Only the last line is checked, and a layout with zero lines counts as not ellipsized.
   */
  private boolean isTextEllipsized(TextView textView) {
    Layout layout = textView.getLayout();

    if (layout != null) {
      int lines = layout.getLineCount();
      return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
    }
    return false;
  }

  public interface ItemClickedListener {

    void onItemClicked(TileItemUiModel itemUiModel);
    void onInfoClicked(TileItemUiModel itemUiModel);
  }

  /**
   * An inner, non-static class, so the holder can read the adapter's resourceProvider and current
   * items.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    ImageView image;
    TextView duration;
    ProgressBar downloadIcon;
    TextView guidanceText;
    TextView description;
    AnimateHorizontalProgressBar resumeProgressBar;
    View shadowedTextLayout;
    View freeLabel;
    View lockpadLabel;
    View playImage;
    LinearLayout languageLabelGroup;

    public ViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(com.welmeren.R.id.title_tv);
      image = itemView.findViewById(com.welmeren.R.id.series_item_image);
      duration = itemView.findViewById(com.welmeren.R.id.duration_tv);
      downloadIcon = itemView.findViewById(com.welmeren.R.id.download_icon);
      resumeProgressBar = itemView.findViewById(com.welmeren.R.id.resume_progress_bar);
      guidanceText = itemView.findViewById(com.welmeren.R.id.guidance_tv);
      description = itemView.findViewById(com.welmeren.R.id.series_item_description);
      shadowedTextLayout = itemView.findViewById(com.welmeren.R.id.shadowed_text_layout);
      freeLabel = itemView.findViewById(com.welmeren.R.id.free_label_icon);
      lockpadLabel = itemView.findViewById(com.welmeren.R.id.lockpad_label);
      languageLabelGroup = itemView.findViewById(com.welmeren.R.id.language_label_group);
      playImage = itemView.findViewById(com.welmeren.R.id.play_image);

      ImageView shadow = itemView.findViewById(com.welmeren.R.id.shadow);

      // Same collapsed-height formula as in onBindViewHolder, computed once here from the
      // description's line height at creation time.
      final int addedCollapsedHeight = (int) (
          (description.getLineHeight() * 2) + resourceProvider
              .getDimension(R.dimen.spacing_small));

      // The gradient runs from fully transparent (color 0) to windowBackground over the collapsed
      // height, fading out the clipped text underneath.
      shadow.setImageDrawable(createShadowDrawable(addedCollapsedHeight));
      shadow.setPivotY(shadow.getHeight());

      // Collapse / Expand description
      itemView.setOnClickListener(v -> toggleDescription(addedCollapsedHeight, v));

      // Guidance
      guidanceText.setOnClickListener(view -> showGuidanceDialog(itemView, view));
    }

    /**
     * If the area is at full height (collapsed part plus the measured description), it animates
     * back to the collapsed height; otherwise it animates to full height, over 200 ms. With 88
     * collapsed and 120 measured, 88 grows to 208 and 208 shrinks to 88. Any other height, such as
     * a height in mid-animation, expands.
     */
    private void toggleDescription(int addedCollapsedHeight, View v) {
      final ViewGroup.LayoutParams layoutParams = shadowedTextLayout
          .getLayoutParams();
      int endValue = addedCollapsedHeight + measureHeight(description);
      if (layoutParams.height == endValue) {
        endValue = addedCollapsedHeight;
      }
      ValueAnimator animationHeightValueTo = new ValueAnimator();
      animationHeightValueTo.setDuration(200)
          .setIntValues(layoutParams.height, endValue);

      animationHeightValueTo
          .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
              layoutParams.height = (int) valueAnimator.getAnimatedValue();
              shadowedTextLayout.setLayoutParams(layoutParams);
            }
          });

      animationHeightValueTo.start();
    }

    /**
     * Reads the item by the holder's adapter position at tap time and does nothing while the
     * holder has no position, for example while it is being removed.
     */
    private void showGuidanceDialog(View itemView, View view) {
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      new AlertDialog.Builder(itemView.getContext())
          .setTitle(itemView.getResources().getString(R.string.guidance))
          .setMessage(items.get(position).getGuidance())
          .setPositiveButton(itemView.getResources().getString(R.string.dialog_ok_text), (dialog, which) -> {
            dismissDialog(dialog, which);
          })
          .show();
    }

    private void dismissDialog(DialogInterface dialog, int which) {
      dialog.dismiss();
    }

    /**
     * The size sets the drawable's intrinsic height to the collapsed height, with MATCH_PARENT
     * (-1) passed as the width.
     */
    private GradientDrawable createShadowDrawable(int height) {
      GradientDrawable gd = new GradientDrawable();
      gd.setColors(new int[]{0,
          itemView.getResources().getColor(R.color.windowBackground)});
      gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      gd.setShape(GradientDrawable.RECTANGLE);
      gd.setSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
      return gd;
    }

    /**
     * Measures with at most the current width and an unlimited height, so the result is the
     * wrapped height of every description line.
     */
    private int measureHeight(View v) {
      v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.AT_MOST),
          View.MeasureSpec.UNSPECIFIED);
      return v.getMeasuredHeight();
    }
  }
}
