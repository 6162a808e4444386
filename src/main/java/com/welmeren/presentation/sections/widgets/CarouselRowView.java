/*
 * Builds the tiles of a paged carousel row. The constructor adds a PaginationView at the bottom
 * centre and registers it with the base row. The base row then calls createItemView once for each
 * TileItemUiModel. Each tile gets its image, channel logo, an optional dark scrim and a title,
 * plus extra info that depends on its tile type: an air date for replays, or a time range, live
 * tag and progress bar for live tiles. A tap on a tile goes to the listener from
 * setItemClickListener, which must be set before any tile is tapped.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.sscomponents.SSCarouselRow;
import com.welmeren.utils.HandsetUtils;
import com.fennozo.tv.R;

public class CarouselRowView extends SSCarouselRow<TileItemUiModel> {
    private final AccountDataSource accountDataSource;
    /**
     * Receives every tile tap; onTileClicked reads it without a null check.
     */
    private OnTileClickListener tileClickListener;
    /**
     * Supplies the localized aired-date format and the flag that hides live tags.
     */
    private final ResourceProvider resourceProvider;

    public CarouselRowView(Context context, Options style, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        super(context, style);

        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        // Runs in the constructor, so the pagination indicator is attached and registered before
        // the base row creates any item view.
        setupPagination(context);
    }

    @Override
    public View createItemView(final ViewGroup parent, final TileItemUiModel tie) {
        // Inflated without attaching so the layout params come from parent, then added to parent
        // explicitly on the next line.
        final View tileView = LayoutInflater.from(getContext()).inflate(R.layout.view_carousel_tile_item, parent, false);
        parent.addView(tileView);
        final ImageView tileImage = (ImageView) tileView.findViewById(com.welmeren.R.id.tile_image);
        FrameLayout tileImageContainer = (FrameLayout) tileView.findViewById(com.welmeren.R.id.tile_image_container);

        // The dark foreground is applied to every tile when carousel_dark_overlay is true, and to
        // any LIVE tile even when it is false.
        if (needsDarkScrim(tie)) {
            tileImageContainer.setForeground(getResources().getDrawable(R.drawable.dark_scrim));
        }

        HandsetUtils.loadLogo((ImageView) tileView.findViewById(com.welmeren.R.id.iv_icon_channel), tie.getLogoPosition(), tie.getLogoUrl());
        GlideApp.with(tileImage.getContext()).load(tie.getImageUrl()).into(tileImage);

        tileView.setOnClickListener(view -> onTileClicked(tie, view));

        // Only REPLAY and LIVE tiles get extra info; other types keep the layout's defaults for
        // date, live icon and progress bar.
        if (tie.getTileType() == TileType.REPLAY) {
            setupReplayInfo(tie, tileView);
        } else if (tie.getTileType() == TileType.LIVE) {
            setupLiveInfo(tie, tileView);
        }

        TextView titleText = tileView.findViewById(com.welmeren.R.id.titleTv);
        // Trimmed first so a whitespace-only title such as "  " hides the title view; getTitle()
        // must not return null here.
        if (TextUtils.isEmpty(tie.getTitle().trim())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(tie.getTitle());

            TextView dateText = tileView.findViewById(com.welmeren.R.id.dateTv);
            // This check relies on setupReplayInfo or setupLiveInfo having run above, because they
            // are what make dateTv visible; moved earlier, it would only see the layout's initial
            // visibility.
            if (dateText.getVisibility() == View.VISIBLE) {
                ((ViewGroup.MarginLayoutParams) titleText.getLayoutParams()).bottomMargin = 0;
            } else {
                ((ViewGroup.MarginLayoutParams) titleText.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.spacing_xlarge);
            }
        }
        return tileView;
    }

    /**
     * Forwards only the tile model; the clicked view is not used.
     */
    private void onTileClicked(TileItemUiModel tile, View view) {
        tileClickListener.onTileClick(tile);
    }

    private void setupReplayInfo(TileItemUiModel tie, View tileView) {
        TextView dateText = tileView.findViewById(com.welmeren.R.id.dateTv);
        dateText.setVisibility(View.VISIBLE);
        // Shows the start date as the air time, formatted with the localized aired_time_format
        // pattern.
        dateText.setText(Utils.formatDateTime(tie.getStartDate(), resourceProvider.getLocalizedString(R.string.aired_time_format)));
    }

    private void setupLiveInfo(TileItemUiModel tie, View tileView) {
        // The live badge is shown unless disable_live_tags_tv is set; the time range and progress
        // below are applied either way.
        if (!resourceProvider.getBoolean(R.bool.disable_live_tags_tv)) {
            tileView.findViewById(R.id.liveIcon).setVisibility(View.VISIBLE);
        }

        String formattedDateTimeRange = Utils.formatTimeRange(tie.getStartDate(), tie.getEndDate());
        // An empty range leaves dateTv hidden, which in turn gives the title the larger
        // spacing_xlarge bottom margin in createItemView.
        if (!TextUtils.isEmpty(formattedDateTimeRange)) {
            TextView dateText = tileView.findViewById(com.welmeren.R.id.dateTv);
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(formattedDateTimeRange);
        }

        ImageView tileImage = (ImageView) tileView.findViewById(com.welmeren.R.id.tile_image);
        GlideApp.with(tileImage.getContext()).load(tie.getImageUrl()).into(tileImage);

        // Setup progress bar
        if (tie.getStartDate() != null && tie.getEndDate() != null) {
            // Progress needs both dates; the result is set directly as the bar's value, and a
            // result of 0 or below leaves the bar as laid out.
            final int progress = Utils.calculateProgress(tie.getStartDate(), tie.getEndDate(), 100);
            if (progress > 0) {
                final ProgressBar bar = tileView.findViewById(com.welmeren.R.id.pb_programme);
                bar.setVisibility(View.VISIBLE);
                Drawable col = bar.getProgressDrawable();
                // The bar's progress drawable is tinted with the accent colour before the value is
                // set.
                DrawableCompat.setTint(col, ContextCompat.getColor(getContext(), R.color.colorAccent));
                bar.setProgress(progress);
            }
        }
    }

    private void setupPagination(Context context) {
        PaginationView paginationView = new PaginationView(context, R.drawable.ic_pagination);
        // Bottom padding keeps the dots off the row's lower edge; the view is registered with the
        // base row and also added as a child anchored bottom-centre.
        paginationView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_medium));
        setPaginationView(paginationView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(paginationView, lp);
    }

    public void setItemClickListener(OnTileClickListener itemClickListener) {
        this.tileClickListener = itemClickListener;
    }

    private boolean needsDarkScrim(TileItemUiModel tie) {
        // True when the overlay flag is set or the tile is LIVE; for example, with the flag false
        // a REPLAY tile gets no scrim and a LIVE tile does.
        return getResources().getBoolean(R.bool.carousel_dark_overlay) || tie.getTileType() == TileType.LIVE;
    }

}
