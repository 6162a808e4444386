/*
 * Binds a list of live-event tiles and section headers into a RecyclerView: submitLiveEvents diffs
 * the new list against the held one, swaps it in and dispatches the changes, and the binds that
 * follow pick a header or item holder by tile type. Item binds run either fully (click handling,
 * texts, date, image and status styling) or partially, when every payload is the "PAYLOAD" marker
 * from getChangePayload, touching only countdown texts, flag visibilities and status styling.
 * applyStatusStyle rewires constraints, colours and visibility for each status state. The View
 * extensions at the end look up each child by id on every access.
 */
package com.welmeren.presentation.live

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.glide.GlideApp
import com.fennozo.tv.R
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import java.util.Calendar
import java.util.Locale

/**
 * Holds the current tiles in liveEvents, which only submitLiveEvents replaces. The click listener
 * receives the model of a tapped item tile, and resourceProvider supplies the localized status and
 * countdown label strings.
 */
class LiveEventsAdapter(
    private val liveEventClickListener: LiveEventClickListener,
    private val resourceProvider: ResourceProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until the first submit. Binds index it by the holder's
     * adapter position.
     */
    private var liveEvents = emptyList<LiveEventItemUiModel>()

    /**
     * Any view type other than TYPE_HEADER gets the item layout. Inflating with attachToRoot false
     * leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val layout = LayoutInflater.from(viewGroup.context).inflate(R.layout.live_event_header_item, viewGroup, false)
            LiveEventHeaderViewHolder(layout)
        } else {
            val layout = LayoutInflater.from(viewGroup.context).inflate(R.layout.live_event_item, viewGroup, false)
            LiveEventItemViewHolder(layout)
        }
    }

    /**
     * Only tiles of type HEADER map to TYPE_HEADER; every other tile type shares the item layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (liveEvents[position].liveEventTileType == LiveEventTileType.HEADER) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Delegates to the payload overload with an empty list, which always takes the full-bind path.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(viewHolder, position, ArrayList())
    }

    /**
     * Reads the model at the holder's adapter position rather than the position argument. An item
     * holder whose payloads are all "PAYLOAD" gets the partial update. Any other item holder gets
     * the full bind, whether the list is empty or a "FULL" marker is among merged payloads. A
     * header holder only gets its text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = liveEvents[holder.adapterPosition]
        val view = holder.itemView

        // A payload list holding only "PAYLOAD" means only the countdown and badges changed, so skip the full rebind
        if (payloads.isNotEmpty() && payloads.all { it == "PAYLOAD" } && holder is LiveEventItemViewHolder) {
            // getChangePayload sends "PAYLOAD" only when title, subtitle, category, errorMessage,
            // imageUrl, ctaUrl and state are unchanged, so refreshing just these views leaves the
            // tile consistent.
            view.countdownDays.text = model.badgeText
            view.countdownHours.text = model.licenseUrl
            view.countdownMinutes.text = model.watchUrl
            view.countdownSeconds.text = model.ctaLabel
            view.loadingProgressBar.visibility = if (model.featured) View.VISIBLE else View.GONE
            view.lockpad.visibility = if (model.locked) View.VISIBLE else View.GONE
            view.freeLabel.visibility = if (model.favourite) View.VISIBLE else View.GONE
            // Reapplied because a same-state update can still move the live progress bar, which
            // applyStatusStyle recomputes from the current time.
            applyStatusStyle(model, view)

            return
        } else if (holder is LiveEventItemViewHolder) {
            // Both spellings of the cancelled state clear the listener so the tile can't be
            // tapped. A recycled holder would otherwise keep the listener from its previous tile.
            if (model.status?.state == "cancelled" || model.status?.state == "canceled") {
                view.setOnClickListener(null)
            } else {
                view.setOnClickListener {
                    liveEventClickListener.onLiveEventClick(model)
                }
            }

            // Styled on every full bind since holders are recycled. For a state that none of its
            // branches handle, null included, nothing changes and the tile keeps the look from its
            // previous bind.
            applyStatusStyle(model, view)
            view.loadingProgressBar.visibility = if (model.featured) View.VISIBLE else View.GONE
            view.lockpad.visibility = if (model.locked) View.VISIBLE else View.GONE
            view.freeLabel.visibility = if (model.favourite) View.VISIBLE else View.GONE
            view.title.text = model.title
            view.subtitle.text = model.subtitle
            view.subtitle.isSingleLine = true

            // On tablets, month gets the first three characters of ctaUrl uppercased and date gets
            // the second space-separated token; for example, "abcd 12 xy" gives "ABC" and "12".
            // With no space, date keeps its previous text. Phones show the whole ctaUrl in date.
            if (view.resources.getBoolean(R.bool.is_tablet)) {
                view.month?.run {
                    text = model.ctaUrl?.take(3)?.uppercase(Locale.getDefault())
                }

                val dateSplit = model.ctaUrl?.split(" ")

                if (dateSplit != null && dateSplit.size > 1) {
                    view.date?.run {
                        text = dateSplit[1]
                    }
                }
            } else {
                view.date.text = model.ctaUrl
            }

            view.time.text = model.errorMessage
            view.venue.text = model.imageUrl
            view.venue.isSingleLine = true

            // Loads the image from category parsed as a Uri and center-crops it to fill the view.
            // Glide is tied to the image view's context.
            GlideApp.with(view.image.context)
                .load(Uri.parse(liveEvents[holder.adapterPosition].category))
                .centerCrop()
                .into(view.image)
        } else if (holder is LiveEventHeaderViewHolder) {
            // Header tiles show only the title.
            view.header.text = model.title
        }
    }

    override fun getItemCount(): Int = liveEvents.size

    /**
     * Computes the diff synchronously on the calling thread, with move detection on as in
     * calculateDiff's single-argument form.
     */
    fun submitLiveEvents(newLiveEvents: List<LiveEventItemUiModel>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = liveEvents.size

            override fun getNewListSize(): Int = newLiveEvents.size

            // Identity is by id alone, so a tile with the same id is treated as the same tile
            // whose content may have changed.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return liveEvents[oldItemPosition].id == newLiveEvents[newItemPosition].id
            }

            // Counts as unchanged only when equals holds and the four countdown fields match. Any
            // difference makes DiffUtil ask getChangePayload.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = liveEvents[oldItemPosition]
                val new = newLiveEvents[newItemPosition]

                return old == new
                        && old.badgeText == new.badgeText
                        && old.licenseUrl == new.licenseUrl
                        && old.watchUrl == new.watchUrl
                        && old.ctaLabel == new.ctaLabel
            }

            // A change that leaves the fields of the full bind alone gets the partial payload; any
            // other content change gets a marker that sends the tile through the full rebind.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
                val old = liveEvents[oldItemPosition]
                val new = newLiveEvents[newItemPosition]
                // The seven fields the full bind writes are compared here. The featured, locked
                // and favourite flags are left out because the partial bind refreshes them too. A
                // state change, say from live to ended, yields "FULL".
                return if (old.title == new.title && old.subtitle == new.subtitle && old.category == new.category
                        && old.errorMessage == new.errorMessage && old.imageUrl == new.imageUrl
                        && old.ctaUrl == new.ctaUrl && old.status?.state == new.status?.state) "PAYLOAD" else "FULL"
            }
        })

        // The list is swapped after the diff, whose callbacks read the old list, and before
        // dispatching, so the binds the notifications trigger read the new one. Reversing either
        // step makes the callbacks or the binds index the wrong list.
        liveEvents = newLiveEvents
        result.dispatchUpdatesTo(this)
    }

    /**
     * Carries no state of its own; its views are reached through the extension properties.
     */
    class LiveEventHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each branch sets the visibility of the progress bar, live icon, pulse, status, subtitle and
     * countdown group, and re-anchors image and statusBackground, so a state switch on a recycled
     * tile redraws those.
     */
    private fun applyStatusStyle(model: LiveEventItemUiModel, view: View) {
        when (model.status?.state) {
            "live" -> {
                // Live pins the image above the progress bar. The white background then runs from
                // under the bar to the bottom of the status text.
                view.image.layoutParams = (view.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = view.progressBar.id
                }

                view.progressBar.visibility = View.VISIBLE
                view.statusBackground.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.white))
                view.statusBackground.layoutParams = (view.statusBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = view.progressBar.id
                    bottomToBottom = view.status.id
                }

                view.liveIcon.visibility = View.VISIBLE
                view.livePulse.visibility = View.VISIBLE
                view.status.setTextColor(ContextCompat.getColor(view.context, android.R.color.black))
                view.status.text = resourceProvider.getLocalizedString(R.string.event_live_now)
                view.status.setPadding(
                    view.status.paddingStart,
                    view.resources.getDimensionPixelSize(R.dimen.spacing_large),
                    view.status.paddingRight,
                    view.resources.getDimensionPixelSize(R.dimen.spacing_large)
                )
                view.status.visibility = View.VISIBLE
                // bottomToTop is unset because the cancelled branch sets it to statusSubtitle, and
                // that link would otherwise stay alongside bottomToBottom.
                view.status.layoutParams = (view.status.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = view.statusBackground.id
                }

                view.statusSubtitle.visibility = View.GONE
                view.countdownGroup.visibility = View.GONE

                // Progress bar shows how far the live event is between its start and end, in seconds
                val now = Calendar.getInstance().timeInMillis
                val start = model.startTime?.time
                val end = model.endTime?.time

                // Updated only while the event hasn't ended and both times exist; otherwise the
                // bar keeps its previous max and progress. Times are used as milliseconds against
                // now. Start 0 and end 7,200,000 give max 7200 seconds, and now at 1,800,000 gives
                // progress 1800, a quarter of the bar.
                if (end != null && now < end) {
                    start?.run {
                        val millisDuration = end - this
                        val secondsDuration = millisDuration / 1000
                        view.progressBar.max = secondsDuration.toInt()

                        val millisElapsed = now - this
                        val secondsElapsed = millisElapsed / 1000
                        view.progressBar.progress = secondsElapsed.toInt()
                    }
                }
            }
            "canceled", "cancelled" -> {
                // Cancelled hides the progress bar and anchors the image to the background. The
                // background spans from under the image to the subtitle bottom, with the status
                // line stacked above the subtitle.
                view.image.layoutParams = (view.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = view.statusBackground.id
                }

                view.progressBar.visibility = View.GONE
                view.statusBackground.setBackgroundColor(ContextCompat.getColor(view.context, R.color.liveEventCancelled))
                view.statusBackground.layoutParams = (view.statusBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = view.image.id
                    bottomToBottom = view.statusSubtitle.id
                }

                view.liveIcon.visibility = View.GONE
                view.livePulse.visibility = View.GONE
                view.status.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
                view.status.text = resourceProvider.getLocalizedString(R.string.event_cancelled)
                view.status.setPadding(
                    view.status.paddingStart,
                    view.resources.getDimensionPixelSize(R.dimen.spacing_medium_large),
                    view.status.paddingRight, 0
                )
                view.status.visibility = View.VISIBLE
                view.status.layoutParams = (view.status.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = view.statusSubtitle.id
                }

                view.statusSubtitle.visibility = View.VISIBLE
                view.statusSubtitle.text = resourceProvider.getLocalizedString(R.string.event_cancelled_subtitle)
                view.countdownGroup.visibility = View.GONE
            }
            "upcoming" -> {
                // Upcoming swaps the status text for the countdown group, so the black background
                // ends at the seconds label. The status text colour and padding are left as
                // earlier binds set them.
                view.image.layoutParams = (view.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = view.statusBackground.id
                }

                view.progressBar.visibility = View.GONE
                view.statusBackground.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.black))
                view.statusBackground.layoutParams = (view.statusBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = view.image.id
                    bottomToBottom = view.countdownSecondsLabel.id
                }

                view.liveIcon.visibility = View.GONE
                view.livePulse.visibility = View.GONE
                view.status.visibility = View.GONE
                view.statusSubtitle.visibility = View.GONE

                view.countdownGroup.visibility = View.VISIBLE

                // The four countdown values come from badgeText, licenseUrl, watchUrl and
                // ctaLabel. These are the same fields the partial bind writes and
                // areContentsTheSame compares.
                view.countdownDays.text = model.badgeText
                view.countdownDaysLabel.text = resourceProvider.getLocalizedString(R.string.countdown_days_label)
                view.countdownHours.text = model.licenseUrl
                view.countdownHoursLabel.text = resourceProvider.getLocalizedString(R.string.countdown_hours_label)
                view.countdownMinutes.text = model.watchUrl
                view.countdownMinutesLabel.text = resourceProvider.getLocalizedString(R.string.countdown_mins_label)
                view.countdownSeconds.text = model.ctaLabel
                view.countdownSecondsLabel.text = resourceProvider.getLocalizedString(R.string.countdown_secs_label)
            }
            "ended" -> {
                // Ended mirrors the live layout without the progress bar and icons: the image sits
                // on a black background that ends at the status bottom.
                view.image.layoutParams = (view.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = view.statusBackground.id
                }

                view.progressBar.visibility = View.GONE
                view.statusBackground.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.black))
                view.statusBackground.layoutParams = (view.statusBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = view.image.id
                    bottomToBottom = view.status.id
                }

                view.liveIcon.visibility = View.GONE
                view.livePulse.visibility = View.GONE
                view.status.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
                view.status.text = resourceProvider.getLocalizedString(R.string.event_ended)
                view.status.setPadding(
                    view.status.paddingStart,
                    view.resources.getDimensionPixelSize(R.dimen.spacing_large),
                    view.status.paddingRight,
                    view.resources.getDimensionPixelSize(R.dimen.spacing_large)
                )
                view.status.visibility = View.VISIBLE
                // UNSET clears a bottomToTop link left by a cancelled bind, as in the live branch.
                view.status.layoutParams = (view.status.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = view.statusBackground.id
                }

                view.statusSubtitle.visibility = View.GONE
                view.countdownGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Carries nothing either; its views are looked up again on each bind.
     */
    class LiveEventItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called with the bound model when a non-cancelled item tile is tapped.
     */
    interface LiveEventClickListener {
        fun onLiveEventClick(model: LiveEventItemUiModel)
    }

    /**
     * View-type ids returned by getItemViewType. Only TYPE_HEADER is checked when creating
     * holders.
     */
    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_HEADER = 2
    }
}

