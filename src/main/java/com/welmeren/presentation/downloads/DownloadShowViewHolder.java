/*
 * Renders one downloaded show row and keeps its progress icon in step with the download tracker.
 * The constructor binds views, builds a MainActivityComponent from the application component and
 * injects the DownloadTracker before any bind can run. bind stores the model, slides the content
 * for edit mode, sets texts and click handlers, and then chooses the details text, image alpha,
 * button icon and image-container action from the download state. Only the IN_PROGRESS state
 * registers the holder as a tracker listener. Progress events are then sorted into quarter
 * buckets, and the animated icon is swapped only when the bucket changes.
 */
package com.welmeren.presentation.downloads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.main.DaggerMainActivityComponent;
import com.welmeren.presentation.main.MainActivityComponent;

public class DownloadShowViewHolder extends RecyclerView.ViewHolder implements DaggerUtils.HasComponent,
        DownloadTracker.Listener {

    /**
     * Assigned during injection in the constructor. It is package-private so the members injector
     * can set it.
     */
    DownloadTracker downloadTracker;

    @BindView(R.id.show_image)
    ImageView image;

    @BindView(R.id.image_container)
    View imageContainer;

    @BindView(R.id.button)
    ImageView button;

    @BindView(R.id.show_name_tv)
    TextView showNameTv;

    @BindView(R.id.show_details_tv)
    TextView showDetailsTv;

    @BindView(R.id.show_description_tv)
    TextView showDescriptionTv;

    @BindView(R.id.delete_download)
    ImageView deleteDownloadIv;

    /**
     * Context of the row view, used for image loading, colours and drawable creation.
     */
    final Context context;
    private final View rootView;
    private ItemTouchHelperAdapter touchAdapter;
    /**
     * Model from the latest bind. Tracker callbacks compare event ids against it, so it must be
     * set before the holder registers as a listener.
     */
    private DownloadShowUiModel model;
    private final DownloadedItemListener.DownloadedShowListener listener;
    /**
     * Built for each holder in the constructor, and exposed through getComponent for HasComponent
     * lookups.
     */
    private MainActivityComponent activityComponent;
    /**
     * Last progress bucket drawn. It is null after an IN_PROGRESS bind, and no bucket equals null,
     * so the first progress event always redraws the icon.
     */
    private DownloadPercentage currentPercentage;
    /**
     * Pixel width of the delete area. In edit mode the content moves left by this much.
     */
    private int deleteWidth;

    public DownloadShowViewHolder(View view, DownloadedItemListener.DownloadedShowListener listener,
                                  ItemTouchHelperAdapter touchAdapter) {
        super(view);
        ButterKnife.bind(this, view);
        this.rootView = view;
        this.listener = listener;

        this.touchAdapter = touchAdapter;

        context = rootView.getContext();
        activityComponent = DaggerMainActivityComponent
                .builder()
                .appComponent(SSApplication.getAppComponent(view.getContext()))
                .build();

        // Must run before bind, because bind calls removeListener on the tracker for every state.
        activityComponent.injectDownloadShowViewHolder(this);

        deleteWidth = view.getResources().getDimensionPixelSize(com.fennozo.tv.R.dimen.delete_download_width);
    }

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    public MainActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public void bind(DownloadShowUiModel model, boolean inEditMode) {
        this.model = model;
        GlideApp.with(context)
                .load(model.getImageUrl())
                .into(image);

        float moveBy;
        if(inEditMode) {
            // For example, a 60 px delete width moves the texts, image container and delete icon
            // to translationX -60.
            moveBy = -1 * deleteWidth;

            deleteDownloadIv.setOnClickListener(this::onDeleteClicked);
        } else {
            moveBy = 0;

            deleteDownloadIv.setOnClickListener(null);
        }

        showNameTv.animate().setDuration(100).translationX(moveBy);
        showDetailsTv.animate().setDuration(100).translationX(moveBy);
        showDescriptionTv.animate().setDuration(100).translationX(moveBy);
        imageContainer.animate().setDuration(100).translationX(moveBy);
        deleteDownloadIv.animate().setDuration(100).translationX(moveBy);

        showNameTv.setText(model.getName());
        // The description is treated as HTML markup and converted before display.
        showDescriptionTv.setText(Utils.fromHtml(model.getDescription()));
        // Visibility comes from the model, so a description expanded by a tap stays expanded when
        // the row is rebound.
        showDescriptionTv.setVisibility(model.isDescriptionVisible() ? View.VISIBLE : View.GONE);
        // Name, details and description all toggle the same description.
        showNameTv.setOnClickListener(view -> onNameClicked(model, view));
        showDetailsTv.setOnClickListener(view -> onDetailsClicked(model, view));
        showDescriptionTv.setOnClickListener(view -> onDescriptionClicked(model, view));

        // Every bind unsubscribes first, so a recycled holder does not stay registered. Only
        // IN_PROGRESS subscribes again.
        downloadTracker.removeListener(this);
        switch (model.getDownloadState()) {
            case FAILED:
                showDetailsTv.setText(rootView.getResources().getString(com.fennozo.tv.R.string.download_failed));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, com.fennozo.tv.R.color.colorAccent));

                // A dimmed image marks every state that has no playable file; only DOWNLOADED uses
                // full alpha.
                image.setAlpha(0.4f);

                button.setImageResource(com.fennozo.tv.R.drawable.ic_downloadable);

                // Both FAILED and CANCELED send the tap to onShowRetry.
                imageContainer.setOnClickListener(view -> onFailedClicked(model, view));
                break;
            case IN_PROGRESS:
                showDetailsTv.setText(rootView.getResources().getString(com.fennozo.tv.R.string.downloading));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));

                image.setAlpha(0.4f);

                imageContainer.setOnClickListener(view -> onCancelClicked(model, view));

                // Resetting here makes the next progress event redraw. For example, 10% gives
                // ONE_QUARTER, which differs from null, so the start animation is set and run.
                currentPercentage = null;
                // Shows the start frame without running it until progress arrives.
                setButtonAnimation(com.fennozo.tv.R.drawable.anim_download_start,
                        com.fennozo.tv.R.color.colorAccent, false);

                downloadTracker.addListener(this);
                break;
            case DOWNLOADED:
                showDetailsTv.setText(rootView.getResources()
                        .getString(com.fennozo.tv.R.string.download_video_details, model.getFirstDetail(),
                                model.getSecondDetail()));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));

                image.setAlpha(1f);

                // Audio items get an audio icon; every other type gets the play icon.
                button.setImageResource(model.getType() == DownloadShowUiModel.Type.AUDIO ?
                        com.fennozo.tv.R.drawable.ic_audio : com.fennozo.tv.R.drawable.ic_play);

                imageContainer.setOnClickListener(view -> onPlayClicked(model, view));

                downloadTracker.removeListener(this);
                break;
            case CANCELED:
                showDetailsTv.setText(rootView.getResources().getString(com.fennozo.tv.R.string.download));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));

                image.setAlpha(0.4f);

                button.setImageResource(com.fennozo.tv.R.drawable.ic_downloadable);

                imageContainer.setOnClickListener(view -> onCanceledClicked(model, view));

                break;
        }
    }

    private void onDeleteClicked(View view) {
        // Deletion goes through the touch adapter, which looks up the item at this position and
        // reports it to the listener.
        touchAdapter.onItemDismiss(getAdapterPosition());
    }

    private void onNameClicked(DownloadShowUiModel model, View view) {
        toggleDescription(model);
    }

    private void onDetailsClicked(DownloadShowUiModel model, View view) {
        toggleDescription(model);
    }

    private void onDescriptionClicked(DownloadShowUiModel model, View view) {
        toggleDescription(model);
    }

    private void onFailedClicked(DownloadShowUiModel model, View view) {
        listener.onShowRetry(model);
    }

    private void onCancelClicked(DownloadShowUiModel model, View view) {
        listener.onShowCancel(model);
    }

    private void onPlayClicked(DownloadShowUiModel model, View view) {
        listener.onShowPlay(model);
    }

    private void onCanceledClicked(DownloadShowUiModel model, View view) {
        listener.onShowRetry(model);
    }

    /**
     * Sets visibility from the model's flag first and then stores the opposite flag, so view and
     * model agree. For example, a true flag hides the text and becomes false.
     */
    private void toggleDescription(DownloadShowUiModel model) {
        showDescriptionTv.setVisibility(model.isDescriptionVisible() ? View.GONE : View.VISIBLE);
        model.setDescriptionVisible(!model.isDescriptionVisible());
    }

    /**
     * Start, completion, failure, queue and removal events change nothing here. The row shows a
     * new state only when it is bound again.
     */
    @Override
    public void onDownloadStarted(String id) {

    }

    @Override
    public void onDownloadCompleted(String id) {

    }

    @Override
    public void onDownloadFailed(String id) {

    }

    @Override
    public void onDownloadStopped(String id) {
        // Events arrive for every tracked download, so each handler acts only on this row's id.
        if(id.equals(model.getId())) {
            // Only the bucket is reset and the icon is left as it is. The next progress event in
            // any bucket other than NONE redraws it.
            currentPercentage = DownloadPercentage.NONE;
        }
    }

    @Override
    public void onDownloadQueued(String id) {

    }

    @Override
    public void onDownloadRemoved(String id) {

    }

    @Override
    public void onDownloadProgress(String id, float percentDownloaded) {
        if(id.equals(model.getId())) {
            DownloadPercentage percentage = toPercentage(percentDownloaded);
            // Redraws only when the bucket changes, so frequent small updates do not restart the
            // animation.
            if(percentage != currentPercentage) {
                currentPercentage = percentage;
                // The icon trails the bucket by one step. Below 25% the start animation plays,
                // 25–50% plays progress_1, 50–75% plays progress_2 and 75–100% plays progress_3.
                switch (percentage) {
                    case NONE:
                        setButtonAnimation(com.fennozo.tv.R.drawable.anim_download_start,
                                com.fennozo.tv.R.color.colorAccent, false);
                        break;
                    case ONE_QUARTER:
                        setButtonAnimation(com.fennozo.tv.R.drawable.anim_download_start,
                                com.fennozo.tv.R.color.colorAccent, true);
                        break;
                    case HALF:
                        setButtonAnimation(com.fennozo.tv.R.drawable.anim_download_progress_1,
                                com.fennozo.tv.R.color.colorAccent, true);
                        break;
                    case THREE_QUARTERS:
                        setButtonAnimation(com.fennozo.tv.R.drawable.anim_download_progress_2,
                                com.fennozo.tv.R.color.colorAccent, true);
                        break;
                    case COMPLETING:
                        setButtonAnimation(com.fennozo.tv.R.drawable.anim_download_progress_3,
                                com.fennozo.tv.R.color.colorAccent, true);
                        break;
                }
            }
        }
    }

    /**
     * Creates a new animated vector on each call, tints it with the colour resource and puts it on
     * the button. The start flag decides whether its animation runs.
     */
    private void setButtonAnimation(int drawable, int color, boolean start) {
        AnimatedVectorDrawableCompat animatedVectorDrawableCompat =
                AnimatedVectorDrawableCompat.create(context, drawable);
        DrawableCompat.setTint(animatedVectorDrawableCompat,
                ContextCompat.getColor(context, color));
        button.setImageDrawable(animatedVectorDrawableCompat);

        if(start) {
            animatedVectorDrawableCompat.start();
        }
    }

    /**
     * Buckets a 0–100 value by upper bound: 10 gives ONE_QUARTER, 25 gives HALF, 74.9 gives
     * THREE_QUARTERS and 99 gives COMPLETING. 100 or more, or NaN (which fails every comparison),
     * gives NONE.
     */
    private DownloadPercentage toPercentage(float percentDownloaded) {
        if(percentDownloaded < 25) {
            return DownloadPercentage.ONE_QUARTER;
        } else if(percentDownloaded < 50) {
            return DownloadPercentage.HALF;
        } else if(percentDownloaded < 75) {
            return DownloadPercentage.THREE_QUARTERS;
        } else if(percentDownloaded < 100) {
            return DownloadPercentage.COMPLETING;
        } else {
            return DownloadPercentage.NONE;
        }
    }

    /**
     * Progress bucket for the icon. NONE covers both the reset state and 100% or more.
     */
    private enum DownloadPercentage {
        NONE, ONE_QUARTER, HALF, THREE_QUARTERS, COMPLETING
    }
}
