/*
 * Shows the detail screen for one live event and lets the user play it, subscribe, sign in, set a
 * reminder or add it to the calendar. onCreate builds a LiveEventItemUiModel from the intent's
 * payload, wires the buttons and asks the view model to observe the event by id. Each model the
 * view model emits is bound to the views by status and flags, and the reminder and calendar click
 * handlers are set up from it. Reminders are two exact alarms plus a record in the view model's
 * shared-preference source, and that record decides whether a tap sets or clears them.
 */
package com.welmeren.presentation.live

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.welmeren.common.SSApplication
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.LiveEventStatus
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminderPair
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.presentation.base.navigation.IntentDispatcher
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.presentation.settings.ChildLockActivity
import com.welmeren.presentation.subscribe.SubscriptionsActivity
import com.welmeren.services.ReminderBroadcastReceiver
import com.fennozo.tv.R

import java.util.Calendar
import java.util.concurrent.TimeUnit

class LiveEventActivity : BaseActivity(), BaseViewModel.OnApiSubscriptionsFetchedListener {

    /**
     * Built in initViews and used only to inject this activity and to obtain the view model.
     */
    private lateinit var component: LiveEventActivityComponent
    private var payload: LiveEventPayload? = null
    private lateinit var viewModel: LiveEventsViewModel
    /**
     * Reminder record read from shared preferences by updateReminderState; non-null means a
     * reminder is set, so the next tap on the reminder label clears it instead.
     */
    private var reminderPair: LiveEventsReminderPair? = null
    /**
     * Model built from the intent payload in onCreate; openSubscriptions reads it, and it stays
     * null until onCreate has run.
     */
    private var liveEventItem: LiveEventItemUiModel? = null

    private var reminderListener: View.OnClickListener? = null
    private var calendarListener: View.OnClickListener? = null
    protected val urlFormat = "https://%s/events/info/%s?section=live_events"
    /**
     * Each of these getters calls findViewById on every access rather than caching, so they only
     * work after setContentView in onCreate.
     */
    private val liveEventsRootView: View get() = findViewById(R.id.liveEventsRootView)
    private val headerImage: ImageView get() = findViewById(R.id.headerImage)
    private val layoutLiveIcon: View get() = findViewById(R.id.layoutLiveIcon)
    private val livePulse: View get() = findViewById(R.id.livePulse)
    private val textViewTitle: TextView get() = findViewById(R.id.textViewTitle)
    private val textViewSubtitle: TextView get() = findViewById(R.id.textViewSubtitle)
    private val date_time_venue: TextView get() = findViewById(R.id.date_time_venue)
    private val textViewStart: TextView get() = findViewById(R.id.textViewStart)
    private val eventProgressBar: ProgressBar get() = findViewById(R.id.eventProgressBar)
    private val countdownGroup: View get() = findViewById(R.id.countdownGroup)
    private val digiClockDays: DigitalClock get() = findViewById(R.id.digiClockDays)
    private val digiClockHours: DigitalClock get() = findViewById(R.id.digiClockHours)
    private val digiClockMinutes: DigitalClock get() = findViewById(R.id.digiClockMinutes)
    private val digiClockSeconds: DigitalClock get() = findViewById(R.id.digiClockSeconds)
    private val textViewReminder: TextView get() = findViewById(R.id.textViewReminder)
    private val textViewAddToCalendar: TextView get() = findViewById(R.id.textViewAddToCalendar)
    private val btnPlay: View get() = findViewById(R.id.btnPlay)
    private val btnSubscribe: View get() = findViewById(R.id.btnSubscribe)
    private val btnSignupForFree: View get() = findViewById(R.id.btnSignupForFree)
    private val textViewLogin: View get() = findViewById(R.id.textViewLogin)
    private val textViewDescription: TextView get() = findViewById(R.id.textViewDescription)
    private val progressBar: View get() = findViewById(R.id.progressBar)


