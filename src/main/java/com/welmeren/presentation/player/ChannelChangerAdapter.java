/*
 * Binds the channel-changer list: each row shows a channel's logo plus its current programme's
 * image, title, time range and playback progress. Per-row badges mark whether the row is free,
 * locked or unavailable. The current programme is always the first item of the channel's section.
 * The selected row is drawn with inverted colours. setChannels swaps the backing list,
 * onBindViewHolder reads rows from it, and a tap reports the row's item to the OnChannelClicked
 * listener given at construction.
 */
package com.welmeren.presentation.player;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.datetime.DateUtils;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChannelChangerAdapter extends RecyclerView.Adapter<ChannelChangerAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setChannels is called.
     */
    private List<ChannelChangerItem> channels = new ArrayList<>();
    private final RequestManager glideManager;
    private final ResourceProvider resourceProvider;
    private final OnChannelClicked clickListener;

    public interface OnChannelClicked {
        void onChannelClicked(ChannelChangerItem channel);
    }

    public ChannelChangerAdapter(RequestManager glideManager, ResourceProvider resourceProvider, OnChannelClicked clickListener) {
        this.glideManager = glideManager;
        this.resourceProvider = resourceProvider;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference only and does not notify the RecyclerView, so the caller must
     * trigger a refresh afterwards.
     */
    public void setChannels(List<ChannelChangerItem> channels) {
        this.channels = channels;
    }

    @Override
    public ChannelChangerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_changer_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ChannelChangerAdapter.ViewHolder viewHolder, int i) {
        // Every row needs at least one item in its section, because get(0) is read repeatedly
        // below.
        SectionUiModel channel= channels.get(i).getSection();
        // Logo is drawn with 10-pixel rounded corners, and clearOnDetach cancels the request when
        // the view leaves the window.
        glideManager.load(channel.getLogoUrl())
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(viewHolder.logoView)
                .clearOnDetach();

        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the left-hand corners are rounded.
        glideManager.load(((TileItemUiModel) channel.getItems().get(0)).getImageUrl())
                .apply(new RequestOptions().transform(new GranularRoundedCorners(10.0f,0.0f,0.0f,10.0f)))
                .into(viewHolder.programImageView);

        viewHolder.nameView.setText(((TileItemUiModel) channel.getItems().get(0)).getTitle());
        viewHolder.freeLabel.setVisibility(channels.get(i).isFree() ? View.VISIBLE : View.GONE);
        viewHolder.lockIcon.setVisibility(channels.get(i).isLocked() ? View.VISIBLE : View.GONE);
        // Sets the text on every bind; visibility then depends on the programme's not-available
        // flag.
        viewHolder.unavailableView.setText(resourceProvider.getString(R.string.content_not_available));
        viewHolder.unavailableView.setVisibility(((TileItemUiModel) channel.getItems().get(0)).isNotAvailable() ? View.VISIBLE : View.GONE);

        DateTime startDate = ((TileItemUiModel) channel.getItems().get(0)).getStartTime();
        DateTime endDate = ((TileItemUiModel) channel.getItems().get(0)).getEndTime();
        // Time and progress are shown only when both bounds are known; otherwise the bar is hidden
        // so a recycled row doesn't keep an old value.
        if (startDate != null && endDate != null) {
            String time = DateUtils.formatTimeRange(startDate, endDate);
            viewHolder.timeView.setText(time);

            //Calculate the progress of the program
            long startTimeInMillis = startDate.getMillis();
            // The programme length: end minus start, in milliseconds.
            long durationMillis = endDate.minus(startTimeInMillis).getMillis();
            long elapsedMillis = System.currentTimeMillis() - startTimeInMillis;

            // Percentage of the programme already played. For 10:00–11:00 at 10:15, 900,000 ms ×
            // 100 / 3,600,000 ms gives 25. Nothing limits the value, so it is negative before the
            // start and above 100 after the end.
            int currentProgress = (int) (elapsedMillis * 100 / durationMillis);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(currentProgress);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
        }

        // Both branches set all three colours, because a recycled holder would otherwise keep the
        // selected row's styling.
        if (channels.get(i).isSelected()) {
            viewHolder.nameView.setTextColor(Color.BLACK);
            viewHolder.timeView.setTextColor(Color.BLACK);

            viewHolder.detailsContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else{
            viewHolder.nameView.setTextColor(Color.WHITE);
            viewHolder.timeView.setTextColor(Color.WHITE);
            viewHolder.detailsContainer.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.windowBackground));
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Inner, non-static class, so it can read the adapter's resourceProvider, channels and
     * clickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView, programImageView, lockIcon;
        TextView nameView, timeView, freeLabel, unavailableView;
        ViewGroup detailsContainer;
        AnimateHorizontalProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(com.welmeren.R.id.changerChannelLogo);
            programImageView = itemView.findViewById(com.welmeren.R.id.changerProgrammeImage);
            nameView = itemView.findViewById(com.welmeren.R.id.changerProgrammeName);
            timeView = itemView.findViewById(com.welmeren.R.id.changerProgrammeStartEnd);
            detailsContainer = itemView.findViewById(com.welmeren.R.id.changerChannelDetails);
            progressBar = itemView.findViewById(com.welmeren.R.id.changerProgrammeProgress);
            freeLabel = itemView.findViewById(com.welmeren.R.id.changerFreeLabel);
            lockIcon = itemView.findViewById(com.welmeren.R.id.changerLockpadLabel);
            unavailableView = itemView.findViewById(com.welmeren.R.id.changerChannelNotAvailable);
            // The free label text never varies, so it is set once per holder rather than on every
            // bind.
            freeLabel.setText(resourceProvider.getString(R.string.free_text));
            // Clips the row's children to the view's outline, so images follow the background's
            // shape.
            itemView.setClipToOutline(true);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // Looks up the position at click time, so the item reported matches the row's current
            // binding.
            clickListener.onChannelClicked(channels.get(this.getAdapterPosition()));
        }
    }
}
