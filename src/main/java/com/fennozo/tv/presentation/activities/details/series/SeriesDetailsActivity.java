/*
 * Shows the details screen of a series. It sets up a horizontal episodes list, reads the content
 * id put in the intent, and asks SeriesPresenterImpl to load the series. The presenter answers
 * through the SeriesView callbacks: setSeriesData fills the top part, related list, seasons panel
 * and info panel, while onServerError shows a toast. Other screens open it with launchActivity,
 * which writes the same extra key the fetch reads.
 */
package com.fennozo.tv.presentation.activities.details.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.data.model.Season;
import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.details.Series;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.details.DetailsActivity;
import com.fennozo.tv.presentation.activities.details.adapters.EpisodesAdapter;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;
import com.fennozo.tv.presentation.helpers.GAHelper;
import com.fennozo.tv.presentation.widgets.SeasonsPanelUi;

import java.util.List;

public class SeriesDetailsActivity extends DetailsActivity implements SeriesView {
    private static final String SERIES_LABEL = "SERIES";

    private static final String CONTENT_ID_KEY = "CONTENT_ID_KEY";

    @BindView(R.id.seasonsPanelUi)
    SeasonsPanelUi seasonsPanelUi;

    private SeriesPresenterImpl presenter;

    private EpisodesAdapter episodesAdapter;

    /**
     * The parent's setup runs first. The episodes adapter is built before the fetch starts because
     * setSeriesData hands it to the seasons panel. The activity itself serves as the tile listener
     * for episodes.
     */
    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        super.continueOnCreate(savedInstanceState);

        episodesAdapter = new EpisodesAdapter(this);

        RecyclerView episodesRecyclerV = ButterKnife.findById(this, R.id.episodesRecyclerV);
        episodesRecyclerV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodesRecyclerV.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen.common_gap_small), false));
        episodesRecyclerV.setAdapter(episodesAdapter);

        presenter = new SeriesPresenterImpl(this);

        checkInternetConnection(() -> {
            // The extra is cast to String, so the id that launchActivity stores must be a String.
            String contentId = (String) getIntent().getExtras().get(CONTENT_ID_KEY);

            presenter.fetchSeries(contentId);
        });
    }

    @Override
    public void setSeriesData(Series series, Related related) {
        GAHelper.getInstance().sendScreenView("VODSeries", this);
        GAHelper.getInstance().sendEvent("ContentContainer", "SeriesViewed", series.getTitle(), this);

        setTopPartViewsData(series.getTitle(), SERIES_LABEL, series.getImage(), series.getSynopsis());

        setRelatedListAdapterData(related, false);

        // The seasons panel is made visible only when there is at least one season, and it
        // receives the episodes adapter to fill.
        if (series.getSeasons() != null && !series.getSeasons().isEmpty()) {
            setSeasonsAdapter(series.getSeasons());
        }

        setExpandablePanelDetailsViewData(series);
    }

    private void setSeasonsAdapter(List<Season> seasons) {
        seasonsPanelUi.setVisibility(View.VISIBLE);
        seasonsPanelUi.setSeasons(seasons, episodesAdapter);
    }

    public static void launchActivity(Context context, Tile tile) {
        Intent intent = new Intent(context, SeriesDetailsActivity.class);
        intent.putExtra(CONTENT_ID_KEY, tile.getId());

        context.startActivity(intent);
    }

    @Override
    public void onServerError() {
        // Any exception from building or showing the toast is caught and dropped, so this error
        // callback never throws back into the presenter.
        try {
            Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {}
    }
}
