/*
 * Shows one channel section as a card built from the section's first tile: a rounded thumbnail and
 * channel logo, title, time range, an unavailable overlay, a free tag and a lock icon. ButterKnife
 * binds the views when init inflates the layout in the constructor. bind fills them all from the
 * section and an AccountDataSource. The click it installs forwards the section to the listener
 * from setSectionClickListener, unless the tile is marked unavailable.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.sections.OnSectionClickListener;

public class ChannelView extends ConstraintLayout {

    @BindView(R.id.lock_icon)
    ImageView lockIcon;

    @BindView(R.id.tv_free_tag)
    AppCompatTextView tvFreeTag;

    @BindView(R.id.iv_channel_icon)
    ImageView logoIv;

    @BindView(R.id.iv_thumbnail)
    ImageView thumbnailIv;

    @BindView(R.id.tv_show_title)
    TextView titleTv;

    @BindView(R.id.tv_show_time)
    TextView timeTv;

    @BindView(R.id.overlay)

    View overlayView;

    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;
    /**
     * Set only by the two-argument constructor; bind reads it for the free-tag text, so bind
     * expects a view built with that constructor.
     */
    private ResourceProvider resourceProvider;
    /**
     * Read without a null check when an available card is tapped, so it must be set before then.
     */
    private OnSectionClickListener sectionClickListener;

    private void init(Context context) {
        inflate(context, com.fennozo.tv.R.layout.channel_view_item, this);
        // Binding must follow inflation, because the annotated views are looked up among the newly
        // inflated children.
        ButterKnife.bind(this);
    }

    public ChannelView(Context context) {
        super(context);
        init(context);
    }

    public ChannelView(Context context, ResourceProvider resourceProvider) {
        // Delegates to the one-argument constructor, so inflation and binding happen before the
        // provider is stored.
        this(context);
        this.resourceProvider = resourceProvider;
    }

    public void bind(SectionUiModel section, AccountDataSource accountDataSource) {
        // Only the first tile is shown, so the section must contain at least one tile.
        TileItemUiModel model = section.getTiles().get(0);

        // Memory and disk caching are both off, so the thumbnail is fetched again on each bind;
        // corners are rounded with a 10-pixel radius.
        GlideApp.with(getContext())
                .load(model.getImageUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(10)))
                .into(thumbnailIv);

        GlideApp.with(getContext())
                .load(section.getLogoUrl() != null ? section.getLogoUrl() : "")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(10)))
                .into(logoIv);

        titleTv.setText(model.getTitle());
        timeTv.setText(Utils.formatTimeRange(model.getStartDate(), model.getEndDate()));

        // The overlay and its message use the same availability test, and the same flag blocks
        // taps in dispatchSectionClick.
        overlayView.setVisibility(model.isUnavailable() ? VISIBLE : GONE);
        contentNotAvailableTv.setVisibility(model.isUnavailable() ? VISIBLE : GONE);

        setOnClickListener(v -> dispatchSectionClick(model, section, accountDataSource, v));

        // The free tag shows only when all three hold: free tags are not disabled, the account
        // lacks the tile's entitlements, and the tile has entries; an entitled account never sees
        // it.
        boolean shouldShowFreeTag = !(getContext().getResources().getBoolean(com.fennozo.tv.R.bool.disable_free_tags)
                || accountDataSource.hasEntitlement(model.getEntitlements())
                || !model.hasEntries());

        tvFreeTag.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.free_text));
        tvFreeTag.setVisibility(shouldShowFreeTag ? VISIBLE : GONE);

        // The lock shows only for an account with an auth token that lacks the tile's
        // entitlements; with no token, no lock is shown even when entitlement is missing.
        if (accountDataSource.getSharedPrefDataSource().getAuthToken() != null
                && !accountDataSource.hasEntitlement(model.getEntitlements())) {
            lockIcon.setVisibility(VISIBLE);
        } else {
            lockIcon.setVisibility(GONE);
        }
    }

    private void dispatchSectionClick(TileItemUiModel model, SectionUiModel section, AccountDataSource accountDataSource, View view) {
        // Taps on an unavailable tile are ignored, matching the overlay shown in bind.
        if (!model.isUnavailable()) {
            sectionClickListener.onSectionClicked(section, accountDataSource);
        }
    }

    public void setSectionClickListener(OnSectionClickListener listener) {
        this.sectionClickListener = listener;
    }
}
