/*
 * Hosts the live TV screen: a child sections list and, on tablets, a details pane for the chosen
 * programme. onViewCreated injects dependencies, gets the LiveViewModel and attaches or reuses the
 * SectionsFragment. On tablets it also wires up the details pane and observes the view model, so
 * the first section the list reports is treated as clicked and its first item loads into the pane.
 * On phones a section click opens ShowActivity instead. Play, back and subscribe clicks from the
 * details pane act on the show and the payload that the view model holds.
 */
package com.welmeren.presentation.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.details.widget.NextUpUi;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.OnSectionClickListener;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;

import timber.log.Timber;

public class LiveFragment extends BaseFragment implements DetailsInfoFragment.OnClickListener, OnSectionClickListener {
    protected ExternalPlayerManager externalPlayerManager;

    private static final String ARG_EPG_NOW_URL_PATH = "EPG_NOW_URL_PATH";

    /**
     * Created in onViewCreated. onSectionClicked writes its showPayload, and the play and
     * subscribe handlers read it.
     */
    public LiveViewModel viewModel;

    private SectionsFragment sectionsFragment;
    /**
     * Assigned only on tablets, so any method that reads it must run only there.
     */
    private DetailsInfoFragment infoFragment;

    @BindView(R.id.next_up_ui)
    NextUpUi nextUpUi;

    /**
     * Read from the arguments in onCreate and passed to a SectionsFragment when a new one is
     * created.
     */
    private String epgNowUrlPath;

    public static LiveFragment newInstance(String epgNowUrlPath) {
        Bundle args = new Bundle();
        args.putString(ARG_EPG_NOW_URL_PATH, epgNowUrlPath);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            epgNowUrlPath = getArguments().getString(ARG_EPG_NOW_URL_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.fennozo.tv.R.layout.fragment_live, container, false);

        return bindViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The component comes from the hosting activity, so this fragment works only inside an
        // activity that provides a MainActivityComponent.
        MainActivityComponent mainActivityComponent = DaggerUtils.getComponent(getActivity(), MainActivityComponent.class);
        DaggerLiveComponent.builder().appComponent(SSApplication.getAppComponent(getContext())).build().inject(this);

        viewModel = SSViewModelUtils.getViewModel(LiveViewModel.class, mainActivityComponent, this);

        showSectionsFragment();

        // Only this branch sets infoFragment and observes the view model. On a phone infoFragment
        // stays null and the view model never receives the sections.
        if (isTablet()) {
            infoFragment = (DetailsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
            infoFragment.setClickListener(this);
            infoFragment.initExpandAnimation(viewModel.getResourceProvider());

            // Passes the list's sections to the view model, whose first-section data is observed
            // below. Together with observeViewModel this makes the pane show the first item
            // without a tap.
            sectionsFragment.setSectionsAvailableListener(viewModel);

            observeViewModel();
        }
    }

    private void showSectionsFragment() {
        // After re-creation the child manager may already hold a SectionsFragment in the
        // container, so that one is reused rather than a second being added.
        sectionsFragment = (SectionsFragment) getChildFragmentManager().findFragmentById(R.id.sections_container);
        if (sectionsFragment == null) {
            sectionsFragment = SectionsFragment.newInstance(epgNowUrlPath, "Live TV");
            getChildFragmentManager().beginTransaction()
                    .add(R.id.sections_container, sectionsFragment)
                    .commit();
        }
        // The listener is set on both new and reused instances, so clicks reach this fragment in
        // either case.
        sectionsFragment.setSectionClickListener(this);
    }

    private void observeViewModel() {
        // Observers tied to the view lifecycle are removed when the view is destroyed, so they
        // never touch released views.
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::showOfflineError);

        // isLoginPrompt delivers the first available section, and onSectionsLoaded handles it as
        // though the user had clicked it.
        viewModel.isLoginPrompt().observe(getViewLifecycleOwner(), this::onSectionsLoaded);

        viewModel.getShowLiveData().observe(getViewLifecycleOwner(), this::onShowLoaded);
    }

    private void showOfflineError(Throwable throwable) {
        infoFragment.hideAllActions();
        Toast.makeText(getContext(), viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.offline_error_title), Toast.LENGTH_SHORT)
                .show();
    }

    private void onSectionsLoaded(SectionUiModel section) {
        onSectionClicked(section, viewModel.getAccountDataSource());
    }

    private void onShowLoaded(ShowUiModel show) {
        infoFragment.postFlag(false);
        infoFragment.bindShow(show);

        // nextUpUi may be absent from the layout and the show may have no sections, so the first
        // section is bound only when every check passes.
        if (nextUpUi != null && getContext() != null && show.getSections() != null && !show.getSections().isEmpty()) {
            nextUpUi.bind(show.getSections().get(0), viewModel.getResourceProvider());
        }
    }

    // Section's item clicked
    @Override
    public void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource) {
        // Only the section's first item is used. The items list must not be empty, because get(0)
        // throws IndexOutOfBoundsException on an empty one.
        TileItemUiModel tileItemUiModel = section.getItems().get(0);

        if (isTablet()) {
            // The payload is stored before loadShow, so onPlayClick and onSubscribeClick read the
            // payload for this same item.
            viewModel.showPayload = new ShowPayload(tileItemUiModel);
            viewModel.loadShow(
                    tileItemUiModel.getId(),
                    tileItemUiModel.getChannelId(),
                    tileItemUiModel.getType(),
                    null
            );
        } else {
            ShowActivity.start(getActivity(), tileItemUiModel);
        }
    }

    @Override
    public void onPlayClick() {
        // Playback needs a loaded show. Until one is loaded, nothing plays and only a debug line
        // is logged.
        if (getContext() != null && viewModel.getShowLiveData().getValue() != null) {

            // The external player is used only when the payload names a channel type and the
            // feature flag enables it. Otherwise playback goes to ExoPlayerActivity.
            if (viewModel.showPayload.getChannelType() != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                String channelName = viewModel.showPayload.getChannelName();

                // Example: if the channel name is empty and the section title is "News", the title
                // becomes "News"; a non-empty channel name is always used first.
                String playerTitle = TextUtils.isEmpty(channelName)
                        ? viewModel.showPayload.getSectionTitle() : channelName;

                externalPlayerManager.launchForChannel(getActivity(), viewModel.showPayload.getChannelType(),
                        playerTitle, viewModel.getResourceProvider());
            } else {
                ExoPlayerActivity.start(getContext(), PlaybackItem.fromShow(
                        viewModel.getShowLiveData().getValue(), 0, ""), "Live TV");
            }
        } else {
            Timber.d("Play button won't work - null item");
        }
    }

    @Override
    public void onInfoBackClick() {
        // A detached fragment has no activity. The cast below assumes that the host is a
        // MainActivity.
        if (getActivity() == null) {
            return;
        }

        ((MainActivity) getActivity()).navigateBack();
    }

    @Override
    public void onSubscribeClick() {
        SubscriptionsActivity.start(this, viewModel.showPayload);
    }

    /**
     * This method and reloadSections delegate to sectionsFragment, which is set only in
     * onViewCreated, so neither may be called before the view exists.
     */
    public void refreshSections() {
        sectionsFragment.playPendingSection();
    }

    public void reloadSections() {
        sectionsFragment.clearPendingSection();
    }
}
