/*
 * Feeds watchlist tiles into a RecyclerView. New lists reach the adapter through updateTiles,
 * which diffs them against the current list by content id and equality, then sends only the
 * changes. Each view holder shows an image or a title fallback, an audio badge and an unavailable
 * overlay. Only available tiles are clickable, and taps go to the shared OnTileClickListener.
 */
package com.welmeren.watchlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.glide.GlideApp
import com.fennozo.tv.R
import java.util.ArrayList

class WatchlistAdapter(private var tiles: List<TileItemUiModel>?,
                       private val clickListener: OnTileClickListener)
    : RecyclerView.Adapter<WatchlistAdapter.WatchListTileViewHolder>() {

    constructor(clickListener: OnTileClickListener) : this(ArrayList(), clickListener)

    /**
     * Compares the old and new lists and turns the difference into item events, so only changed
     * cells rebind. For example, going from [A, B] to [B, C] removes A, inserts C and keeps B's
     * cell.
     */
    fun updateTiles(newTiles: List<TileItemUiModel>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // A null current list counts as empty, so the whole new list is reported as inserted.
            override fun getOldListSize() = tiles?.size ?: 0

            override fun getNewListSize() = newTiles.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Item identity is the content id, so a tile whose fields change but whose id
                // stays the same is updated in place instead of removed and re-inserted.
                return tiles?.let { it[oldItemPosition].contentId() == newTiles[newItemPosition].contentId() } ?: false
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Uses the model's equals; when this returns false, the matching cell is rebound.
                return tiles?.let { it[oldItemPosition] == newTiles[newItemPosition] } ?: false
            }
        })
        // The diff must be computed while tiles still holds the old list. The list is then swapped
        // before dispatching, so getItemCount and binding already see the new data when the item
        // events arrive.
        tiles = newTiles
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchListTileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val tile = inflater.inflate(R.layout.tile_watchlist, parent, false)
        return WatchListTileViewHolder(tile)
    }

    override fun onBindViewHolder(holder: WatchListTileViewHolder, position: Int) {
        // A null list passes a null model, which bind treats as a blank, non-clickable tile.
        holder.bind(tiles?.get(position), clickListener)
    }

    override fun getItemCount(): Int {
        return tiles?.size ?: 0
    }

    class WatchListTileViewHolder(private val rootView: View) :
            RecyclerView.ViewHolder(rootView) {

        private val overlay: View = itemView.findViewById(R.id.overlay)
        private val unavailableText: TextView = itemView.findViewById(R.id.content_not_available_tv)
        private val tileImage: ImageView = itemView.findViewById(R.id.tile_image)
        private val titleText: TextView = itemView.findViewById(R.id.tile_background_title)
        private val audioIcon: ImageView = itemView.findViewById(R.id.audio_icon)

        fun bind(model: TileItemUiModel?, listener: OnTileClickListener?) {
            // Every view's visibility and click state is set on each bind, because recycled
            // holders carry over state from the tile they showed before.
            audioIcon.visibility = if (model?.tileType() == TileType.AUDIO) View.VISIBLE else View.GONE

            //Apply opaque overlay and unavailable text if required.
            overlay.visibility = if (model != null && model.isUnavailable()) View.VISIBLE else View.GONE
            unavailableText.visibility = if (model != null && model.isUnavailable()) View.VISIBLE else View.GONE

            //Load thumbnail or title text.
            val imageUrl = model?.imageUrl()
            // With no image URL, the tile shows its title text instead of a thumbnail.
            if (imageUrl.isNullOrEmpty()) {
                tileImage.visibility = View.GONE
                titleText.visibility = View.VISIBLE
                titleText.text = model?.title()
            } else {
                // The image is clipped to rounded corners with a 10-pixel radius.
                GlideApp.with(tileImage.context)
                        .load(model?.imageUrl())
                        .apply(RequestOptions().transform(RoundedCorners(10)))
                        .into(tileImage)
                tileImage.visibility = View.VISIBLE
                titleText.visibility = View.GONE
            }

            // Unavailable or null tiles get their listener cleared, so a recycled holder cannot
            // trigger a click for an earlier tile.
            if (model != null && !model.isUnavailable()) {
                rootView.setOnClickListener {
                    listener?.onTileClick(model)
                }
            } else {
                rootView.setOnClickListener(null)
            }
        }
    }
}
