/*
 * Shows an EPG screen by loading sections from an EPG path through SectionsViewModel. The first
 * tile of the first load becomes a ShowUiModel for the info panel and the play button, and
 * programmes are listed in one column filtered by a date spinner. newInstance stores the path and
 * an optional channel id as arguments, and onCreate reads them. onViewCreated wires the info
 * panel, list and observers, and onResume starts a load. After each new view, the first result
 * only fills the info panel and creates the spinner; later results, such as those from a date
 * choice, fill the list.
 */
package com.welmeren.presentation.live;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welmeren.R;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.datetime.DateFilter;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.widget.NextUpUi;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.utils.EqualSpacingItemSectionsDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.Seconds;

import timber.log.Timber;

public class EpgLiveFragment extends BaseFragment implements DetailsInfoFragment.OnClickListener {

    @BindView(R.id.next_up_ui) NextUpUi nextUpUi;
    @BindView(R.id.programme_rcv) RecyclerView mProgrammeRcv;
    @BindView(R.id.date_spinner) AppCompatSpinner mDateSpinner;
    private static final String EPG_NOW_URL_PATH = "EPG_NOW_URL_PATH";
    private static final String SELECTED_CHANNEL_ID = "SELECTED_CHANNEL_ID";

    /**
     * Full EPG path from the arguments. loadEpg skips loading while it is null, and loadEpgForDate
     * derives the dated path from it.
     */
    private String epgNowUrlPath;
    /**
     * Optional section id. If it matches a loaded section, that section's tiles are used;
     * otherwise the first section's tiles are used.
     */
    private String selectedChannelId;

    private ProgrammeAdapter programmeAdapter;
    private DetailsInfoFragment infoFragment;
    /**
     * Decides where a result goes: false means the info panel and spinner, true means the
     * programme list.
     */
    private boolean initialized = false;
    private SectionsViewModel sectionsViewModel;
    /**
     * Built from the first tile of the first result; onPlayClicked does nothing while it is null.
     */
    ShowUiModel show;
    private ArrayAdapter<String> dateAdapter;
    /**
     * Filter of the last spinner choice, passed to the adapter with each later result.
     */
    private DateFilter dateFilter;

    public static EpgLiveFragment newInstance(String epgNowUrlPath) {
        return newInstance(epgNowUrlPath, null);
    }

