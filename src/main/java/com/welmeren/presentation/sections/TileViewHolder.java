/*
 * Fills one recycled tile view from a TileItemUiModel. bind first sets the free, lock and language
 * labels through updateAccessLabels, then the audio icon, unavailable overlay, episode and title
 * text, rounded cover image and logo, then the date line for live or replay tiles, and last the
 * click handler. ButterKnife fills the views and two resource flags once in the constructor.
 * Because the holder may last have shown another tile, every bind must reset each view it touches.
 * The account source decides login and entitlement state, and the resource provider supplies
 * localized strings and the language-tag switch.
 */
package com.welmeren.presentation.sections;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

import timber.log.Timber;

public class TileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tile_image)
    ImageView tileImage;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.freeTextV)
    TextView freeTextV;

    @BindView(R.id.audioIcon)
    ImageView audioImageV;

    @BindView(R.id.logo_image_view)
    ImageView logoIv;

    /**
     * The lookup for lock_icon is optional, so a tile layout without that view leaves this null
     * and updateAccessLabels then skips the lock.
     */
    @BindView(R.id.lock_icon)
    @Nullable
    ImageView lockIcon;

    @BindView(R.id.dateTv)
    TextView dateTextV;

    @BindView(R.id.overlay)
    View overlayView;

    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;

    @BindView(R.id.episodeTv)
    TextView episodeTv;

    @BindView(R.id.language_label_group)
    LinearLayout languageLabelGroup;

    /**
     * showTitles and showDuration come from resources, not from the model, and are read once per
     * holder; together they gate the title and date lines in bind.
     */
    @BindBool(com.fennozo.tv.R.bool.show_tile_titles)
    boolean showTitles;

    @BindBool(com.fennozo.tv.R.bool.show_tile_duration)
    boolean showDuration;

    /**
     * Same view as itemView; bind either sets or clears its click listener.
     */
    private View rootView;

    public TileViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
    }

    /**
     * Sets the labels that depend on the account and entitlements; the user counts as logged out
     * when the account token is null.
     */
    private void updateAccessLabels(AccountDataSource accountDataSource,
                                    boolean isTestApp,
                                    TileItemUiModel data,
                                    ResourceProvider resourceProvider) {
        boolean isLoggedOut = accountDataSource.getAccount().getToken() == null;
        boolean isAllowedToWatchTile = accountDataSource.isAllowedToWatch(data.getEntitlements());
        Timber.e("accountDataSource is AllowedToWatch " + isAllowedToWatchTile +
                " isLoggedOut " + isLoggedOut + " isTileFree " + data.isFree());

        freeTextV.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.free_text));
        // The free label needs all three: a logged-out user, isTestApp true (the adapter passes
        // the inverse of isFreeLabelHidden) and a free tile; otherwise it is GONE.
        freeTextV.setVisibility(isLoggedOut && isTestApp && data.isFree() ? View.VISIBLE : View.GONE);

        // The lock shows only for a logged-in user who is not entitled, and never on SERIES or
        // SHOW_ALL tiles.
        if (lockIcon != null) {
            lockIcon.setVisibility(isAllowedToWatchTile ||
                    isLoggedOut ||
                    data.getType() == TileType.SERIES ||
                    data.getType() == TileType.SHOW_ALL ? View.GONE : View.VISIBLE);
        }

        // Cleared on every bind because the group belongs to a recycled view; without this, labels
        // from earlier tiles would pile up.
        languageLabelGroup.removeAllViews();
        if (!resourceProvider.getBoolean(com.fennozo.tv.R.bool.disable_language_tags_tv) &&
                !TextUtils.isEmpty(data.getLanguages()) && data.getType() != TileType.SERIES) {

            // Languages come as a single ";"-separated string, one label per entry
            String[] labels = data.getLanguages().split(";");
            for (String label : labels) {
                // Each label gets its own TextView styled through a ContextThemeWrapper, with 8 px
                // side padding, full height and a right margin of tile_icon_margin.
                TextView tv = new TextView(new ContextThemeWrapper(languageLabelGroup.getContext(), com.fennozo.tv.R.style.free_label_full));

                tv.setPadding(8,0,8,0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.rightMargin = (int) tv.getContext().getResources().getDimension(com.fennozo.tv.R.dimen.tile_icon_margin);
                tv.setText(label);
                tv.setLayoutParams(layoutParams);

                // Inserting at index 0 reverses the order, so "EN;FR" shows FR before EN; an inner
                // empty entry such as in "EN;;FR" yields an empty label.
                languageLabelGroup.addView(tv, 0);
            }
        }
    }

    /**
     * Call this for each position. Every view gets an explicit state so nothing leaks from the
     * tile this holder showed before; showEpisodeLabel is the adapter's episode-label feature
     * flag.
     */
    public void bind(final AccountDataSource accountDataSource,
                     final boolean isTestApp,
                     final TileItemUiModel tileItemUiModel,
                     boolean showEpisodeLabel,
                     final OnTileClickListener clickListener,
                     ResourceProvider resourceProvider) {

        updateAccessLabels(accountDataSource, isTestApp, tileItemUiModel, resourceProvider);

        this.audioImageV.setVisibility(tileItemUiModel.getType() == TileType.AUDIO ? View.VISIBLE : View.GONE);
        this.overlayView.setVisibility(tileItemUiModel.isUnavailable() ? View.VISIBLE : View.INVISIBLE);
        this.contentNotAvailableTv.setVisibility(tileItemUiModel.isUnavailable() ? View.VISIBLE : View.GONE);
        this.titleTv.setVisibility(TextUtils.isEmpty(tileItemUiModel.getTitle()) ? View.GONE : View.VISIBLE);

        // A null showTitle counts as true, so only an explicit false hides the episode, title and
        // date lines.
        boolean showEpisode = tileItemUiModel.getShowTitle() == null || tileItemUiModel.getShowTitle();
        this.episodeTv.setVisibility(showEpisodeLabel && showEpisode ? View.VISIBLE : View.GONE);

        // A null or empty episode clears the text so a recycled holder does not keep an older
        // label; otherwise the episode string is formatted into the episode_label resource.
        if (tileItemUiModel.getEpisode() != null && !tileItemUiModel.getEpisode().isEmpty()) {
            episodeTv.setText(itemView.getContext().getResources().getString(com.fennozo.tv.R.string.episode_label,
                    tileItemUiModel.getEpisode()));
        } else {
            episodeTv.setText("");
        }

        // Titles appear only when the resource flag allows and showEpisode holds, and the text is
        // set only in that branch.
        if (showTitles && showEpisode) {
            this.titleTv.setVisibility(View.VISIBLE);
            this.titleTv.setText(tileItemUiModel.getTitle());
        } else {
            this.titleTv.setVisibility(View.GONE);
        }

        // The cover loads with corners rounded to a 10 px radius; Glide replaces any pending load
        // on the same ImageView, so a fast scroll does not leave an older tile's image.
        GlideApp.with(tileImage.getContext())
                .load(tileItemUiModel.getImageUrl())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(10)))
                .into(tileImage);

        // The date line needs a LIVE or REPLAY tile plus showEpisode, showTitles and showDuration;
        // its text is set below only for those two types.
        this.dateTextV.setVisibility(isLiveOrReplay(tileItemUiModel) && showEpisode && showTitles && showDuration ? View.VISIBLE : View.GONE);

        loadLogo(tileItemUiModel.getLogoUrl());

        if (isLiveOrReplay(tileItemUiModel)) {
            setDateText(tileItemUiModel, accountDataSource, resourceProvider);
        }

        if (!tileItemUiModel.isUnavailable()) {
            rootView.setOnClickListener(v -> dispatchClick(clickListener, tileItemUiModel, v));
        } else {
            // A recycled holder must not keep the click of a previous tile
            rootView.setOnClickListener(null);
        }
    }

    private static void dispatchClick(OnTileClickListener clickListener,
                                      TileItemUiModel tileItemUiModel,
                                      View v) {
        clickListener.onTileClick(tileItemUiModel);
    }

    /**
     * An empty URL hides the logo. Otherwise the logo loads with neither memory nor disk cache, so
     * each bind fetches it again, with the same 10 px rounded corners as the cover.
     */
    private void loadLogo(String logoUrl) {
        if (logoUrl.isEmpty()) {
            logoIv.setVisibility(View.GONE);
        } else {
            logoIv.setVisibility(View.VISIBLE);
            GlideApp.with(logoIv.getContext())
                    .load(logoUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(10)))
                    .into(logoIv);
        }
    }
    private boolean isLiveOrReplay(TileItemUiModel tileItemUiModel) {
        return tileItemUiModel.getType() == TileType.LIVE || tileItemUiModel.getType() == TileType.REPLAY;
    }

    /**
     * LIVE shows the start-to-end range from Utils.formatTimeRange, and REPLAY shows the aired
     * time in the localized aired_time_format. Other types leave the text unchanged, which is why
     * bind calls this only after isLiveOrReplay.
     */
    private void setDateText(TileItemUiModel tileItemUiModel, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        switch (tileItemUiModel.getType()) {
            case LIVE:
                dateTextV.setText(Utils.formatTimeRange(tileItemUiModel.getStartTime(), tileItemUiModel.getEndTime()));
                break;
            case REPLAY:
                dateTextV.setText(Utils.formatDateTime(tileItemUiModel.getAiredTime(), resourceProvider.getLocalizedString(com.fennozo.tv.R.string.aired_time_format)));
                break;
        }
    }
}
