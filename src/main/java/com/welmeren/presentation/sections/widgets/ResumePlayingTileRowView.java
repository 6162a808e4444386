/*
 * Horizontal row of resume-playing tiles. The base row asks createViewHolder for a holder per tile
 * and bindViewHolder to fill it; both are narrowed here to ResumePlayViewHolder and
 * ResumePlayUiModel. Each tile shows an image, a season/episode label or a duration, an audio or
 * play icon, and a progress bar. Its image, play icon and info area report to the listener from
 * setItemClickListener. ButterKnife fills the three spacing fields in the constructor, and they
 * are then used for padding, heading style and per-tile margins.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.sscomponents.SSTileRow;
import com.fennozo.tv.R;

public class ResumePlayingTileRowView extends SSTileRow {
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnResumePlayClickListener itemClickListener;
    private ResourceProvider resourceProvider;

    /**
     * Holds the views of one resume tile; ButterKnife binds them in the constructor from the
     * inflated item view.
     */
    class ResumePlayViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.welmeren.R.id.root)
        protected View rootView;

        @BindView(com.welmeren.R.id.tile_image)
        protected ImageView tileImageView;

        @BindView(com.welmeren.R.id.play_image)
        protected ImageView playImageView;

        @BindView(com.welmeren.R.id.resume_progress_bar)
        protected ProgressBar progressBar;

        @BindView(com.welmeren.R.id.title_text)
        protected TextView titleTextView;

        @BindView(com.welmeren.R.id.info_icon)
        protected ImageView infoIconView;

        @BindView(com.welmeren.R.id.info_touch_area)
        protected View infoTouchArea;

        ResumePlayViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Pixel sizes filled by ButterKnife.bind(this) in the constructor; they are 0 until that call.
     */
    @BindDimen(R.dimen.spacing_small) protected int spacingSmall;
    @BindDimen(R.dimen.spacing_medium) protected int spacingMedium;
    @BindDimen(R.dimen.spacing_large) protected int spacingLarge;

    public ResumePlayingTileRowView(final Context context, ResourceProvider resourceProvider) {
        super(context);
        // Must come before setPadding and styleHeading, which both read the spacing fields.
        ButterKnife.bind(this);
        setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        styleHeading();
        this.resourceProvider = resourceProvider;
    }

    private void styleHeading() {
        TextView heading = getHeading();
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        // Size is set in raw pixels because getDimension already converts the dimension resource.
        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        heading.setTextColor(getResources().getColor(R.color.colorControlHighlight));
        heading.setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
    }

    @Override
    protected void bindViewHolder(final RecyclerView.ViewHolder holder, final Object tile) {
        // The casts assume holders come from createViewHolder and items are ResumePlayUiModel.
        bindResumeTile((ResumePlayViewHolder) holder, (ResumePlayUiModel) tile);
    }

    protected void bindResumeTile(ResumePlayViewHolder resumePlayViewHolder, ResumePlayUiModel resumePlayTile) {
        int position = resumePlayViewHolder.getAdapterPosition();
        // The first tile gets no left margin and later tiles get spacingMedium, so space appears
        // only between tiles; both branches set the margin because holders are reused.
        if (position == 0) {
            setMargins(resumePlayViewHolder.rootView, 0, 0, 0, 0);
        }
        else {
            setMargins(resumePlayViewHolder.rootView, spacingMedium, 0, 0, 0);
        }

        Glide.with(resumePlayViewHolder.tileImageView)
                .load(resumePlayTile.getImageUrl())
                .into(resumePlayViewHolder.tileImageView);

        String title = "";
        // Season and episode are used only when both are non-null and non-zero; otherwise a
        // duration, if present, becomes the label, so season 2 with episode 0 falls back to the
        // duration.
        if (resumePlayTile.getSeasonNumber() != null && resumePlayTile.getSeasonNumber() != 0
            && resumePlayTile.getEpisodeNumber() != null && resumePlayTile.getEpisodeNumber() != 0) {
                title = getContext().getString(R.string.details_info_label,
                        resumePlayTile.getSeasonNumber(), resumePlayTile.getEpisodeNumber());
        } else if (resumePlayTile.getDuration() != null) {
            title = Utils.formatDuration(resumePlayTile.getDuration().intValue(), resourceProvider);
        }

        // An empty label makes the title INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        resumePlayViewHolder.titleTextView.setVisibility(TextUtils.isEmpty(title)?View.INVISIBLE:View.VISIBLE);
        resumePlayViewHolder.titleTextView.setText(title);

        // Only AUDIO gets its own icon; every other media type shows the play icon.
        switch(resumePlayTile.getMediaType()){
            case AUDIO:
                resumePlayViewHolder.playImageView.setImageResource(R.drawable.ic_audio);
                break;

            default:
                resumePlayViewHolder.playImageView.setImageResource(R.drawable.ic_play);
                break;
        }


        int progress = 0;
        // Progress is a percentage of duration: progress 300 of duration 1200 gives 25; with a
        // null or zero duration it stays 0, and the floor below turns a 2 into 5.
        if (resumePlayTile.getDuration() != null && resumePlayTile.getDuration() > 0) {
            progress = (int)((float) (resumePlayTile.getProgress() * 100) / resumePlayTile.getDuration());
        }

        // show at least 5 percent progress
        resumePlayViewHolder.progressBar.setProgress(Math.max(progress, 5));

        // Listeners are replaced on each bind, so a reused holder reports the tile it currently
        // shows.
        resumePlayViewHolder.tileImageView.setOnClickListener((v) -> {
            onTileImageClicked(resumePlayTile, v);
        });

        resumePlayViewHolder.playImageView.setOnClickListener((v) -> {
            onPlayClicked(resumePlayTile, v);
        });

        resumePlayViewHolder.infoTouchArea.setOnClickListener(v -> {
            onInfoClicked(resumePlayTile, v);

        });
    }

    @Override
    protected void onShowMoreClick() {
        // no-op
    }

    /**
     * Same callback and arguments as onPlayClicked, so the image and play icon act alike; the id
     * is passed as a string.
     */
    private void onTileImageClicked(ResumePlayUiModel tile, View view) {
        if (itemClickListener != null) {
            itemClickListener.onResumeClick(String.valueOf(tile.getId()), tile.getTileType(), tile.getProgress());
        }
    }

    private void onPlayClicked(ResumePlayUiModel tile, View view) {
        if (itemClickListener != null) {
            itemClickListener.onResumeClick(String.valueOf(tile.getId()), tile.getTileType(), tile.getProgress());
        }
    }

    /**
     * Reports through onPlayClick with the same string id, tile type and progress as the other
     * handlers.
     */
    private void onInfoClicked(ResumePlayUiModel tile, View view) {
        if (itemClickListener != null) {
            itemClickListener.onPlayClick(String.valueOf(tile.getId()), tile.getTileType(), tile.getProgress());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final ViewGroup parent, final int viewType) {
        return createResumeViewHolder(parent, viewType);
    }

    protected ResumePlayViewHolder createResumeViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated without attaching; the RecyclerView attaches the holder's view itself.
        return new ResumePlayingTileRowView.ResumePlayViewHolder(LayoutInflater
                .from(getContext()).inflate(R.layout.tile_view_resume_play, parent, false));
    }

    public void setItemClickListener(OnResumePlayClickListener listener) {
        itemClickListener = listener;
    }

    private static void setMargins (View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left unchanged; requestLayout makes new
        // margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
