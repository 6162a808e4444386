/*
 * Runs the search screen. It turns search intents and tapped history entries into view model
 * searches, and it swaps result fragments into one container as the view model reports data.
 * onCreate reads the view model right after super.onCreate, so initViews must have built the
 * component and view model by then. The sections, loading, error and history LiveData drive the
 * four show methods. Both result fragments carry the same tag, so removeSearchFragment finds
 * whichever one is showing.
 */
package com.welmeren.presentation.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.base.BaseSectionActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.sections.tiles.BasicTilesFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Exposes its search component through getComponent, and redraws results when API subscriptions
 * are fetched.
 */
public class SearchActivity extends BaseSectionActivity implements DaggerUtils.HasComponent, BaseViewModel.OnApiSubscriptionsFetchedListener {
  @BindView(R.id.clearHistoryTv)
  TextView clearHistoryTv;
  
  /**
   * Built in initViews and null before that; getComponent returns whatever is here.
   */
  private SearchActivityComponent component;
  
  @BindView(R.id.labelPreviousSearchesTv)
  TextView labelPreviousSearchesTv;
  
  @BindView(R.id.search_no_results_tv)
  TextView noSearchResults;
  
  @BindView(com.fennozo.tv.R.id.progressBar)
  ProgressBar progressBar;
  
  private SearchActivityViewModel viewModel;
  
  /**
   * Set in onCreateOptionsMenu together with searchMenuItem. performSearch relies on both, so a
   * suggestion tap before the menu exists would hit null.
   */
  private SearchView searchView;
  
  @BindView(R.id.searchSuggestion1Tv)
  TextView searchSuggestion1;
  
  @BindView(R.id.searchSuggestion2Tv)
  TextView searchSuggestion2;
  
  @BindView(R.id.searchSuggestion3Tv)
  TextView searchSuggestion3;
  
  @BindView(R.id.searchSuggestionContainer)
  View searchSuggestionContainer;
  
  private MenuItem searchMenuItem;
  
  public static Intent createIntent(Context context) {
    return new Intent(context, SearchActivity.class);
  }
  
