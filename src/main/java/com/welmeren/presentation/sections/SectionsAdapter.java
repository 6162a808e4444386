/*
 * Turns a list of SectionUiModel sections into RecyclerView rows, one row per section.
 * getItemViewType returns the section's DisplayType ordinal, onCreateViewHolder maps that ordinal
 * back to the enum to build a row view and its holder, and onBindViewHolder picks the bind path by
 * holder class and pushes the section's title, tiles or resume items into it. The click listeners
 * and data sources given to the constructor are shared by every row. Listeners are attached when a
 * row view is created, except for plain image rows, which attach theirs on each bind. Lists arrive
 * through submitSections, which ListAdapter diffs with SectionsDiffUtilCallback.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.sections.widgets.CarouselRowView;
import com.welmeren.presentation.sections.widgets.ChannelView;
import com.welmeren.presentation.sections.widgets.ResumePlayingTileRowView;
import com.welmeren.presentation.sections.widgets.TileRowView;
import com.welmeren.sscomponents.SSCarouselRow;

import java.util.List;

import timber.log.Timber;

class SectionsAdapter extends ListAdapter<SectionUiModel, RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, construct the custom row views and read tablet resources; every row
     * view is built with this context rather than the parent's.
     */
    private Context context;

    private OnSectionClickListener sectionClickListener;
    private OnTileClickListener tileClickListener;
    private OnShowMoreClickListener showMoreClickListener;
    private final OnResumePlayClickListener resumePlayClickListener;
    /**
     * Read only when a tile row view is constructed, so a change made by submitSections affects
     * rows created afterwards, not holders already created.
     */
    private boolean showHeadings;
    private AccountDataSource accountDataSource;
    private ResourceProvider resourceProvider;
    private final FeatureFlagDataSource featureFlagDataSource;

    /**
     * Stores the collaborators as given; none are checked for null here, and each is handed to the
     * row views or holders created later.
     */
    SectionsAdapter(Context context, OnSectionClickListener sectionClickListener,
                    OnTileClickListener tileClickListener,
                    OnShowMoreClickListener showMoreClickListener,
                    OnResumePlayClickListener resumePlayClickListener,
                    AccountDataSource accountDataSource ,
                    ResourceProvider resourceProvider,
                    FeatureFlagDataSource featureFlagDataSource) {
        super(new SectionsDiffUtilCallback());
        this.context = context;
        this.sectionClickListener = sectionClickListener;
        this.tileClickListener = tileClickListener;
        this.showMoreClickListener = showMoreClickListener;
        this.resumePlayClickListener = resumePlayClickListener;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.featureFlagDataSource = featureFlagDataSource;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the ordinal produced by getItemViewType, so DisplayType.values()[viewType]
        // recovers the same constant; this relies on the enum order being identical at both
        // points.
        Timber.d("Binding Section %s", DisplayType.values()[viewType].getDisplayType());
        switch (DisplayType.values()[viewType]) {
            case CAROUSEL:
                CarouselRowView carouselRowView = new CarouselRowView(context, createCarouselOptions(), accountDataSource,
                        resourceProvider);
                carouselRowView.setItemClickListener(tileClickListener);
                return new CarouselRowViewHolder(carouselRowView);
            // Several display types share one layout: both 2x3 row types use the fixed-size 2x3
            // tile layout, the same one used for the 2x3 grid types below.
            case LARGE_ROW_2x3:
            case PORTRAIT2X3:
               return createTileRowViewHolder(com.fennozo.tv.R.layout.tiles_view_fixed_size_2x3);
            case LARGE_ROW:
                return createTileRowViewHolder(com.fennozo.tv.R.layout.tiles_view_fixed_size);
            case CHANNEL:
                ChannelView channelView = new ChannelView(context, resourceProvider);
                channelView.setSectionClickListener(sectionClickListener);
                return new ChannelViewHolder(channelView);
            // Both grid types become a single tappable image tile per section, inflated without
            // attaching to parent so RecyclerView can add it itself.
            case LARGE_GRID:
            case SMALL_GRID:
                return new PlainImageViewHolder(LayoutInflater.from(context).inflate(com.fennozo.tv.R.layout.plain_image_view_item, parent, false), resourceProvider);
            case SMALL_GRID_2x3:
            case LARGE_GRID_2x3:
                return createTileRowViewHolder(com.fennozo.tv.R.layout.tiles_view_fixed_size_2x3);
            case RESUME_PLAY:
                return createResumePlayViewHolder();
        }
        // Reached only for a DisplayType that none of the cases return for.
        throw new RuntimeException("type was not a valid type - make sure this is set properly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed at creation from the same section's display type, selects
        // which fields of the section are bound; a holder of any other class is left unbound.
        SectionUiModel section = getItem(position);
        if (holder instanceof TileRowViewHolder) {
            TileRowViewHolder tileRowViewHolder = (TileRowViewHolder) holder;
            tileRowViewHolder.bindHeading(section.getTitle());
            tileRowViewHolder.bindTiles(section.getTiles());
            tileRowViewHolder.bindShowMore(section);
        } else if (holder instanceof CarouselRowViewHolder) {
            CarouselRowViewHolder carouselRowViewHolder = (CarouselRowViewHolder) holder;
            carouselRowViewHolder.bindData(section.getTiles());
        } else if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            channelViewHolder.bindSection(section, accountDataSource);
        } else if (holder instanceof PlainImageViewHolder) {
            PlainImageViewHolder plainImageViewHolder = (PlainImageViewHolder) holder;
            // Plain image rows receive the click listener and both data sources on every bind,
            // since the holder wires its click handler per section.
            plainImageViewHolder.bindSection(section, sectionClickListener, featureFlagDataSource, accountDataSource);
        } else if(holder instanceof ResumePlayViewHolder){
            ResumePlayViewHolder resumePlayViewHolder = (ResumePlayViewHolder) holder;
            resumePlayViewHolder.bindHeading(section.getTitle());
            resumePlayViewHolder.bindData(section.getResumePlayItems());
            resumePlayViewHolder.bindItemClickListener(resumePlayClickListener);
        }
    }

    /**
     * Stores showHeadings before handing the list to ListAdapter, so any tile row created while
     * the new list is laid out picks up the new value; a null list clears the adapter.
     */
    public void submitSections(List<SectionUiModel> sections, boolean showHeadings) {
        this.showHeadings = showHeadings;
        super.submitList(sections);
    }

    @Override
    public int getItemViewType(int position) {
        // The display type ordinal doubles as the view type, so RecyclerView only reuses a holder
        // for another section of the same display type.
        SectionUiModel section = getItem(position);
        return section.getDisplayType().ordinal();
    }

    // Custom carousel sizing is only applied on tablets; phones use the defaults.
    private SSCarouselRow.Options createCarouselOptions() {
        // On non-tablets this null is returned and passed straight to the CarouselRowView
        // constructor.
        SSCarouselRow.Options options = null;
        if (context.getResources().getBoolean(com.fennozo.tv.R.bool.is_tablet)) {
            int carouselHeight =
                    context.getResources().getDimensionPixelSize(com.fennozo.tv.R.dimen.carousel_height);
            int carouselMargin =
                    context.getResources().getDimensionPixelSize(com.fennozo.tv.R.dimen.carousel_page_margin);
            options = new SSCarouselRow.Options(carouselHeight, carouselMargin);
        }
        return options;
    }

    /**
     * Builds a tile row with the given layout and wires the tile and show-more listeners once at
     * creation; later binds only change data, heading and the show-more view.
     */
    private RecyclerView.ViewHolder createTileRowViewHolder(int layoutId) {
        TileRowView tileRowView = new TileRowView(context, layoutId, accountDataSource,
                featureFlagDataSource, showHeadings, resourceProvider);
        tileRowView.setItemClickListener(tileClickListener);
        tileRowView.setShowMoreClickListener(showMoreClickListener);
        tileRowView.setShowMoreLabel("");
        return new TileRowViewHolder(tileRowView);
    }

    private RecyclerView.ViewHolder createResumePlayViewHolder() {
        ResumePlayingTileRowView resumePlayingTileRowView = new ResumePlayingTileRowView(context, resourceProvider);
        return new ResumePlayViewHolder(resumePlayingTileRowView);
    }

    /**
     * Rebinds every row without diffing; plain image rows then re-read login state, entitlements
     * and feature flags, which the diff callback cannot see because they live outside the section.
     */
    void refreshSections() {
        notifyDataSetChanged();
    }

    static class CarouselRowViewHolder extends RecyclerView.ViewHolder {
        private final CarouselRowView carouselRowView;

        CarouselRowViewHolder(View itemView) {
            super(itemView);
            // The cast throws ClassCastException unless itemView is a CarouselRowView, which is
            // what onCreateViewHolder supplies.
            this.carouselRowView = (CarouselRowView) itemView;
        }

        public void bindData(List<TileItemUiModel> items) {
            carouselRowView.setData(items);
        }
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ChannelView channelView;

        ChannelViewHolder(View itemView) {
            super(itemView);
            this.channelView = (ChannelView) itemView;
        }

        /**
         * Passes the data source through so the channel view can check account state while
         * binding.
         */
        void bindSection(SectionUiModel section, AccountDataSource accountDataSource) {
            this.channelView.bind(section, accountDataSource);
        }
    }

    static class TileRowViewHolder extends RecyclerView.ViewHolder {
        private final TileRowView tileRowView;

        TileRowViewHolder(View itemView) {
            super(itemView);
            this.tileRowView = (TileRowView) itemView;
        }

        void bindHeading(String title) {
            // A null or empty title hides the heading; a non-empty title is set through
            // setHeading.
            if(TextUtils.isEmpty(title)) {
                tileRowView.getHeading().setVisibility(View.GONE);
            } else {
                tileRowView.setHeading(title);
            }
        }

        void bindTiles(List<TileItemUiModel> items) {
            tileRowView.setData(items);
        }

        void bindShowMore(SectionUiModel section) {
            tileRowView.setShowMoreView(section);
        }
    }

    static class ResumePlayViewHolder extends RecyclerView.ViewHolder {
        private final ResumePlayingTileRowView resumePlayView;

        ResumePlayViewHolder(View itemView) {
            super(itemView);
            this.resumePlayView = (ResumePlayingTileRowView) itemView;
        }

        void bindHeading(String title) {
            if(TextUtils.isEmpty(title)) {
                resumePlayView.getHeading().setVisibility(View.GONE);
            } else {
                resumePlayView.setHeading(title);
            }
        }

        void bindItemClickListener(OnResumePlayClickListener resumePlayClickListener) {
            resumePlayView.setItemClickListener(resumePlayClickListener);
        }

        void bindData(List<ResumePlayUiModel> list) {
            resumePlayView.setData(list);
            // An empty list hides the whole row; list must not be null because isEmpty is called
            // on it.
            resumePlayView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Single image tile for grid sections, with an optional episode count badge, a lock icon, a
     * free label and a title that appears only if the image fails to load.
     */
    static class PlainImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.welmeren.R.id.tile_image) ImageView imageView;
        @BindView(com.welmeren.R.id.badge_view) EpisodeCountBadgeView badgeView;
        @BindView(com.welmeren.R.id.card_title_placeholder) TextView textPlaceholder;
        @BindView(com.welmeren.R.id.iv_lockpad)
        AppCompatImageView lockpadImage;
        @BindView(com.fennozo.tv.R.id.freeLabel)
        TextView freeTextView;

        PlainImageViewHolder(View v, ResourceProvider resourceProvider) {
            super(v);
            // ButterKnife fills the annotated fields from v and throws if any of the five views is
            // absent, so freeTextView exists by the next line.
            ButterKnife.bind(this, v);
            // The localized free text is set once per holder, not per bind, since it does not
            // depend on the section.
            freeTextView.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.free_text));
        }

        void bindSection(SectionUiModel section, OnSectionClickListener listener,
                         FeatureFlagDataSource featureFlagDataSource, AccountDataSource accountDataSource) {
            textPlaceholder.setText(section.getTitle());
            // Alpha 51 of 255 gives the placeholder background about 20 percent opacity; the view
            // must have a background drawable.
            textPlaceholder.getBackground().setAlpha(51);
            // Hidden but still taking up space until the image load fails.
            textPlaceholder.setVisibility(View.INVISIBLE);
            if (section.getLinkType().equals(LinkType.CHANNEL)) {
                // The lock shows only when the user is logged in and lacks the section's
                // entitlements; a logged-out user never sees it.
                lockpadImage.setVisibility(!accountDataSource.hasEntitlements(section.getEntitlements())
                        && accountDataSource.isLoggedIn() ? View.VISIBLE : View.GONE);
                boolean freeDisabled = featureFlagDataSource.isFreeLabelHidden();
                boolean hasFreeTag = Utils.containsFreeTag(section.getEntitlements());
                // The free label needs all three: logged out, label not hidden by the flag, and a
                // free tag in the entitlements. Example: logged out, flag false, free tag present
                // gives free label VISIBLE and lock GONE; once logged in the label hides and,
                // without entitlements, the lock shows.
                if (accountDataSource.isLoggedIn() || freeDisabled || !hasFreeTag) {
                    freeTextView.setVisibility(View.GONE);
                } else {
                    freeTextView.setVisibility(View.VISIBLE);
                    lockpadImage.setVisibility(View.GONE);
                }
            } else {
                // Non-channel sections never show either indicator, which also clears state left
                // on a recycled holder.
                lockpadImage.setVisibility(View.GONE);
                freeTextView.setVisibility(View.GONE);
            }
            // Memory and disk caching are both turned off, so every bind loads the image from its
            // URL again, and each result is drawn with 10-pixel rounded corners.
            GlideApp.with(imageView.getContext())
                    .load(section.getImageUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // Show the title as a fallback when the image cannot be loaded
                            textPlaceholder.setVisibility(View.VISIBLE);
                            // Returning false lets Glide continue its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable on imageView as usual.
                            return false;
                        }
                    })
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(imageView);
            Integer episodeCount = section.getEpisodeCount();
            // Null is tested before the comparison with 0, so the Integer is never unboxed when
            // null; a count of 0 or a disabled flag hides the badge, while a count of 5 with the
            // flag on shows 5.
            if (featureFlagDataSource.isEpisodeCountBadgeEnabled() && episodeCount != null && episodeCount != 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setEpisodeCount(episodeCount);
            }
            else {
                badgeView.setVisibility(View.GONE);
            }
            // The lambda captures this bind's section and replaces the listener from any earlier
            // bind, so a recycled holder reports its current section.
            imageView.setOnClickListener((v) ->
                onImageClick(listener, section, accountDataSource, v)
            );
        }

        /**
         * v is unused; the click is forwarded to the listener with the section and account source.
         */
        private static void onImageClick(OnSectionClickListener listener,
                                         SectionUiModel section,
                                         AccountDataSource accountDataSource, View v) {
            listener.onSectionClicked(section, accountDataSource);
        }
    }

    /**
     * Identity is the section id, so a section whose content changes keeps its row and is rebound
     * rather than removed and reinserted.
     */
    private static class SectionsDiffUtilCallback extends DiffUtil.ItemCallback<SectionUiModel> {
        @Override
        public boolean areItemsTheSame(@NonNull SectionUiModel oldItem, @NonNull SectionUiModel newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SectionUiModel oldItem, @NonNull SectionUiModel newItem) {
            // Relies on SectionUiModel.equals; sections it reports as equal are not rebound during
            // a list update.
            return oldItem.equals(newItem);
        }
    }
}
