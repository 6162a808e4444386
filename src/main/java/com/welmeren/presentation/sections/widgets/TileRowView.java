/*
 * A horizontal row of tiles built on SSTileRow, with a heading and an optional show-more label.
 * The overridden createViewHolder and bindViewHolder forward to createTileViewHolder and bindTile,
 * so a subclass can change how one tile is made or bound. The constructor stores the data sources,
 * compact flag and resource provider that every tile bind reuses, reads three spacing sizes and
 * styles the heading. setShowMoreView stores the section model and sets up the label. A click on
 * the label passes through onShowMoreClicked and onShowMoreClick to the listener set by
 * setShowMoreClickListener, along with the stored model.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.OnShowMoreClickListener;
import com.welmeren.presentation.sections.TileViewHolder;
import com.welmeren.sscomponents.SSTileRow;
import com.fennozo.tv.R;

public class TileRowView extends SSTileRow {

    private final ResourceProvider resourceProvider;
    private final FeatureFlagDataSource featureFlagDataSource;
    // layout inflated for each tile
    private final int layoutResId;
    private AccountDataSource accountDataSource;
    /**
     * Pixel sizes read once in the constructor and reused for the padding of both the row and its
     * heading.
     */
    int largeSpacing;
    int smallSpacing;
    int mediumSpacing;
    private SectionUiModel sectionModel;

    private OnTileClickListener itemClickListener;
    private OnShowMoreClickListener showMoreClickListener;

    /**
     * Passed unchanged to every tile bind; it is fixed at construction and has no setter.
     */
    private boolean compactMode;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts assume holders come from createTileViewHolder and items are TileItemUiModel;
        // anything else throws ClassCastException.
        bindTile((TileViewHolder)holder, (TileItemUiModel) item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createTileViewHolder(parent, viewType);
    }

    public TileRowView(Context context, int layoutResId, AccountDataSource accountDataSource, FeatureFlagDataSource featureFlagDataSource, boolean compactMode, ResourceProvider resourceProvider) {
        super(context);

        this.layoutResId = layoutResId;

        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.featureFlagDataSource = featureFlagDataSource;

        this.compactMode = compactMode;

        largeSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        mediumSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        smallSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_small);

        // The arguments run left, top, right, bottom, so the row gets medium side padding, large
        // padding above and small padding below.
        setPadding(mediumSpacing, largeSpacing, mediumSpacing, smallSpacing);

        setHeadingView(context);
    }

    private void setHeadingView(final Context context) {
        TextView heading = getHeading();

        // The single-argument setTextAppearance exists only from API 23 (M), so older devices need
        // the overload that takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            heading.setTextAppearance(context, R.style.AppTheme);
        } else {
            heading.setTextAppearance(R.style.AppTheme);
        }

        // These calls come after the text appearance so that they override whatever the style set
        // for typeface, size and color.
        heading.setTypeface(heading.getTypeface(), Typeface.BOLD);

        // getDimension already returns pixels, so the unit must be PX; passing the value as SP
        // would scale it a second time.
        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_medium));

        heading.setTextColor(getResources().getColor(R.color.colorControlHighlight));

        heading.setPadding(mediumSpacing, largeSpacing, mediumSpacing, smallSpacing);
    }

    protected void bindTile(TileViewHolder holder, TileItemUiModel item) {
        // Free tags are shown unless the flag disables them. The flag is read on every bind, so a
        // changed flag appears the next time a tile is bound.
        holder.bind(accountDataSource, !featureFlagDataSource.disableFreeTags(), item, compactMode, itemClickListener, resourceProvider);
    }

    protected TileViewHolder createTileViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself; the parent
        // is passed only so the layout params resolve.
        return new TileViewHolder(LayoutInflater.from(getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    protected void onShowMoreClick() {
        // setShowMoreClickListener must have been called before a click arrives. The model passed
        // on is whichever one setShowMoreView stored last.
        showMoreClickListener.onShowMoreClicked(getContext(), sectionModel);
    }

    public void setItemClickListener(OnTileClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowMoreClickListener(OnShowMoreClickListener showMoreClickListener) {
        this.showMoreClickListener = showMoreClickListener;
    }

    public void setShowMoreView(SectionUiModel model) {
        sectionModel = model;
        TextView showMoreLabel = getShowMore();
        if (showMoreLabel != null) {

            // Visibility is recomputed on every call, so a model with a null or empty show-more
            // URL hides the label even if an earlier model showed it.
            boolean hasShowMoreUrl = !TextUtils.isEmpty(model.getShowMoreUrl());
            showMoreLabel.setVisibility(hasShowMoreUrl ? View.VISIBLE : View.GONE);

            // Styling and the click listener are applied only while the label text is empty. A
            // label that already shows text is left as it is. When the text flag is off the text
            // stays empty, so the next call runs this block again.
            if (hasShowMoreUrl && TextUtils.isEmpty(showMoreLabel.getText())) {
                if (!featureFlagDataSource.showMoreText()) {
                    showMoreLabel.setText("");
                }
                else {
                    showMoreLabel.setText(resourceProvider.getString(R.string.show_more_label));
                    showMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.text_small));
                    showMoreLabel.setTextColor(getResources().getColor(R.color.colorShowMore));
                    showMoreLabel.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_medium), 0);
                    showMoreLabel.setIncludeFontPadding(false);
                    showMoreLabel.setGravity(Gravity.CENTER);
                }

                // The end-side icon is set whatever the text flag says, so with the flag off the
                // label shows only the icon.
                showMoreLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_show_more,
                        0);

                showMoreLabel.setOnClickListener(v -> {
                        onShowMoreClicked(v);
                });
            }

        }
    }

    private void onShowMoreClicked(View v) {
        onShowMoreClick();
    }

}
