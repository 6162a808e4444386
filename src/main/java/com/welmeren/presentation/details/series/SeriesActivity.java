/*
 * Series detail screen. The static helpers pack a content id, a title and a section title into an
 * intent. initViews builds the activity's DI component and view model, and onCreate binds the info
 * fragment, starts observing and asks the view model to load the series. Each emitted
 * SeriesUiModel is rendered into three child fragments: the info panel, the seasons tabs and the
 * related shows rows. The section title from the intent is used as the screen name for both the
 * seasons and the related rows.
 */
package com.welmeren.presentation.details.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.sections.SectionsFragment;
import com.fennozo.tv.R;

public class SeriesActivity extends BaseActivity implements DaggerUtils.HasComponent {

    private SeriesViewModel viewModel;
    private SeriesActivityComponent activityComponent;
    private DetailsInfoFragment infoFragment;
    private String sectionTitle;

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    public static void start(Context context, String contentId, String title, String sectionTitle) {
        final Intent intent = createIntent(context, contentId, title, sectionTitle);
        context.startActivity(intent);
    }

    /**
     * The extra keys written here are the ones onCreate reads back; renaming one side alone leaves
     * the matching value null.
     */
    public static Intent createIntent(Context context, String contentId, String title, String sectionTitle) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("CONTENT_ID_KEY", contentId);
        intent.putExtra("ACTION_BAR_TITLE_KEY", title);
        intent.putExtra("SECTION_TITLE_KEY", sectionTitle);
        return intent;
    }

    @Override
    public void initViews() {
        // getComponent returns null until this line has run.
        activityComponent = DaggerSeriesActivityComponent.builder().appComponent(SSApplication.getAppComponent(this)).build();
        activityComponent.inject(this);
        // onCreate reads viewModel right after super.onCreate, so this must have run by then.
        viewModel = SSViewModelUtils.getViewModel(SeriesViewModel.class, activityComponent, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                // Up navigation is started before progress is tracked, and the argument is passed
                // through unchanged.
                viewModel.trackProgress(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        ButterKnife.bind(this);
        infoFragment = (DetailsInfoFragment) getSupportFragmentManager().findFragmentById(com.welmeren.R.id.fragment_info);
        // Binds whatever value the LiveData already holds, before loadSeries is requested.
        infoFragment.bindSeries(viewModel.getSeriesLiveData().getValue());
        infoFragment.hideAllActions();
        // The observer is registered before loadSeries is called, so the loaded series reaches
        // renderModel.
        observeViewModel();
        String contentId = getIntent().getStringExtra("CONTENT_ID_KEY");
        viewModel.loadSeries(contentId);
        // bindSeasons and bindRelatedShows read this field each time a model is rendered.
        sectionTitle = getIntent().getStringExtra("SECTION_TITLE_KEY");
    }

    private void observeViewModel() {
        viewModel.getSeriesLiveData().observe(this, this::renderModel);
    }

    private void renderModel(SeriesUiModel model) {
        if (model != null) {
            setTitle(model.getTitle());
        }
        bindInfo(model);
        bindSeasons(model);
        bindRelatedShows(model);
    }

    private void bindInfo(SeriesUiModel seriesUiModel) {
        infoFragment.bindSeries(seriesUiModel);
    }

    private void bindRelatedShows(SeriesUiModel seriesUiModel) {
        SectionsFragment sectionsFragment = (SectionsFragment) getSupportFragmentManager().findFragmentById(com.welmeren.R.id.relatedShowFragment);
        boolean isEpisodeNumberEnabled = viewModel.featureFlagDataSource.isEpisodeNumberEnabled();
        // The analytics origin is the fixed "Related" label, while the screen name comes from the
        // intent's section title.
        sectionsFragment.setAnalyticsOrigin("Related");
        sectionsFragment.updateSections(seriesUiModel.getRelatedShows(), isEpisodeNumberEnabled);
        sectionsFragment.setScreenName(sectionTitle);
    }

    private void bindSeasons(SeriesUiModel seriesUiModel) {
        SeasonsFragment sectionsFragment = (SeasonsFragment) getSupportFragmentManager().findFragmentById(com.welmeren.R.id.seasonsFragment);
        // This label becomes the analytics origin that SeasonsFragment applies on every tab
        // selection.
        sectionsFragment.setSectionTitle("Related");
        sectionsFragment.setSeries(seriesUiModel);
        // Called after setSeries has rebuilt the tabs; filterSections only sets the screen name on
        // the child rows fragment.
        sectionsFragment.filterSections(sectionTitle);
    }

    public SeriesActivityComponent getActivityComponent() {
        return activityComponent;
    }

}
