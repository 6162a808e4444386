/*
 * Shows the tiles of one section in a grid. launchActivity puts the section id in the intent under
 * ID_KEY. continueOnCreate builds the grid and asks SectionPresenterImp to fetch that id. The
 * presenter answers through onDataAvailable, which sets the title and hands the tiles to the
 * adapter, or through onServerError, which offers a retry of the same fetch.
 */
package com.fennozo.tv.presentation.activities.sections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.base.BaseTilesActivity;
import com.fennozo.tv.presentation.common.adapters.CommonTilesAdapter;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;
import com.fennozo.tv.presentation.helpers.GAHelper;

import java.util.List;

public class ExploreSectionActivity extends BaseTilesActivity implements SectionView, OnTileSelectedListener {

    public static final String TAG = ExploreSectionActivity.class.getSimpleName();
    public static final String ID_KEY = "ID_KEY";
    private SectionPresenterImp presenter;
    private CommonTilesAdapter tilesRvAdapter;

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explore_section);
        // The title starts empty and is replaced by the section title in onDataAvailable.
        setActionBarTypeAndTitle(ActionBarType.WITH_TITLE, "");

        presenter = new SectionPresenterImp(this);

        tilesRvAdapter = new CommonTilesAdapter(this, R.layout.common_half_screen_tile, true);
        // The column count comes from an integer resource, so it can differ per device
        // configuration.
        int countOfViews = getResources().getInteger(R.integer.common_tiles_count_in_a_row);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, countOfViews));
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen
                .common_gap_medium), false));
        recyclerView.setAdapter(tilesRvAdapter);

        // The fetch starts only after the adapter is attached, so a result has a list to fill; a
        // missing extra passes a null id.
        presenter.fetchSectionData(getIntent().getStringExtra(ID_KEY));
    }

    @Override
    public void onDataAvailable(String sectionTitle, List<Tile> tiles) {
        GAHelper.getInstance().sendEvent("ExploreSubcategory", "Select", sectionTitle, this);
        setActionBarTypeAndTitle(ActionBarType.WITH_TITLE, sectionTitle);
        tilesRvAdapter.setData(tiles);
    }

    @Override
    public void onServerError() {
        Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
        // The retry reads the id from the intent again, so it repeats the original request.
        checkInternetConnection(() -> presenter.fetchSectionData(getIntent().getStringExtra(ID_KEY)));
    }

    public static void launchActivity(Context context, String sectionId) {
        Intent intent = new Intent(context, ExploreSectionActivity.class);
        intent.putExtra(ID_KEY, sectionId);
        context.startActivity(intent);
    }
}
