/*
 * Binds a list of live channels to tiles built from a layout the caller chooses. Each tile shows
 * the episode title and image. A tap on a tile passes that tile's Live to the listener. setData
 * swaps the list and redraws every tile, and getData hands back the same list.
 */
package com.fennozo.tv.presentation.fragments.live_tv.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.lorrivex.common.data.model.Live;
import com.lorrivex.common.presentation.interfaces.OnLiveTvSelectedListener;
import com.fennozo.tv.presentation.helpers.GlideHelper;
import com.fennozo.tv.presentation.view_holders.LiveTvVHolder;

import java.util.List;

public class LiveTvAdapter extends RecyclerView.Adapter<LiveTvVHolder> {
    /**
     * Supplied by the caller; LiveTvFragment passes the half-screen tile layout.
     */
    private int layoutResId;
    private List<Live> data;
    private OnLiveTvSelectedListener onLiveTileSelectedListener;

    public LiveTvAdapter(OnLiveTvSelectedListener onLiveTileSelectedListener, int layoutResId) {
        this.onLiveTileSelectedListener = onLiveTileSelectedListener;
        this.layoutResId = layoutResId;
    }

    @Override
    public LiveTvVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new LiveTvVHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveTvVHolder holder, int position) {
        // data is non-null here because getItemCount returns 0 while it is null, so no rows are
        // bound.
        Live live = data.get(position);

        // Set on every bind: the label is always hidden and the title is capped at two lines.
        holder.labelTextV.setVisibility(View.GONE);
        holder.titleTextV.setText(live.getEpisodeTitle());
        holder.titleTextV.setMaxLines(2);

        // The image loads only when the URL is valid. Otherwise it is cleared, so a recycled
        // holder does not keep showing the previous channel's image.
        if (URLUtil.isValidUrl(live.getEpisodeImage())) {
            GlideHelper.loadImageWithCenterCrop(live.getEpisodeImage(), holder.mainImage);
        } else {
            holder.mainImage.setImageDrawable(null);
        }

        // Rebound on every bind so the click captures the Live at this position, not the one the
        // recycled view held before.
        holder.rootV.setOnClickListener(view -> onLiveTileSelectedListener.onLiveTileSelected(live));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<Live> data) {
        // The list is stored by reference, so getData returns the same instance the fragment later
        // passes to the player.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<Live> getData() {
        return data;
    }
}
