/*
 * Shows a series' seasons as tabs and feeds the selected season into an embedded SectionsFragment.
 * setSeries stores the tab titles and a copy of each season in matching order, then rebuilds the
 * tabs. Selecting a tab looks up the season at the same position and sends it to the child
 * fragment as a one-item list. setSeries and filterSections must be called only after
 * onViewCreated, because both dereference the child fragment found there.
 */
package com.welmeren.presentation.details.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.sections.SectionsFragment;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

public class SeasonsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private SectionsFragment sectionsFragment;
    /**
     * Index i here always matches tab i, because this list and tabTitles are rebuilt from
     * getSeasons in the same order.
     */
    private List<SectionUiModel> sections = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Used as the analytics origin on every tab selection; it is null until setSectionTitle is
     * called.
     */
    private String sectionTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindViews(inflater.inflate(R.layout.fragment_seasons, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout.addOnTabSelectedListener(this);
        // The rows fragment is looked up among this fragment's child fragments using the
        // com.welmeren.R id. It is null until onViewCreated runs.
        sectionsFragment = (SectionsFragment) getChildFragmentManager().findFragmentById(com.welmeren.R.id.tileRowsFragment);
    }

    public void setSectionTitle(String title) {
        sectionTitle = title;
    }

    public void setSeries(SeriesUiModel series) {
        sectionsFragment.setSeries(series);

        // Both lists are cleared first, so a second call replaces the tabs instead of appending to
        // them.
        tabTitles.clear();

        for (SectionUiModel section : series.getSeasons()) {
            tabTitles.add(section.getTitle());
        }
        sections.clear();
        populateSections(series.getSeasons());

        rebuildTabs();
    }

    public void filterSections(String screenName) {
        sectionsFragment.setScreenName(screenName);
    }

    /**
     * Each copy is built from id, type, tiles, style, order, link and imageRatio only; the season
     * title is kept separately in tabTitles.
     */
    private void populateSections(List<SectionUiModel> list) {
        for (SectionUiModel model : list) {
            sections.add(SectionUiModel.builder()
                    .id(model.getId())
                    .type(model.getType())
                    .tiles(model.getTiles())
                    .style(model.getStyle())
                    .order(model.getOrder())
                    .link(model.getLink())
                    .imageRatio(model.getImageRatio())
                    .build());
        }
    }

    private void rebuildTabs() {
        // Material TabLayout selects the first tab added to an empty layout, so this rebuild fires
        // onTabSelected for position 0 and shows the first season.
        tabLayout.removeAllTabs();

        // The loop variable shadows the sectionTitle field, so the tab text is the season title,
        // not the section title.
        for (String sectionTitle : tabTitles) {
            tabLayout.addTab(
                    tabLayout.newTab()
                            .setText(sectionTitle)
            );
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final List<SectionUiModel> selectedSection = new ArrayList<>();
        // Example: the third tab has position 2 and shows sections.get(2), which is the third
        // season.
        selectedSection.add(sections.get(tab.getPosition()));

        // This flag is read from a boolean resource, whereas SeriesActivity reads its
        // episode-number flag from a feature flag source.
        boolean isEpisodeNumberEnabled = getResources().getBoolean(R.bool.is_episode_number_enabled);
        sectionsFragment.setAnalyticsOrigin(sectionTitle);
        sectionsFragment.updateSections(selectedSection, isEpisodeNumberEnabled);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