    override fun initViews() {
        // The component must be injected before the view model is requested, because the view
        // model is obtained through it; onCreate reads the lateinit viewModel, which throws if
        // this has not run first.
        component = DaggerLiveEventActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build()
        component.inject(this)

        viewModel = SSViewModelUtils.getViewModel(LiveEventsViewModel::class.java,
                component, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_event)

        configureActionBar("")

        // Without the extra, payload stays null and every field of the model built below is null.
        if (intent.hasExtra("LIVE_EVENT_PAYLOAD")) {
            payload = intent.getParcelableExtra("LIVE_EVENT_PAYLOAD")
        }

        // Payload fields are stored under these model properties as written: the image goes into
        // category (later loaded into the header), the venue into imageUrl, the localised date
        // into ctaUrl and the localised time into errorMessage.
        val liveEventItem = LiveEventItemUiModel(
                description = payload?.description,
                subtitle = payload?.subtitle,
                title = payload?.title,
                id = payload?.id,
                category = payload?.image,
                imageUrl = payload?.venue,
                status = LiveEventStatus(payload?.state))
        liveEventItem.ctaUrl = payload?.localisedDate
        liveEventItem.errorMessage = payload?.localisedTime
        this.liveEventItem = liveEventItem

        textViewLogin.setOnClickListener { view ->
            viewModel.startLogin(this, this, false, false)
        }

        btnSubscribe.setOnClickListener {
            val childLockEnabled = resources.getBoolean(R.bool.show_child_lock)
            // When the child lock flag is on, the lock screen comes before the subscription
            // screen (onActivityResult opens it once the lock is passed).
            if (childLockEnabled) {
                // 5424 must match the request code checked in onActivityResult; any other value
                // means the subscription screen never opens after the lock.
                ChildLockActivity.start(this, 5424)
            } else {
                openSubscriptions()
            }
        }

        btnSignupForFree.setOnClickListener { view ->
            viewModel.startLogin(this, this, true, false)
        }

        btnPlay.setOnClickListener {
            // Uses the model built from the payload above, not a model emitted later by the view
            // model.
            val playbackItem = PlaybackItem.fromLiveEvent(liveEventItem)
            val streamPlayerIntent = ExoPlayerActivity.createIntent(this, playbackItem,
                    "Live Events")
            IntentDispatcher(this).start(streamPlayerIntent)
        }

        observeViewModel()

        // With no id, nothing is observed, so bindEvent never runs and the screen keeps its layout
        // defaults.
        liveEventItem.id?.let { id ->
            val isUpcoming = liveEventItem.status?.state == "upcoming"

            viewModel.observeLiveEvent(id, isUpcoming, false)
        }

        // Loads the stored reminder state so the label and icon are right before any tap.
        updateReminderState(liveEventItem.id)
    }

