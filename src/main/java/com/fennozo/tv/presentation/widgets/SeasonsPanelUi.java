/*
 * A compound view that inflates a season tab strip and an episode-count label, then binds a list
 * of seasons to them and to a caller-supplied episodes adapter. setSeasons loads the first
 * season's tiles into the adapter and label, adds one tab per season, and registers a listener
 * that reloads both whenever another tab is selected.
 */
package com.fennozo.tv.presentation.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrivex.common.data.model.Season;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.details.adapters.EpisodesAdapter;

import java.util.List;

public class SeasonsPanelUi extends LinearLayout {

    public static final int FIRST_TAB_INDEX = 0;

    private Context context;
    private TabLayout seasonsTabLayout;
    private TextView episodesTextV;

    public SeasonsPanelUi(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SeasonsPanelUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SeasonsPanelUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.seasons_panel_ui, this);
        seasonsTabLayout = (TabLayout) findViewById(R.id.tabLayoutSeasons);
        episodesTextV = (TextView) findViewById(R.id.episodesTextV);
    }

    public void setSeasons(List<Season> seasons, EpisodesAdapter episodesAdapter) {
        // Null or empty input leaves tabs, label and adapter untouched.
        if (seasons == null || seasons.size() == 0) {
            return;
        }

        // The first tab is shown by default, so its data is loaded here rather than waiting for a
        // selection event.
        Season firstSeason = seasons.get(FIRST_TAB_INDEX);
        episodesAdapter.setData(firstSeason.getTiles());
        String episode = getResources().getString(R.string.episodes,
                String.valueOf(firstSeason.getTiles().size()));
        episodesTextV.setText(episode);

        for (Season season : seasons) {
            String seasonName = context.getResources().getString(R.string.season) + " " + season.getTitle();
            TabLayout.Tab tab = seasonsTabLayout.newTab();
            // Tabs are appended in list order, so with seasons titled 1 and 2 the tabs read the
            // season label plus 1, then plus 2.
            seasonsTabLayout.addTab(tab.setText(seasonName));
        }

        seasonsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals the season's list index because tabs were added in list
                // order.
                Season season = seasons.get(tab.getPosition());
                episodesAdapter.setData(season.getTiles());
                episodesTextV.setText(getResources().getString(R.string.episodes,
                        String.valueOf(season.getTiles().size())));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
