/*
 * Runs a search through ContentInteractor asynchronously and routes the outcome to the SearchView.
 */
package com.fennozo.tv.presentation.activities.search;

import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.TraceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenterImp {


    private SearchView searchView;
    private ContentInteractor interactor;


    public SearchPresenterImp(SearchView searchView) {
        this.searchView = searchView;
        interactor = new ContentInteractor();
    }


    public void search(String searchText) {
        interactor.getSearch(searchText).enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // Any non-2xx response is reported as no results; a 2xx response passes on the
                // sections from the response body.
                if (response.isSuccessful()) {
                    searchView.setData(response.body().getResponse().getSections());
                } else {
                    searchView.onNoResultsFound();
                }

            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                // Network failures and responses that cannot be processed reach onFailure and
                // surface as a server error.
                searchView.onServerError();
            }
        });
    }


}
