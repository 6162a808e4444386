/*
 * Loads one day of the TV guide and exposes it as live data for TVGuideFragment. loadEpg appends
 * the encoded date and zone offset to the guide path, fetches sections, maps each section to a
 * channel row with its events and publishes the result on the main thread, while failures go to
 * the base class's error handling. Only one load is active at a time, because a new call or
 * clearing the model disposes the previous subscription.
 */
package com.welmeren.presentation.main.tvguide;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.main.tvguide.models.EPGRow;
import com.welmeren.presentation.main.tvguide.models.EPGTile;
import com.welmeren.ssepg.data.EPGDataImpl;
import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class TVGuideViewModel extends BaseViewModel implements SSViewModelFactory.Injectable {

    /**
     * Set by TVGuideViewModel_MembersInjector when inject runs, and null before that.
     */
    SectionsRepository sectionsRepository;

    StartUpRepository startUpRepository;

    /**
     * Holds the latest loaded guide; it stays null until the first successful load, which the
     * fragment checks in onHiddenChanged.
     */
    private MutableLiveData<EPGDataImpl> epgData;

    /**
     * Subscription of the running load, kept so that it can be cancelled.
     */
    private Disposable epgDisposable;

    public TVGuideViewModel() {
        epgData = new MutableLiveData<>();
    }

    @Override
    public void inject(SSActivityComponent sSActivityComponent) {
        ((MainActivityComponent) sSActivityComponent).injectTVGuideViewModel(this);
    }

    MutableLiveData<EPGDataImpl> getEpgData() {
        return epgData;
    }

    @Override
    protected void onCleared() {
        if (epgDisposable != null) {
            epgDisposable.dispose();
        }
        super.onCleared();
    }

    void loadEpg(String tvGuidePath, DateTime date) {
        // The day prints as four-digit year, month and day joined by dashes; the zone offset text
        // is appended and the whole string is URL-encoded, so characters such as '+' or ':' become
        // percent escapes.
        String dateStr = DateTimeFormat.forPattern("YYYY-MM-dd").print(date);
        dateStr = dateStr.concat(getTimeZoneOffset());
        try {
            dateStr = URLEncoder.encode(dateStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri tvGuideUri = Uri.parse(tvGuidePath);
        // appendEncodedPath adds dateStr as an already-encoded segment, so it is not escaped a
        // second time.
        String builtPath = tvGuideUri.buildUpon().appendEncodedPath(dateStr).build().toString();
        // Disposing the earlier load keeps a slow older response from overwriting the day just
        // requested.
        if (epgDisposable != null) {
            epgDisposable.dispose();
        }
        // Mapping runs wherever the repository emits; LiveData.setValue must run on the main
        // thread, hence observeOn before subscribe.
        epgDisposable = sectionsRepository.loadSections(builtPath)
                .map(home -> mapHomeToEpg(home))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(epgData::setValue, this::handleError);
    }

    private EPGDataImpl mapHomeToEpg(HomeUiModel home) throws Exception {
        return buildEpgData(home.getSections());
    }

    private EPGDataImpl buildEpgData(List<SectionUiModel> sections) {
        // LinkedHashMap keeps channels in the order of the sections, so rows appear as listed; a
        // channel equal to an earlier key replaces that row's events.
        LinkedHashMap<EPGChannel, List<EPGEvent>> items = new LinkedHashMap<>();
        for (SectionUiModel section : sections) {
            EPGChannel channel = EPGRow.fromSection(section);
            List<EPGEvent> epgEvents = EPGTile.fromTileItems(section.getTileItems(), getAccountDataSource());
            items.put(channel, epgEvents);
        }
        return new EPGDataImpl(items);
    }

    DateTimeZone getTimeZone() {
        // Uses the stored zone id when present and the device default otherwise;
        // DateTimeZone.forID throws for an id that Joda does not recognise.
        String timeZoneId = sharedPrefDataSource.getTimeZone();
        if (timeZoneId == null) {
            return DateTimeZone.getDefault();
        } else {
            return DateTimeZone.forID(timeZoneId);
        }
    }
}
