/*
 * Lets the user type a search term, sends it URL-encoded to SearchPresenterImp, and shows the
 * returned sections as rows of tiles in a RecyclerView. A progress dialog stays up while the
 * request runs and is dismissed by each result callback: results, no results or server error. The
 * typed text is saved across recreation and, when non-empty, the search is run again.
 */
package com.fennozo.tv.presentation.activities.search;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.helpers.Utils;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.search.adapters.SearchAdapter;
import com.fennozo.tv.presentation.base.BaseTilesActivity;
import com.fennozo.tv.presentation.helpers.GAHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import timber.log.Timber;

public class SearchActivity
        extends BaseTilesActivity
        implements SearchView {

    private static final String SEARCH_TEXT_KEY = "SEARCH_TEXT_KEY";

    private SearchAdapter adapter;

    /**
     * Text of the last submitted search; while it is empty, search() does nothing.
     */
    private String searchText = "";

    private ProgressDialog pDialog;

    private SearchPresenterImp presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.infoTv)
    TextView infoTv;
    @BindView(R.id.search_et)
    EditText searchEt;

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        Timber.d("continueOnCreate() ");
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setActionBarWithTitle(getResources().getString(R.string.search));
        setClearResultsListener();

        setProgressDialog();
        adapter = new SearchAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        presenter = new SearchPresenterImp(this);

        // On recreation the saved text is searched again only when non-empty; a fresh start just
        // makes the field focusable.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString(SEARCH_TEXT_KEY);
            if (!searchText.isEmpty()) {
                search();
            }
        } else {
            searchEt.setFocusable(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchEt == null) {
            outState.putString(SEARCH_TEXT_KEY, "");
        } else {
            // Saves whatever is in the field now, which may differ from the last submitted
            // searchText, so recreation searches for the typed text.
            outState.putString(SEARCH_TEXT_KEY, searchEt.getText().toString());
        }
    }

    @Override
    public void setData(List<Section> sectionsList) {

        // Completion is reported to analytics only with a non-empty term, and the info text is
        // hidden once results arrive.
        if (!TextUtils.isEmpty(searchText)) {
            GAHelper.getInstance().sendSearchActionEvent("SearchCompleted", searchText, this);
        }
        adapter.setData(sectionsList);

        infoTv.setVisibility(View.INVISIBLE);
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onNoResultsFound() {

        // The no-result dialog is shown together with dismissing the progress dialog.
        if (pDialog != null) {
            pDialog.dismiss();
            showSimpleOkDialog(getResources().getString(R.string.search_no_result), null, true);
        }
    }

    @OnEditorAction(R.id.search_et)
    public boolean onSearchAction(final TextView v, int actionId, KeyEvent event) {
        // Any editor action, not only a search key, submits the current text; returning true
        // consumes it.
        searchText = searchEt.getText().toString();
        search();
        return true;
    }


    private void search() {

        if (!searchText.isEmpty()) {
            // The request goes through checkInternetConnection, and the term is UTF-8 URL-encoded,
            // so "rock & roll" is sent as "rock+%26+roll".
            checkInternetConnection(() -> {
                try {
                    pDialog.show();
                    GAHelper.getInstance().sendSearchActionEvent("SearchInitiated", "", SearchActivity.this);
                    presenter.search(URLEncoder.encode(searchText, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    finish();
                }

            });
            // The keyboard is hidden right after the request is handed off, without waiting for
            // the callback.
            Utils.hideSoftKeyboard(SearchActivity.this);
        }
    }


    // ================================================================================
    // Help Methods
    // ================================================================================

    private void setClearResultsListener() {
        // Clears the text when the drawable at the right end of the field is tapped
        searchEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of the compound drawables is the right one. An ACTION_UP whose raw x is
                // at least the field's right edge minus that drawable's width clears the text; for
                // example, with a right edge of 1000 and a width of 60, any x of 940 or more
                // clears it.
                if (event.getRawX() >= (searchEt.getRight() - searchEt.getCompoundDrawables()[2].getBounds().width())) {
                    searchEt.getText().clear();
                    return true;
                }
            }
            return false;
        });

    }

    private void setProgressDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Searching ... ");
        // Cancelling the progress dialog, for example with back, finishes the whole activity
        // rather than only abandoning the search.
        pDialog.setOnCancelListener((dialog) -> finish());
    }

    @Override
    public void onServerError() {
        super.onServerError();
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
