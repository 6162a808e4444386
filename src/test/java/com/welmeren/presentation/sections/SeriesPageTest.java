/*
 * Opens both series pages the way a tile tap does and checks the episodes they list for the chosen
 * season. The newer page is driven through its season picker dialog, the older one through its
 * season tabs, and each check polls with waitFor until the lists reach their expected rows. titles
 * reads the text views the page's list shows, while tiles reads the titles straight from the row
 * adapter's current list.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.details.series.SeasonsFragment;
import com.welmeren.presentation.details.series.SeriesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.welmeren.testing.Ui.waitFor;

/**
 * The series page, new and older, opened as a tile tap opens it, against the backend stand-in
 * (series 2001: season 1 The Keeper and The Storm, season 2 The Return; series 2002, Kitchen Stories,
 * has nothing of its genre to relate).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesPageTest {

    @Before
    public void setUp() {
        // Started and reset before each test and reset again after it, so each page loads the
        // server's series data afresh.
        BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        BackendServer.reset();
    }

    @Test
    public void theSeriesPageListsTheChosenSeasonsEpisodes() throws Exception {
        ActivityController<NewSeriesActivity> lighthouse = Robolectric.buildActivity(NewSeriesActivity.class,
                NewSeriesActivity.newIntent(RuntimeEnvironment.getApplication(), "2001", "The Lighthouse", "", "Home")).setup();
        NewSeriesActivity page = lighthouse.get();
        RecyclerView episodes = page.findViewById(R.id.series_list_recycler);
        // Season 1 is shown first, with two episodes; waiting on the child count means both rows
        // are laid out before their text is read.
        waitFor(() -> episodes.getChildCount() == 2);
        assertEquals(List.of("1. The Keeper", "2. The Storm"), titles(episodes, R.id.title_tv));

        page.findViewById(R.id.season_picker_button).performClick();
        // The picker opens as a dialog whose list has one row per season.
        RecyclerView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.series_list);
        waitFor(() -> seasons.getChildCount() == 2);
        // Row 1 is season 2; the page then reloads its list with that season's single episode.
        seasons.getChildAt(1).findViewById(R.id.text1).performClick();
        waitFor(() -> episodes.getChildCount() == 1);
        assertEquals(List.of("1. The Return"), titles(episodes, R.id.title_tv));
        // The picker button's label follows the chosen season.
        assertEquals("Season 2", ((TextView) page.findViewById(R.id.season_picker_button)).getText().toString());

        // back, then a series with nothing of its genre to relate lists its episodes too (the
        // download tracker's first tick goes to the page that starts it: this test's clock stands)
        lighthouse.close();
        // The second page is opened with the helper, so it is not closed by this test.
        RecyclerView kitchen = open(NewSeriesActivity.class, NewSeriesActivity.newIntent(
                RuntimeEnvironment.getApplication(), "2002", "Kitchen Stories", "", "Home")).findViewById(R.id.series_list_recycler);
        waitFor(() -> kitchen.getChildCount() == 2);
        assertEquals(List.of("1. Bread", "2. Soup"), titles(kitchen, R.id.title_tv));
    }

    @Test
    public void theOlderSeriesPageShowsTheSeasonOfTheSelectedTab() throws Exception {
        SeriesActivity page = open(SeriesActivity.class,
                SeriesActivity.createIntent(RuntimeEnvironment.getApplication(), "2001", "The Lighthouse", "Home"));
        // The older page holds its seasons in a fragment whose tab layout gets one tab per season.
        SeasonsFragment seasons = (SeasonsFragment) page.getSupportFragmentManager().findFragmentById(R.id.seasonsFragment);
        TabLayout tabs = seasons.getView().findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        // The tile rows live in a child fragment of the seasons fragment, so its own child
        // fragment manager must be used.
        RecyclerView rows = seasons.getChildFragmentManager().findFragmentById(R.id.tileRowsFragment)
                .getView().findViewById(R.id.recyclerView);

        waitFor(() -> List.of("The Keeper", "The Storm").equals(tiles(rows)));

        tabs.getTabAt(1).select();
        // Selecting tab 1 replaces the rows' content with season 2's single episode.
        waitFor(() -> List.of("The Return").equals(tiles(rows)));
    }

    @SuppressWarnings("unchecked")
    private static List<String> tiles(RecyclerView rows) {
        List<String> shown = new ArrayList<>();
        for (SectionUiModel section : ((ListAdapter<SectionUiModel, ?>) rows.getAdapter()).getCurrentList()) {
            for (TileItemUiModel tile : section.getTiles()) {
                shown.add(tile.getTitle());
            }
        }
        return shown;
    }

    private static List<String> titles(ViewGroup list, int textId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child must contain a TextView with textId; its text is copied in child order.
            titles.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return titles;
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        // Runs setup on the page and returns it; the controller is not kept, so the page is not
        // closed afterwards.
        return Robolectric.buildActivity(page, intent).setup().get();
    }
}
