/*
 * Drives live-event screens by merging repository data that is polled again and again with a
 * one-second clock, so countdowns refresh on every tick. loadLiveEvents combines a list poll with
 * the clock held in timeSubject, while observeLiveEvent combines a single-event poll, pushed
 * through liveEventSubject, with the same clock. On each tick the access flags are recomputed, and
 * upcoming events get day, hour, minute and second fields. Once an event's start time passes, a
 * one-time re-check per id fetches again after 5 seconds and, if the event is still not live,
 * after a further 10. Results reach the screen through the LiveData fields.
 */
package com.welmeren.common.presentation.live_events

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.welmeren.common.R
import com.welmeren.common.data.mappers.SSMapper
import com.welmeren.common.data.repositories.LiveEventsRepository
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType
import com.welmeren.common.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseLiveEventsViewModel : BaseViewModel() {

    /**
     * Must be assigned before loadLiveEvents or observeLiveEvent is called, otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var liveEventsRepository: LiveEventsRepository

    /**
     * Most recently fetched list. The combiner in loadLiveEvents reads this field rather than the
     * list it is handed, and publishLiveEvents replaces it, so a re-check result shows up on the
     * next clock tick.
     */
    private var liveEventModels: List<LiveEventItemUiModel>? = null

    val liveEventsData = MutableLiveData<List<LiveEventItemUiModel>>()

    val liveEventData = MutableLiveData<LiveEventItemUiModel>()

    /**
     * Position, in the published list, of the event whose id matched a re-check; it is posted only
     * when a match exists.
     */
    val selectedIndexData = MutableLiveData<Int>()

    /**
     * Ids whose start time has passed and which already have a re-check scheduled. Nothing in this
     * class removes an id, so each id starts the re-check sequence at most once per ViewModel. It
     * is read from the clock thread and from main-thread callbacks, so every access locks on it.
     */
    private val delayedIds = mutableListOf<String?>()

    /**
     * Holds the latest single event from requestLiveEvent and hands its current value to each new
     * subscriber, starting with an empty model.
     */
    private val liveEventSubject = BehaviorSubject.createDefault(LiveEventItemUiModel())

    /**
     * Clock value in epoch milliseconds from startTimer. 0 means no tick yet: scheduleCountdown
     * treats it as the current time, and observeLiveEvent uses it to decide whether to start the
     * timer.
     */
    private val timeSubject = BehaviorSubject.createDefault(0L)

    /**
     * Subscribe to live events list request
     */
    fun loadLiveEvents() {
        loadingLiveData.postValue(true)
        // combineLatest emits once both sources hold a value. timeSubject already holds 0, so the
        // first list shows without waiting for a tick, and each later tick recomputes the
        // countdowns.
        startTimer()
        addDisposable(
            Observable.combineLatest(
                getLiveEvents(),
                timeSubject,
                BiFunction<List<LiveEventItemUiModel>, Long, List<LiveEventItemUiModel>> { _, interval ->
                    getUpdatedLiveEventModels(liveEventModels, interval)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    loadingLiveData.postValue(false)
                    liveEventsData.postValue(list)
                }, { error ->
                    error.printStackTrace()
                    loadingLiveData.postValue(false)
                    // The error also ends the combined stream, so list polling stops until
                    // loadLiveEvents is called again; the empty list still takes the screen out of
                    // loading.
                    liveEventsData.postValue(listOf())
                })
        )
    }

    /**
     * Subscribe to live event request
     */
    fun observeLiveEvent(id: String, restartTimer: Boolean, autoplay: Boolean) {
        loadingLiveData.postValue(true)
        addDisposable(
            Observable.combineLatest(
                liveEventSubject,
                timeSubject,
                BiFunction<LiveEventItemUiModel, Long, LiveEventItemUiModel> { liveEventModel, interval ->
                    getUpdatedLiveEventModel(liveEventModel, interval, autoplay)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveEvent ->
                    val status = liveEvent.status?.state
                    // An upcoming event that arrives before any tick starts the clock instead of
                    // being posted, and the next tick posts it. An event whose state is null or
                    // empty posts nothing, which also holds back the initial model of
                    // liveEventSubject when its state is unset.
                    if (status == "upcoming" &&
                            timeSubject.value == 0L) {
                        startTimer()
                    } else if (!TextUtils.isEmpty(liveEvent.status?.state)) {
                        loadingLiveData.postValue(false)
                        liveEventData.postValue(liveEvent)
                    }
                }, { error ->
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(error)
                    error.printStackTrace()
                })
        )
        // requestLiveEvent refetches 30 seconds after each completed fetch. Each startTimer call
        // adds one more clock, so restartTimer adds ticks on top of any clock already running.
        requestLiveEvent(id)
        if (restartTimer) {
            startTimer()
        }
    }

    /**
     * Subscribe to live events list request with repeat mechanism
     */
    private fun getLiveEvents(): Observable<List<LiveEventItemUiModel>> {
        // repeatWhen resubscribes 30 seconds after each completion, and an error ends the polling.
        // The map stores the raw list in liveEventModels before the combiner reads that field.
        return liveEventsRepository
            .getLiveEvents()
            .repeatWhen { completed ->
                completed.delay(
                    30L,
                    TimeUnit.SECONDS
                )
            }
            .subscribeOn(Schedulers.io())
            .map { list ->
                liveEventModels = list
                list.forEach { liveEvent ->
                    formatEventTimes(liveEvent)
                }
                list
            }
    }

    /**
     * Repeat live event request
     */
    private fun requestLiveEvent(id: String) {
        addDisposable(
            liveEventsRepository.getLiveEvent(id)
                .repeatWhen { completed ->
                    completed.delay(
                        30L,
                        TimeUnit.SECONDS
                    )
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ liveEvent ->
                    formatEventTimes(liveEvent)
                    // Every refetch replaces the subject's value, and the combined stream in
                    // observeLiveEvent recomputes from it.
                    liveEventSubject.onNext(liveEvent)
                }, { error ->
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(error)
                    error.printStackTrace()
                }))
    }

    private fun formatEventTimes(liveEvent: LiveEventItemUiModel) {
        // Only EVENT tiles are formatted. The start time goes into ctaUrl as month name and day
        // and into errorMessage as 24-hour time with a zone abbreviation, both in the device's
        // current zone and locale.
        if (liveEvent.liveEventTileType == LiveEventTileType.EVENT) {
            val calendar = Calendar.getInstance()
            val timeZone = calendar.timeZone
            val sdf = SimpleDateFormat(
                "MMMM dd",
                Locale.getDefault()
            )
            sdf.timeZone = timeZone
            val dateStr = sdf.format(liveEvent.startTime)
            // The formatter is reused with a new pattern and keeps the time zone set above.
            sdf.applyPattern("HH:mm zz")
            val timeStr = sdf.format(liveEvent.startTime)
            liveEvent.ctaUrl = dateStr
            liveEvent.errorMessage = timeStr
        }
    }

    /**
     * Start repeat mechanism
     */
    private fun startTimer() {
        // Each call adds another independent one-second interval, and subscribers of timeSubject
        // receive ticks from all of them.
        addDisposable(
            Observable.interval(
                1L,
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val calendar = Calendar.getInstance()
                    timeSubject.onNext(calendar.timeInMillis)
                })
        )
    }

    /**
     * Get updated live event items
     */
    private fun getUpdatedLiveEventModels(
        liveEvents: List<LiveEventItemUiModel>?,
        timeInterval: Long
    ): List<LiveEventItemUiModel> {
        val list = mutableListOf<LiveEventItemUiModel>()
        // A null list gives an empty result. Upcoming events are replaced by the mapper's output,
        // which is dropped when it is null; other events are kept as given.
        liveEvents?.forEach { liveEvent ->
            val status = liveEvent.status?.state
            val eventItemModel = if (status == "upcoming") {
                val item = SSMapper.transformLiveEventModel(liveEvent)
                if (item != null) {
                    scheduleCountdown(
                        item,
                        timeInterval,
                        false,
                        ::onLiveEventsWithDelay
                    )
                    list.add(item)
                }
                item
            } else {
                list.add(liveEvent)
                liveEvent
            }
            if (eventItemModel != null) {
                val hasUserCredential = accountDataSource.hasSharedPrefData()

                // locked means account data is stored but the tags carry no entitlement. favourite
                // marks free-tagged events when no account data is stored, unless the
                // disable_free_tags resource is true.
                eventItemModel.locked = hasUserCredential &&
                        !accountDataSource.hasEntitlement(eventItemModel.tags)

                eventItemModel.favourite = if (!resourceProvider.getBoolean(R.bool.disable_free_tags)) {
                    !accountDataSource.hasSharedPrefData() && isFreeTag(liveEvent.tags)
                } else {
                    false
                }
            }
        }
        return list
    }

    private fun getUpdatedLiveEventModel(
        liveEvent: LiveEventItemUiModel,
        timeInterval: Long,
        autoplay: Boolean
    ): LiveEventItemUiModel {
        val allowWatchingWithoutSignup = featureFlagDataSource.allowWatchingWithoutSignup()
        val hasFreeTag = allowWatchingWithoutSignup &&
                isFreeTag(liveEvent.tags)
        val hasProductId = accountDataSource.hasEntitlement(liveEvent.tags)
        // An ended event counts as watchable only if it has a thumbnail URL, and any other state
        // counts as not live.
        val hasLiveState = when (liveEvent.status?.state) {
            "live" -> true
            "ended" -> !liveEvent.thumbnailUrl.isNullOrEmpty()
            else -> false
        }
        val hasUserCredential = accountDataSource.hasSharedPrefData()
        // live requires a live state plus one of two cases: no stored account data with free
        // watching allowed and a free tag, or stored account data with an entitlement. Example: no
        // account, flag on, free tag, state "live" gives live true, upcoming false, replayable
        // false, drm false.
        liveEvent.live = if (hasLiveState) {
            when {
                !hasUserCredential && hasFreeTag -> true
                hasUserCredential && hasProductId -> true
                else -> false
            }
        } else {
            false
        }

        liveEvent.upcoming = !hasProductId && !isFreeTag(liveEvent.tags)
        liveEvent.replayable = !hasUserCredential && !hasFreeTag && isFreeTag(liveEvent.tags)
        liveEvent.drm = !hasUserCredential && !hasFreeTag
        liveEvent.locked = hasUserCredential && !accountDataSource.hasEntitlement(liveEvent.tags)
        liveEvent.favourite = if (!resourceProvider.getBoolean(R.bool.disable_free_tags)) {
            !hasUserCredential && isFreeTag(liveEvent.tags)
        } else {
            false
        }
        // For an upcoming event the countdown runs only on a mapped copy, and only when autoplay
        // is set or the viewer qualifies to watch. Otherwise the event is returned without
        // countdown fields. Only the autoplay branch passes true to the re-check.
        if (liveEvent.status?.state == "upcoming") {
            return when {
                autoplay -> {
                    val item = SSMapper.transformLiveEventModel(liveEvent)
                    scheduleCountdown(
                        item,
                        timeInterval,
                        true,
                        ::onLiveEventWithDelay
                    )
                    item
                }
                !hasUserCredential && hasFreeTag -> {
                    val item = SSMapper.transformLiveEventModel(liveEvent)
                    scheduleCountdown(
                        item,
                        timeInterval,
                        false,
                        ::onLiveEventWithDelay
                    )
                    item
                }
                hasUserCredential && hasProductId -> {
                    val item = SSMapper.transformLiveEventModel(liveEvent)
                    scheduleCountdown(
                        item,
                        timeInterval,
                        false,
                        ::onLiveEventWithDelay
                    )
                    item
                }
                else -> {
                    liveEvent
                }
            }
        }
        return liveEvent
    }

    /**
     * Updates the countdown fields; once the start time is reached, schedules a single re-check per event
     */
    private fun scheduleCountdown(
        liveEvent: LiveEventItemUiModel,
        timeInterval: Long,
        autoPlay: Boolean,
        scheduler: (Long, String?, Boolean) -> Disposable
    ) {
        // Before the first tick the wall clock is used instead of the tick value.
        val currentTime = if (timeInterval == 0L) Date() else Date(timeInterval)
        var timeDelay = 0L
        liveEvent.startTime?.let { startTime ->
            if (startTime.time <= currentTime.time) {
                liveEvent.badgeText = "00"
                liveEvent.licenseUrl = "00"
                liveEvent.watchUrl = "00"
                liveEvent.ctaLabel = "00"
                liveEvent.featured = true

                // The check and the add happen under one lock, so among the ticks arriving every
                // second only the first one after the start time schedules a re-check for this id.
                if (synchronized(delayedIds) {
                        !delayedIds.contains(liveEvent.id) && delayedIds.add(liveEvent.id)
                    }) {
                    // 5 marks the first stage of the re-check, and the delayed callbacks branch on
                    // this value.
                    timeDelay = 5L
                    addDisposable(
                        getLiveEventsWithDelay(
                            timeDelay,
                            liveEvent.id,
                            autoPlay,
                            scheduler
                        )
                    )
                }
            } else {
                // Example: a difference of 90,061,000 ms is 1 day (86,400,000), leaving 3,661,000,
                // which is 1 hour, then 61,000, which is 1 minute, then 1,000, which is 1 second,
                // giving "01", "01", "01", "01".
                var timeDifference =
                    startTime.time - currentTime.time

                val days = (timeDifference / (1000 * 60 * 60 * 24))
                // padStart only pads and never truncates, so 120 days shows as "120".
                liveEvent.badgeText = "$days".padStart(2, '0')

                timeDifference %= (1000 * 60 * 60 * 24)
                val hours = (timeDifference / (1000 * 60 * 60))
                liveEvent.licenseUrl = "$hours".padStart(2, '0')
                timeDifference %= (1000 * 60 * 60)
                val minutes = (timeDifference / (1000 * 60))
                liveEvent.watchUrl = "$minutes".padStart(2, '0')
                timeDifference %= (1000 * 60)
                val seconds = (timeDifference / 1000)
                liveEvent.ctaLabel = "$seconds".padStart(2, '0')
            }
        }
    }

    private fun getLiveEventsWithDelay(
        timeDelay: Long,
        selectedId: String?,
        autoPlay: Boolean,
        scheduler: (Long, String?, Boolean) -> Disposable
    ): Disposable {
        // Waits timeDelay seconds, then calls the callback with the same value so it knows its
        // stage. The callback's subscription is kept in disposables.
        return Observable.timer(timeDelay, TimeUnit.SECONDS)
            .subscribe {
                disposables.add(scheduler(
                    timeDelay,
                    selectedId,
                    autoPlay
                ))
            }
    }

    /**
     * Fetches the list once. At stage 5 it publishes if any re-checked event is live, and
     * otherwise retries once at stage 10 after 10 more seconds. Stage 10 publishes whatever came
     * back, so the list updates about 5 or 15 seconds after the start time, plus fetch time.
     */
    private fun onLiveEventsWithDelay(
        timeDelay: Long,
        selectedId: String?,
        autoPlay: Boolean
    ): Disposable {
        return liveEventsRepository.getLiveEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveEvents ->
                if (timeDelay == 5L) {
                    if (hasLiveEvents(liveEvents)) {
                        publishLiveEvents(liveEvents, selectedId)
                    } else {
                        disposables.add(
                            getLiveEventsWithDelay(
                                10,
                                selectedId,
                                autoPlay,
                                ::onLiveEventsWithDelay
                            )
                        )
                    }
                } else if (timeDelay == 10L) {
                    publishLiveEvents(liveEvents, selectedId)
                }
            }, { error ->
                error.printStackTrace()
                // A failed fetch replaces the list with an empty one.
                liveEventsData.postValue(listOf())
            })
    }

    private fun onLiveEventWithDelay(
        timeDelay: Long,
        selectedId: String?,
        autoPlay: Boolean
    ): Disposable {
        // A null id is requested as an empty string.
        return liveEventsRepository.getLiveEvent(selectedId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveEvent ->
                if (timeDelay == 5L) {
                    if (hasLiveEvents(listOf(liveEvent))) {
                        formatEventTimes(liveEvent)
                        // This empties disposables, disposing every subscription held there,
                        // including this class's re-check subscriptions. Only then does
                        // observeLiveEvent subscribe again, with restartTimer false.
                        disposables.clear()
                        observeLiveEvent(selectedId ?: "", false, autoPlay)
                    } else {
                        disposables.add(
                            getLiveEventsWithDelay(
                                10,
                                selectedId,
                                autoPlay,
                                ::onLiveEventWithDelay
                            )
                        )
                    }
                } else if (timeDelay == 10L) {
                    formatEventTimes(liveEvent)
                    disposables.clear()
                    observeLiveEvent(selectedId ?: "", false, autoPlay)
                }
            }, { error ->
                error.printStackTrace()
                liveEventsData.postValue(listOf())
            })
    }

    /**
     * Matching uses substring containment, so a delayed id "12" also matches an event id "312".
     * The result is true if any matching event has state "live".
     */
    private fun hasLiveEvents(liveEvents: List<LiveEventItemUiModel>): Boolean {
        var hasLiveEvent = false
        liveEvents.forEach { liveEvent ->
            synchronized(delayedIds) {
                delayedIds.forEach {
                    // return@forEach leaves only the current lambda call, so the loop goes on to
                    // the next delayed id rather than stopping.
                    if (liveEvent.id?.contains(it!!) == true) {
                        if (liveEvent.status?.state == "live") {
                            hasLiveEvent = true
                        }
                        return@forEach
                    }
                }
            }
        }
        return hasLiveEvent
    }

    /**
     * The list becomes liveEventModels, so the next tick in loadLiveEvents computes from it. If
     * several ids equal selectedId, the last position wins.
     */
    private fun publishLiveEvents(liveEvents: List<LiveEventItemUiModel>, selectedId: String?) {
        liveEventModels = liveEvents
        var index = -1
        liveEvents.forEachIndexed { i, liveEvent ->
            formatEventTimes(liveEvent)
            if (liveEvent.id == selectedId) {
                index = i
            }
        }
        liveEventsData.postValue(liveEvents)
        if (index > -1) {
            selectedIndexData.postValue(index)
        }
    }

    private fun isFreeTag(tags: List<String>?): Boolean {
        // Free-tag detection is left entirely to Utils.containsFreeTag, and a null list is passed
        // to it unchanged.
        return Utils.containsFreeTag(tags)
    }

    companion object
}