    private fun openSubscriptions() {
        liveEventItem?.let { liveEventItem ->
            liveEventItem.tileType = TileType.LIVE_EVENT
            SubscriptionsActivity.start(this,
                    ShowPayload(liveEventItem))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the child lock screen started with 5424 continues to
        // subscriptions; a cancelled lock does nothing.
        if (requestCode == 5424 && resultCode == RESULT_OK) {
            openSubscriptions()
        }
    }

    fun observeViewModel() {
        // Every emission rebinds the views; the reminder and calendar setup is also called each
        // time.
        viewModel.liveEventData.observe(this, Observer { liveEventModel ->
            bindEvent(liveEventModel)
            setupReminder(liveEventModel)
            setupCalendar(liveEventModel)
        })

        viewModel.loadingLiveData.observe(this, Observer { isLoading ->
            if (isLoading == true) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        })
    }


    private fun setupReminder(liveEventModel: LiveEventItemUiModel?) {
        // The listener is built once, on the first emission, so later emissions do not change the
        // title, description, id or start time it uses.
        if (reminderListener == null) {
            reminderListener = View.OnClickListener {

                // The event id goes into the intent's data URI. Intent matching compares data, so
                // each event gets its own PendingIntents; request codes 0 and 1 keep its two alarms
                // apart (an alarm set with an equal PendingIntent replaces the earlier one).
                val notificationIntent = Intent(applicationContext, ReminderBroadcastReceiver::class.java)
                notificationIntent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                notificationIntent.putExtra("TITLE", liveEventModel?.title)
                notificationIntent.putExtra("CONTENT_TEXT",liveEventModel?.description)
                val notificationContentUri =
                        Uri.parse(
                                String.format(urlFormat, "tvchannel.example",
                                        liveEventModel?.id))
                notificationIntent.data = notificationContentUri

                // Rebuilding these PendingIntents with the same request code and data on a later
                // tap yields ones equal to the scheduled alarms, which is what lets cancel below
                // remove them.
                val broadcast = PendingIntent.getBroadcast(applicationContext, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT)
                val startBroadcast = PendingIntent.getBroadcast(applicationContext, 1, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT)

                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // Toggle: with no stored reminder the alarms are scheduled and saved; with one,
                // both alarms are cancelled and the record removed.
                if (this.reminderPair == null) {
                    liveEventModel?.let {
                        // Without a start time nothing is scheduled or saved, and the label stays
                        // on its unset state.
                        liveEventModel.startTime?.let {

                            // Alarms at the start time and 15 minutes before it
                            val fifteenMinutesEarly = it.time - TimeUnit.MINUTES.toMillis(15)
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, it.time, startBroadcast)
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, fifteenMinutesEarly, broadcast)

                            viewModel.sharedPrefDataSource
                                    .addLiveEventReminder(
                                            liveEventModel.id, fifteenMinutesEarly, it.time)

                            Snackbar.make(liveEventsRootView,
                                    viewModel.resourceProvider
                                            .getString(R.string.live_event_confirm_notification_set),
                                    Snackbar.LENGTH_SHORT).show()
                        }
                    }
                } else {

                    alarmManager.cancel(broadcast)
                    alarmManager.cancel(startBroadcast)

                    viewModel.sharedPrefDataSource.removeLiveEventReminder(liveEventModel?.id)


                }
                // Re-reads the stored record so reminderPair and the label reflect what this tap
                // did.
                updateReminderState(liveEventModel?.id)
            }
            textViewReminder.setOnClickListener(reminderListener)
        }
    }

    private fun setupCalendar(liveEventModel: LiveEventItemUiModel?) {
        if (calendarListener == null) {
            val listener = View.OnClickListener {
                // Hands the event to whatever calendar app handles ACTION_INSERT; the venue (held
                // in imageUrl) becomes the location, and any null field is left for the user to
                // fill in.
                val intent = Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, liveEventModel?.startTime?.time)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, liveEventModel?.endTime?.time)
                        .putExtra(CalendarContract.Events.TITLE, liveEventModel?.title)
                        .putExtra(CalendarContract.Events.DESCRIPTION, liveEventModel?.description)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, liveEventModel?.imageUrl)
                        .putExtra(CalendarContract.Events.AVAILABILITY,
                                CalendarContract.Events.AVAILABILITY_BUSY)
                startActivity(intent)
            }

            textViewAddToCalendar.setOnClickListener(listener)
        }
    }



    private fun bindEvent(liveEventItem: LiveEventItemUiModel?) {

        val status = liveEventItem?.status?.state


        // Both spellings of cancelled hide the controls, as does ended; any other state leaves the
        // controls as they were.
        when (status) {

            "upcoming" -> {
                showUpcomingControls(liveEventItem)
            }

            "live" -> {
                showLiveControls(liveEventItem)
            }

            "cancelled" -> {
                hideLiveControls()
            }

            "ended" -> {
                hideLiveControls()
            }

            "canceled" -> {
                hideLiveControls()
            }
        }

        // Button visibility comes from the model's boolean flags, not from the status string, and
        // a null flag hides the button.
        btnPlay.visibility =
                if (liveEventItem?.live == true) View.VISIBLE else View.GONE
        btnSubscribe.visibility =
                if (liveEventItem?.upcoming == true) View.VISIBLE else View.GONE
        btnSignupForFree.visibility = if (liveEventItem?.replayable == true)
            View.VISIBLE else View.GONE
        textViewLogin.visibility = if (liveEventItem?.drm == true)
            View.VISIBLE else View.GONE

        textViewSubtitle.text = liveEventItem?.subtitle
        textViewSubtitle.setSingleLine(true)
        textViewTitle.text = liveEventItem?.title

        textViewDescription.text = liveEventItem?.description

        date_time_venue.setVisibility(View.VISIBLE)
        // Called with the localised time, localised date and venue, in that order.
        date_time_venue.setText(buildTitleText(liveEventItem?.errorMessage , liveEventItem?.ctaUrl, liveEventItem?.imageUrl),
                TextView.BufferType.SPANNABLE)

        // The URL comes from category, which holds the payload image.
        Glide.with(headerImage).asBitmap().load(liveEventItem?.category).into(headerImage)
    }

    private fun hideLiveControls() {
        layoutLiveIcon.visibility = View.GONE
        eventProgressBar.visibility = View.GONE
        textViewReminder.visibility = View.GONE
        textViewAddToCalendar.visibility = View.GONE
        countdownGroup.visibility = View.GONE
    }

    private fun showLiveControls(liveEventItem: LiveEventItemUiModel?) {
        layoutLiveIcon.visibility = View.VISIBLE


        // The pulse animation is restarted on each emission with a live status.
        val pulse = AnimationUtils.loadAnimation(this, R.anim.pulse)
        livePulse.startAnimation(pulse)
        eventProgressBar.visibility = View.VISIBLE
        textViewReminder.visibility = View.GONE
        textViewAddToCalendar.visibility = View.GONE

        countdownGroup.visibility = View.GONE

        val currentTime = Calendar.getInstance().timeInMillis
        val startTime = liveEventItem?.startTime?.time
        val endTime = liveEventItem?.endTime?.time

        // Needs both times and a current time before the end; otherwise the start text and
        // progress keep their earlier values.
        if (endTime != null && currentTime < endTime && startTime != null) {

            // Rounded to whole minutes, e.g. a start 30 minutes ago reads as "30 minutes ago".
            val relativeDateTimeText = DateUtils.getRelativeTimeSpanString(startTime,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS)
            val liveFrom = viewModel.resourceProvider
                    .getFormattedString(R.string.started_some_time_ago, relativeDateTimeText)
            textViewStart.text = liveFrom

            val endProgress = endTime - startTime
            // Scaled to seconds so long events fit in an Int: start 10:00 and end 12:00 give max
            // 7200; at 10:30 progress is 1800.
            eventProgressBar.max = (endProgress / 1000).toInt()
            val currentProgress = currentTime - startTime
            eventProgressBar.progress = (currentProgress / 1000).toInt()
        }
    }

    private fun showUpcomingControls(liveEventItem: LiveEventItemUiModel?) {
        layoutLiveIcon.visibility = View.GONE
        eventProgressBar.visibility = View.GONE
        textViewReminder.visibility = View.VISIBLE
        textViewAddToCalendar.visibility = View.VISIBLE
        textViewAddToCalendar.text = viewModel.resourceProvider
                .getString(R.string.add_to_calendar)

        // The countdown is hidden when either the upcoming or the drm flag is true, and shown
        // otherwise, including when both are null.
        countdownGroup.visibility =
                if (liveEventItem?.upcoming == true || liveEventItem?.drm == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

        // Days, hours, minutes and seconds come from badgeText, licenseUrl, watchUrl and ctaLabel,
        // each parsed as an integer; a null value leaves that clock unchanged.
        liveEventItem?.badgeText?.let { days ->
            digiClockDays.animateTo(Integer.parseInt(days))
        }
        liveEventItem?.licenseUrl?.let { hours ->
            digiClockHours.animateTo(Integer.parseInt(hours))
        }
        liveEventItem?.watchUrl?.let { minutes ->
            digiClockMinutes.animateTo(Integer.parseInt(minutes))
        }
        liveEventItem?.ctaLabel?.let { seconds ->
            digiClockSeconds.animateTo(Integer.parseInt(seconds))
        }

        digiClockDays.setText(viewModel.resourceProvider.getString(R.string.countdown_days_label))
        digiClockHours.setText(viewModel.resourceProvider.getString(R.string.countdown_hours_label))
        digiClockMinutes.setText(viewModel.resourceProvider.getString(R.string.countdown_mins_label))
        digiClockSeconds.setText(viewModel.resourceProvider.getString(R.string.countdown_secs_label))
    }

    private fun updateReminderState(id: String?) {

        // The id is the key; the same id is used when the reminder is saved and removed in
        // setupReminder.
        this.reminderPair = viewModel.sharedPrefDataSource.getLiveEventReminder(id)

        if (this.reminderPair != null) {
            textViewReminder.text =
                    viewModel.resourceProvider.getString(R.string.added_to_calendar)

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; without bounds the icon would not show.
            val drawable = getDrawable(R.drawable.ic_reminder_active)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textViewReminder.setCompoundDrawables(drawable, null, null, null)
        } else {
            textViewReminder.text =
                    viewModel.resourceProvider.getString(R.string.set_reminder)

            val drawable = getDrawable(R.drawable.ic_reminder)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textViewReminder.setCompoundDrawables(drawable, null, null, null)
        }

    }

    /**
     * Required by the listener interface; this screen takes no action when subscriptions are
     * fetched.
     */
    override fun onApiSubscriptionFetched() {}

    companion object {

        @JvmStatic
        fun createIntent(context: Context, liveEventPayload: LiveEventPayload): Intent {
            val intent = Intent(context, LiveEventActivity::class.java)
            // The key must match the one onCreate reads, or the screen opens with an empty model.
            intent.putExtra("LIVE_EVENT_PAYLOAD", liveEventPayload)
            return intent

        }
    }
}
