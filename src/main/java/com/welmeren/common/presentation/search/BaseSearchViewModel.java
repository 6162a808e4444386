/*
 * Runs searches and keeps a short query history. search() reports the query to analytics,
 * subscribes to repository results, which onSearchResult posts while clearing loading, and stores
 * non-empty queries as suggestions. loadRecentSearches and clearRecentSearches read and wipe those
 * stored suggestions and publish the resulting list.
 */
package com.welmeren.common.presentation.search;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BaseSearchViewModel extends BaseViewModel {

    SearchRepository searchRepository;

    SharedPrefDataSource sharedPrefDataSource;

    AnalyticsManager analyticsManager;

    private MutableLiveData<List<SectionUiModel>> sectionsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<String>> recentSearchesLiveData = new MutableLiveData<>();

    public BaseSearchViewModel() {
    }

    public void search(String query) {

        // Tracked before the emptiness check, so null or empty queries are still reported.
        analyticsManager.trackSearch(query);

        addDisposable(searchRepository.search(query)
                .subscribe(this::onSearchResult, this::handleError));

        // Saved right after subscribing, without waiting for results; null or empty queries are
        // never stored.
        if(query != null && !query.isEmpty()) {
            sharedPrefDataSource.addSearchSuggestion(query);
        }
    }

    private void onSearchResult(List<SectionUiModel> sections) throws Exception {
        loadingLiveData.postValue(false);
        sectionsLiveData.postValue(sections);
    }

    public MutableLiveData<List<SectionUiModel>> getSectionsLiveData() {
        return sectionsLiveData;
    }

    public MutableLiveData<List<String>> getSearchHistory() {
        return recentSearchesLiveData;
    }

    public void loadRecentSearches() {

        Iterator<String> iterator = sharedPrefDataSource.getSearchSuggestions().iterator();

        List<String> result = new ArrayList<>();

        // Keeps at most the first three suggestions in the source's iteration order; fewer stored
        // gives a shorter list, and none gives an empty one.
        int countLimit = 3;

        while (iterator.hasNext() && result.size() < countLimit) {
            result.add(iterator.next());
        }

        recentSearchesLiveData.postValue(result);
    }

    public void clearRecentSearches() {
        sharedPrefDataSource.clearSearchSuggestions();
        // Posting an empty list lets observers clear the shown history without calling
        // loadRecentSearches again.
        recentSearchesLiveData.postValue(Collections.<String>emptyList());
    }
}
