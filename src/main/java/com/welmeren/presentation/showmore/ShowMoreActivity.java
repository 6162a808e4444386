/*
 * Shows the content behind a show-more URL, choosing a list of sections, a radio screen or a tile
 * grid depending on what the view model loads. start() packs a title and the URL into the intent.
 * initViews builds the activity component, injects the feature flag source and obtains the view
 * model. onCreate then observes sections and errors and asks the view model to load the URL, and
 * each delivery of sections replaces whatever fragment sits in mainContainer.
 */
package com.welmeren.presentation.showmore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseSectionActivity;
import com.welmeren.presentation.details.RadioFragment;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.sections.tiles.BasicTilesFragment;
import com.fennozo.tv.R;

import java.util.List;

public class ShowMoreActivity extends BaseSectionActivity implements DaggerUtils.HasComponent {

    /**
     * Extra name for the URL; the title extra instead uses the literal TITLE_KEY, which onCreate
     * reads back with the same string.
     */
    private static final String SHOW_MORE_URL_KEY = "SHOW_MORE_URL_KEY";
    /**
     * Package-private so that ShowMoreActivity_MembersInjector can set it; it stays null until
     * initViews runs inject(this).
     */
    FeatureFlagDataSource featureFlagDataSource;
    private ShowMoreActivityComponent activityComponent;
    private ShowMoreActivityViewModel viewModel;
    private String showMoreUrl;

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    /**
     * Either extra may be null, and a null URL is passed on unchanged to the view model in
     * onCreate.
     */
    public static void start(Context context, String showMoreUrl, String title) {
        Intent starter = new Intent(context, ShowMoreActivity.class);
        starter.putExtra("TITLE_KEY", title);
        starter.putExtra(SHOW_MORE_URL_KEY, showMoreUrl);
        context.startActivity(starter);
    }

    @Override
    public void initViews() {
        // activityComponent is assigned before the view model lookup below because getComponent
        // returns this field, which is null until this line.
        activityComponent = DaggerShowMoreActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();

        activityComponent.inject(this);
        // The view model is obtained through the component this activity exposes via getComponent,
        // not from activityComponent directly.
        viewModel = SSViewModelUtils.getViewModel(ShowMoreActivityViewModel.class,
                DaggerUtils.getComponent(this,
                        ShowMoreActivityComponent.class
                ), this
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more);
        ButterKnife.bind(this);
        configureActionBar(getIntent().getStringExtra("TITLE_KEY"));

        // viewModel is assigned only in initViews, so initViews must have run by this point; the
        // observers are attached before the load request below.
        observeViewModel();

        showMoreUrl = getIntent().getStringExtra(SHOW_MORE_URL_KEY);
        viewModel.onUserIdChanged(showMoreUrl);
    }

    private void observeViewModel() {
        viewModel.getSectionsLiveData().observe(this, sections -> showContent(sections));
        viewModel.getErrorLiveData().observe(this, error -> showError(error));
    }

    // Several sections are listed (or shown as radio when the first links to radio); a single one is shown as tiles.
    private void showContent(List<SectionUiModel> sections) {
        // Only the first section's link type decides the radio case. Three sections whose first is
        // RADIO open the radio screen and the list is not passed on. Exactly one section opens
        // tiles, and an empty list leaves the screen unchanged.
        if (sections.size() > 1) {
            if (sections.get(0).getLinkType() == LinkType.RADIO) {
                showRadio();
            } else {
                showSections(sections);
            }
        } else if (sections.size() == 0) {
            return;
        } else {
            showTiles();
        }
    }

    private void showError(Throwable error) {
        // Utils maps the error to a message, which the view model's resource provider localizes
        // before it is shown briefly as a toast.
        Toast.makeText(
                this, viewModel
                        .getResourceProvider()
                        .getLocalizedString(Utils.getErrorMessage(
                                this,
                                error
                        )), Toast.LENGTH_SHORT
        ).show();
    }

    private void showSections(List<SectionUiModel> sections) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Built with a null first argument and a fixed label; the sections are pushed in
        // afterwards rather than through arguments.
        SectionsFragment sectionsFragment = SectionsFragment.newInstance(null, "Show More");

        sectionsFragment.updateSections(
                sections,
                featureFlagDataSource
                        .isEpisodeNumberEnabled()
        );
        sectionsFragment.setSectionClickListener(this);

        fragmentTransaction.replace(com.welmeren.R.id.mainContainer, sectionsFragment);

        // commitNow runs the replace synchronously, so each delivery swaps the fragment at once
        // instead of queueing a transaction.
        fragmentTransaction.commitNow();
    }

    private void showRadio() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The radio screen is given the URL, not the loaded sections.
        Fragment fragment = RadioFragment.newInstance(showMoreUrl);
        fragmentTransaction.replace(com.welmeren.R.id.mainContainer, fragment);
        fragmentTransaction.commitNow();
    }

    private void showTiles() {
        BasicTilesFragment tilesFragment = new BasicTilesFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(com.welmeren.R.id.mainContainer, tilesFragment);
        // The replace is committed synchronously before showSection, so the fragment is already
        // added when it receives its data.
        fragmentTransaction.commitNow();
        tilesFragment.showSection(
                viewModel.getSectionsLiveData().getValue().get(0),
                viewModel.getAccountDataSource()
        );
    }
    
    /**
     * Returns null before initViews has run.
     */
    public ShowMoreActivityComponent getActivityComponent() {
        return activityComponent;
    }
}