  /**
   * Only ACTION_SEARCH intents carry a query. Any other action, including the plain intent from
   * createIntent, leaves the screen as it is. Hiding the no-results label clears
   * the message from a previous failed search.
   */
  private void handleSearchIntent(Intent intent) {
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      // The key "query" is the value of SearchManager.QUERY, the extra under which a search intent
      // carries the typed text.
      String query = intent.getStringExtra("query");
      this.noSearchResults.setVisibility(View.GONE);
      this.viewModel.search(query);
    } 
  }
  
  /**
   * These observers are tied to this activity's lifecycle, so updates arrive only while it is
   * started and stop when it is destroyed.
   */
  private void observeViewModel() {
    this.viewModel.getSectionsLiveData().observe(this, this::showSections);
    this.viewModel.getLoadingLiveData().observe(this, this::showProgress);
    this.viewModel.getErrorLiveData().observe(this, this::showError);
    this.viewModel.getSearchHistory().observe(this, this::showSuggestions);
  }
  
  private void performSearch(CharSequence query) {
    // Expanding first makes the search view visible before its text is set.
    this.searchMenuItem.expandActionView();
    // Passing true submits the query as if the user pressed search. It then follows the searchable
    // configuration set in onCreateOptionsMenu instead of calling the view model directly.
    this.searchView.setQuery(query, true);
  }
  
  private void removeSearchFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG");
    // commitNow removes the fragment synchronously, so the container is already empty when the
    // no-results label appears.
    if (fragment != null)
      getSupportFragmentManager().beginTransaction().remove(fragment).commitNow(); 
  }
  
  /**
   * Drops the current results and shows the no-results label.
   */
  private void showError(Throwable error) {
    // Reloads history so the suggestion list can come back in place of the dropped results.
    this.viewModel.loadRecentSearches();
    removeSearchFragment();
    this.noSearchResults.setVisibility(View.VISIBLE);
  }
  
  private void showProgress(Boolean loading) {
    byte visibility;
    ProgressBar progressBar = this.progressBar;
    // Unboxes the value, so a null posted to the loading LiveData would throw NullPointerException
    // here.
    if (loading.booleanValue()) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    } 
    progressBar.setVisibility(visibility);
  }
  
  private void showSections(List<SectionUiModel> sections) {
    // More than one section, for example three, gets the full sections list, and exactly one gets
    // a single tile grid. An empty list changes nothing, so earlier results and suggestions stay
    // as they were.
    if (sections.size() > 1) {
      this.searchSuggestionContainer.setVisibility(View.GONE);
      showSectionsFragment(sections);
    } else if (sections.size() == 1) {
      this.searchSuggestionContainer.setVisibility(View.GONE);
      showTilesFragment(sections.get(0));
    } 
  }
  
  private void showSectionsFragment(List<SectionUiModel> sections) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    SectionsFragment sectionsFragment = SectionsFragment.newInstance(null, "Search");
    sectionsFragment.setSectionClickListener(this);
    // Replacing under the shared tag swaps out any earlier result fragment of either kind.
    fragmentTransaction.replace(R.id.fragment_container, sectionsFragment, "SEARCH_FRAGMENT_TAG");
    fragmentTransaction.commit();
    // The episode-number flag is read from the view model each time results are drawn.
    sectionsFragment.updateSections(sections, this.viewModel.featureFlagDataSource.isEpisodeNumberEnabled());
  }
  
  private void showSuggestions(List<String> suggestions) {
    // An empty history clears the text of all three slots and hides them along with their
    // container.
    if (suggestions.isEmpty()) {
      this.searchSuggestion1.setText("");
      this.searchSuggestion1.setVisibility(View.GONE);
      this.searchSuggestion2.setText("");
      this.searchSuggestion2.setVisibility(View.GONE);
      this.searchSuggestion3.setText("");
      this.searchSuggestion3.setVisibility(View.GONE);
      this.searchSuggestionContainer.setVisibility(View.GONE);
    } else {
      this.searchSuggestionContainer.setVisibility(View.VISIBLE);
      // Fill the three suggestion slots in list order; further entries are ignored
      byte index = 0;
      Iterator<String> iterator = suggestions.iterator();
      while (iterator.hasNext()) {
        String suggestion = iterator.next();
        // For example, ["a","b","c","d"] puts a, b and c into slots 1, 2 and 3. At index 3 no
        // branch matches, so d is skipped.
        if (index != 0) {
          if (index != 1) {
            if (index == 2) {
              this.searchSuggestion3.setText(suggestion);
              this.searchSuggestion3.setVisibility(View.VISIBLE);
            } 
          } else {
            this.searchSuggestion2.setText(suggestion);
            this.searchSuggestion2.setVisibility(View.VISIBLE);
          } 
        } else {
          this.searchSuggestion1.setText(suggestion);
          this.searchSuggestion1.setVisibility(View.VISIBLE);
        } 
        index++;
      } 
    } 
  }
  
  private void showTilesFragment(SectionUiModel section) {
    BasicTilesFragment basicTilesFragment = new BasicTilesFragment();
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.fragment_container, basicTilesFragment, "SEARCH_FRAGMENT_TAG");
    // commitNow attaches the fragment synchronously, so it is already added before it receives its
    // analytics origin and section.
    fragmentTransaction.commitNow();
    basicTilesFragment.setAnalyticsOrigin("Search");
    basicTilesFragment.showSection(section, this.viewModel.getAccountDataSource());
  }
  
  @Override
  public void initViews() {
    // SSApplication supplies the app-wide component, and a fresh search component is built on each
    // call.
    this.component = DaggerSearchActivityComponent.builder().setAppComponent(SSApplication.getAppComponent(this)).build();
    this.component.injectSearchActivity(this);
    // The component is handed over so the view model can be injected through it.
    this.viewModel = SSViewModelUtils.getViewModel(SearchActivityViewModel.class, this.component, this);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.fennozo.tv.R.layout.activity_search);
    // Binding must come before observeViewModel and handleSearchIntent, because both can touch
    // bound views such as noSearchResults.
    ButterKnife.bind(this);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(this.viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.search));
    } 
    observeViewModel();
    this.viewModel.loadRecentSearches();
    // Handles only the launching intent. Later intents arrive through onNewIntent.
    handleSearchIntent(getIntent());
    this.noSearchResults.setText(this.viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.show_more_no_results_label));
    this.clearHistoryTv.setText(this.viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.clear_history_label));
    this.labelPreviousSearchesTv.setText(this.viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.previous_searches_label));
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the newest intent.
    setIntent(intent);
    handleSearchIntent(intent);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(com.fennozo.tv.R.menu.activity_search, menu);
    this.searchMenuItem = menu.findItem(R.id.action_search);
    SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
    // Expands the search view straight away, so the screen opens with the field ready.
    this.searchMenuItem.expandActionView();
    SearchView searchView = (SearchView)this.searchMenuItem.getActionView();
    this.searchView = searchView;
    searchView.setQueryHint(this.viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.search));
    // Links the search view to this activity's searchable configuration, which decides where
    // submitted queries go.
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    return true;
  }
  
  @Override
  public Object getComponent() {
    return getSearchActivityComponent();
  }
  
  public SearchActivityComponent getSearchActivityComponent() {
    return this.component;
  }
  
  @OnClick(R.id.searchSuggestion1Tv)
  public void search1Click() {
    performSearch(this.searchSuggestion1.getText());
  }
  
  @OnClick(R.id.searchSuggestion2Tv)
  public void search2Click() {
    performSearch(this.searchSuggestion2.getText());
  }
  
  @OnClick(R.id.searchSuggestion3Tv)
  public void search3Click() {
    performSearch(this.searchSuggestion3.getText());
  }
  
  @OnClick(R.id.clearHistoryTv)
  public void clearHistoryClick() {
    this.viewModel.clearRecentSearches();
  }
  
  @Override
  public void onApiSubscriptionFetched() {
    if (this.viewModel.getSectionsLiveData().getValue() != null)
      showSections(this.viewModel.getSectionsLiveData().getValue()); 
  }
}