    /**
     * selectedChannelId may be null, which is what the one-argument overload passes.
     */
    public static EpgLiveFragment newInstance(String epgNowUrlPath, String selectedChannelId) {

        Bundle args = new Bundle();
        args.putString(EPG_NOW_URL_PATH, epgNowUrlPath);
        args.putString(SELECTED_CHANNEL_ID, selectedChannelId);
        EpgLiveFragment fragment = new EpgLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained with this fragment as owner and the hosting activity's
        // SSMobileActivityComponent as its dependency source.
        sectionsViewModel =
                SSViewModelUtils.getViewModel(SectionsViewModel.class,
                        DaggerUtils.getComponent(getActivity(), SSMobileActivityComponent.class), this);
        if (getArguments() != null) {
            epgNowUrlPath = getArguments().getString(EPG_NOW_URL_PATH);
            selectedChannelId = getArguments().getString(SELECTED_CHANNEL_ID);
        }

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindViews(inflater.inflate(com.fennozo.tv.R.layout.fragment_blaze_live, container, false));
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view has an unbound info panel and no date spinner yet.
        initialized = false;

        // The info panel is a child fragment declared in the inflated layout. This fragment
        // registers as its click listener and later supplies its show.
        infoFragment =
                (DetailsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
        infoFragment.setClickListener(this);

        infoFragment.initExpandAnimation(sectionsViewModel.getResourceProvider());

        setupRecyclerView();

        // Observers are tied to the view lifecycle, so each recreated view subscribes again and
        // the old observers stop with the old view.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the loading state shown; onPause has cleared the previous
        // sections.
        loadEpg(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        sectionsViewModel.clearSections();
    }

    private void setupRecyclerView() {
        programmeAdapter = new ProgrammeAdapter(getActivity());
        GridLayoutManager sectionsLayoutManager = createLayoutManager();
        mProgrammeRcv.setLayoutManager(sectionsLayoutManager);

        mProgrammeRcv.addItemDecoration(new EqualSpacingItemSectionsDecoration());
        mProgrammeRcv.setAdapter(programmeAdapter);
    }

   /**
    * Does nothing when no path was passed in the arguments.
    */
   public void loadEpg(boolean showLoading) {
        if (epgNowUrlPath != null) {
            sectionsViewModel.loadSections(epgNowUrlPath, showLoading);
        }
    }

    private void observeViewModel() {
        sectionsViewModel.getSectionsLiveData().observe(getViewLifecycleOwner(), this::onSectionsLoaded);
        sectionsViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onError);
    }

    private void onSectionsLoaded(List<SectionUiModel> sectionUiModels) {
        // Starts with the first section's tiles. The loop switches to the tiles of the section
        // whose id equals selectedChannelId, so a null or unknown id keeps the first section. At
        // least one section is expected.
        List<TileItemUiModel> tileItemUiModels = sectionUiModels.get(0).getTiles();
        for (SectionUiModel uiModel: sectionUiModels) {
            if (uiModel.getId().equals(selectedChannelId)) {
                tileItemUiModels = uiModel.getTiles();
                break;
            }
        }

        if (!initialized) {
            // Only the first tile builds the show, so the chosen tile list must not be empty.
            TileItemUiModel uiModel = tileItemUiModels.get(0);
            int durationSeconds = 0;
            if (uiModel.expiryDate() != null && uiModel.endDate() != null) {
                // The duration is the gap from end date to expiry date: an end of 20:00 and an
                // expiry of 22:00 give 7200. It stays 0 when either date is missing.
                durationSeconds = Seconds.secondsBetween(uiModel.endDate(), uiModel.expiryDate()).getSeconds();
            }
            ShowUiModel show = ShowUiModel.builder()
                    .id(TextUtils.isEmpty(selectedChannelId) ? sectionUiModels.get(0).getId() : selectedChannelId)
                    .download(uiModel.getDownload())
                    .title(sectionUiModels.get(0).getTitle())
                    .slug(uiModel.getSlug())
                    .thumbnailUrl(uiModel.getThumbnailUrl())
                    .assetType(uiModel.getAssetType())
                    .sourceUrl("")
                    .url("")
                    .tags(uiModel.getTags())
                    .durationSeconds(durationSeconds)
                    .licenseKey("")
                    .sessionId("")
                    .tiles(uiModel.getTiles())
                    .genres(null)
                    .startTime(uiModel.getStartTime())
                    .endTime(uiModel.endDate())
                    .expiryDate(uiModel.expiryDate())
                    .analytics(AnalyticsV2.newBuilder().build())
                    .showName("")
                    .logoPosition(LogoPosition.UNKNOWN)
                    .episodeCount(0)
                    .seasonNumber(0)
                    .available(false)
                    .build();
            this.show = show;
            infoFragment.bindShow(show);
            infoFragment.postFlag(false);
            initialized = true;
            // The spinner is set up only here, once per view. Results arriving after this point,
            // such as those from a date selection, go to the else branch.
            setupDateSpinner();
        } else {
            // Later results replace the list, filtered by the last chosen date.
            programmeAdapter.setItems(tileItemUiModels, dateFilter);
        }
    }

    /**
     * Any load error removes the info panel's actions and shows a short toast.
     */
    private void onError(Throwable throwable) {
        infoFragment.hideAllActions();
        Toast.makeText(getContext(), "API ERROR", Toast.LENGTH_SHORT).show();
    }

    private GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onPlayClicked() {
        // Also covers taps made before the first result has built the show.
        if (getContext() == null || show == null) {
            Timber.d("Play button won't work - null item");
            return;
        }
        ExoPlayerActivity.start(getContext(), PlaybackItem.fromShow(show, 0L, "") , "");
    }

    @Override public void onInfoHidden() {

    }

    @Override
    public void onCloseClicked() {
        // Skips the call when the fragment is detached; the cast assumes the host is MainActivity.
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).closeSection();
    }

    private void setupDateSpinner() {
        // One spinner entry per DateFilter constant, in declaration order and labelled by its
        // localized display name, so a spinner position matches the constant's index.
        DateFilter[] dateFilters = DateFilter.values();
        List<String> displayNames = new ArrayList<>(dateFilters.length);
        for (DateFilter filter : dateFilters) {
            displayNames.add(filter.getDisplayName(getContext()));
        }
        dateAdapter = new ArrayAdapter<>(getContext(), com.fennozo.tv.R.layout.layout_spinner_item);
        dateAdapter.addAll(displayNames);

        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mDateSpinner.setAdapter(dateAdapter);
        // Drops the list down by the spinner-height dimension so it opens below the spinner.
        mDateSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelSize(com.fennozo.tv.R.dimen.date_spinner_height));
        mDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the label and, as dateDelta, the selected position to build the dated
                // request.
                loadEpgForDate(dateAdapter.getItem(position), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void loadEpgForDate(String filterName, int dateDelta) {
        dateFilter = DateFilter.findByDisplayName(getContext(), filterName);
        // Formatted in Locale.US, so the path keeps ASCII digits whatever the device's locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateFilter.getDate(dateDelta));
        // Removes the base EPG URL to leave a relative path and keeps its first segment as the
        // channel prefix. For example, "news/now" gives "news/", and "now" (no slash) falls back
        // to "epg/".
        String path = epgNowUrlPath.replace(sectionsViewModel.getResourceProvider().getString(com.fennozo.tv.R.string.base_epg_url), "");
        String[] splitPath = path.split("/");
        String channel = splitPath.length > 1 ? splitPath[0] + "/" : "epg/";
        // The yyyy-MM-dd date is followed directly by the view model's time-zone offset text.
        String dateString = date.concat(sectionsViewModel.getTimeZoneOffset());
        try {
            // The combined text is URL-encoded so characters such as "+" or ":" stay inside one
            // path segment; appendEncodedPath then adds it without encoding it again.
            String encodedDate = URLEncoder.encode(dateString, "utf-8");
            channel= Uri.parse(channel).buildUpon().appendEncodedPath(encodedDate).build().toString();
            sectionsViewModel.loadSections(channel, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


}
