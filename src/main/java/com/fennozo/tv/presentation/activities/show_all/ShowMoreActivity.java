/*
 * Screen that shows every section behind one show-all id. launchActivity puts the id and a title
 * into the intent. On create the activity reads both, sets the title bar and asks the presenter to
 * fetch. When sections arrive, setData picks a layout by count: more than one section gives a list
 * of rows, and exactly one gives a spaced grid of its tiles. On a server error it shows a toast,
 * then refetches the same id once the internet check reports a connection.
 */
package com.fennozo.tv.presentation.activities.show_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.helpers.Utils;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.show_all.adapters.MultipleSectionsAdapter;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.base.BaseTilesActivity;
import com.fennozo.tv.presentation.common.adapters.CommonTilesAdapter;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;

import java.util.List;

public class ShowMoreActivity extends BaseTilesActivity implements ShowAllView {
    public static final String ID_KEY = "ID_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Only one of the two adapters is built for a given data set, depending on how many sections
     * arrived.
     */
    private CommonTilesAdapter singleSectionAdapter;
    private MultipleSectionsAdapter adapter;

    private ShowAllPresenter presenter;
    /**
     * Kept so onServerError can retry the same request.
     */
    private String id;

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_recycler_view);
        ButterKnife.bind(this);
        setActionBarTypeAndTitle(BaseTilesActivity.ActionBarType.WITH_TITLE,getIntent().getStringExtra(TITLE_KEY));
        id = getIntent().getStringExtra(ID_KEY);
        presenter = new ShowAllPresenter(this);
        presenter.fetchShowAll(id);
    }

    private void initMultipleSectionsAdapter(List<Section> modelList) {
        adapter = new MultipleSectionsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setData(modelList);
    }

    private void initSingleSectionAdapter(Section section) {
        // Margins are only added for the single-section grid; the multi-section list keeps its
        // default layout params.
        addMarginsToRecyclerView();

        singleSectionAdapter = new CommonTilesAdapter(this, R.layout.common_half_screen_tile, true);
        // The column count comes from a resource, so it can differ by screen configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.common_tiles_count_in_a_row)));
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen.common_gap_medium), false));
        recyclerView.setAdapter(singleSectionAdapter);
        singleSectionAdapter.setData(section.getTiles());
    }

    private void addMarginsToRecyclerView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int sideMargins = getResources().getDimensionPixelSize(R.dimen.common_gap_small);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.common_gap_medium);
        // Sides use the small gap and the top uses the medium gap, while the bottom stays at zero.
        int bottomMargin = 0;
        params.setMargins(sideMargins, topMargin, sideMargins, bottomMargin);

        recyclerView.setLayoutParams(params);
    }

    @Override
    public void setData(List<Section> modelList) {
        // Two or more sections give the list of rows and one section gives the grid. An empty list
        // changes nothing, so the screen stays blank.
        if (modelList.size() > 1) {
            initMultipleSectionsAdapter(modelList);
        } else if (modelList.size() > 0) {
            initSingleSectionAdapter(modelList.get(0));
        }
    }

    public static void launchActivity(Context context, Section section) {
        Intent launchIntent = new Intent(context, ShowMoreActivity.class);
        // The section's show-all value becomes the id the presenter fetches on create.
        launchIntent.putExtra(ID_KEY, section.getShowAll());
        launchIntent.putExtra(TITLE_KEY, Utils.convertToFirstLetterUppercase(section.getTitle()));
        context.startActivity(launchIntent);
    }

    @Override
    public void onServerError() {
        Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
        // The retry is tied to the internet check, so a failed request is only repeated once a
        // connection is reported.
        checkInternetConnection(new BaseActivity.OnInternetListener() {
            @Override
            public void onInternetAvailable() {
                presenter.fetchShowAll(id);
            }
        });
    }
}