// The views of live_event_item and live_event_header_item, looked up by id.
private val View.header: TextView get() = findViewById<TextView>(R.id.header)
/**
 * Each getter runs findViewById on every access, so repeated reads in one bind search the view
 * tree each time.
 */
private val View.image: ImageView get() = findViewById<ImageView>(R.id.image)
private val View.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)
private val View.statusBackground: View get() = findViewById<View>(R.id.statusBackground)
private val View.status: TextView get() = findViewById<TextView>(R.id.status)
private val View.statusSubtitle: TextView get() = findViewById<TextView>(R.id.statusSubtitle)
private val View.liveIcon: ImageView get() = findViewById<ImageView>(R.id.liveIcon)
private val View.livePulse: View get() = findViewById<View>(R.id.livePulse)
private val View.lockpad: ImageView get() = findViewById<ImageView>(R.id.lockpad)
private val View.freeLabel: TextView get() = findViewById<TextView>(R.id.freeLabel)
private val View.loadingProgressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.loadingProgressBar)
private val View.title: TextView get() = findViewById<TextView>(R.id.title)
private val View.subtitle: TextView get() = findViewById<TextView>(R.id.subtitle)
/**
 * The only nullable getter, matching the safe call the tablet branch makes on it.
 */
private val View.month: TextView? get() = findViewById<TextView>(R.id.month)
private val View.date: TextView get() = findViewById<TextView>(R.id.date)
private val View.time: TextView get() = findViewById<TextView>(R.id.time)
private val View.venue: TextView get() = findViewById<TextView>(R.id.venue)
private val View.countdownGroup: Group get() = findViewById<Group>(R.id.countdownGroup)
private val View.countdownDays: TextView get() = findViewById<TextView>(R.id.countdownDays)
private val View.countdownDaysLabel: TextView get() = findViewById<TextView>(R.id.countdownDaysLabel)
private val View.countdownHours: TextView get() = findViewById<TextView>(R.id.countdownHours)
private val View.countdownHoursLabel: TextView get() = findViewById<TextView>(R.id.countdownHoursLabel)
private val View.countdownMinutes: TextView get() = findViewById<TextView>(R.id.countdownMinutes)
private val View.countdownMinutesLabel: TextView get() = findViewById<TextView>(R.id.countdownMinutesLabel)
private val View.countdownSeconds: TextView get() = findViewById<TextView>(R.id.countdownSeconds)
private val View.countdownSecondsLabel: TextView get() = findViewById<TextView>(R.id.countdownSecondsLabel)
