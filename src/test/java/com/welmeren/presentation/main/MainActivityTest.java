/*
 * Runs MainActivity against BackendServer the way the launcher does: through the start screen,
 * then home with its intent and an optional link. The helpers rows, row, tile and titles read the
 * current fragment's section list from its adapter, and tap and intentOf click a tile and read the
 * next started activity. Together they check section order, deep-link tab selection, tile routing
 * by type, show more, search history and the return to the start screen when the network comes
 * back. A radio service is bound before each test and destroyed after it.
 */
package com.welmeren.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.welmeren.common.data.mappers.enums.TileType;
import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.details.RadioFragment;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.radio.RadioServiceMobile;
import com.welmeren.presentation.search.SearchActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.sections.tiles.BasicTilesFragment;
import com.welmeren.presentation.showmore.ShowMoreActivity;
import com.welmeren.presentation.startup.StartUpActivity;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.nextActivity;
import static com.welmeren.testing.Ui.startScreen;
import static com.welmeren.testing.Ui.waitFor;
import static com.welmeren.testing.Ui.layOut;

/** The home shell against the backend stand-in: tabs and deep links, sections, tile routing, show more. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Kept from setUp so stopRadio can destroy the same service the home screen bound.
   */
  private ServiceController<RadioServiceMobile> radio;

  /** Robolectric binds no service itself: the radio service the home screen binds is made here. */
  @Before
  public void setUp() {
    BackendServer.start();
    BackendServer.reset();
    // Bound after the backend is reset, so the radio service starts against fresh server data.
    radio = bindRadioService();
  }

  /** A station left playing would go on polling its songs into later tests. */
  @After
  public void stopRadio() {
    radio.destroy();
  }

  @Test
  public void homeTabShowsTheCatalogueSectionsAndTiles() throws Exception {
    MainActivity home = start(null);
    List<String> rows = new ArrayList<>();
    for (SectionUiModel row : rows(home)) rows.add(row.getTitle());
    // The whole home list is compared in order, so any reordering or missing section fails the
    // test.
    assertEquals(List.of("Featured", "News 24", "New releases", "Series", "Live events", "Radio", "Categories"), rows);
    // The row holds three shows and then a tile titled like the section itself, which is the tile
    // that opens the whole section.
    assertEquals(List.of("Blue Horizon", "Mountain Run", "City Lights", "New releases"),
        titles(row(home, "New releases")));
  }

  @Test
  public void deepLinkWithSectionSelectsThatTab() throws Exception {
    // The section query parameter selects the tab; "radio" is the third menu item, at index 2.
    MainActivity home = start(Uri.parse("tvchannel://home?section=radio"));
    assertTrue(current(home) instanceof RadioFragment);
    // The bottom navigation must also show that tab as selected, not only host the fragment.
    assertEquals(home.bottomNavView.getMenu().getItem(2).getItemId(), home.bottomNavView.getSelectedItemId());

    // a web link names the tab by its first path segment
    home = start(Uri.parse("https://tvchannel.example/radio"));
    assertTrue(current(home) instanceof RadioFragment);
  }

  @Test
  public void tilesRouteByType() throws Exception {
    MainActivity home = start(null);
    // The home tab's fragment is a SectionsFragment, whose onTileClick the taps below call
    // directly.
    SectionsFragment sections = (SectionsFragment) current(home);
    assertEquals(NewShowActivity.class, tap(home, sections, tile(home, "New releases", "Blue Horizon")));
    assertEquals(NewSeriesActivity.class, tap(home, sections, tile(home, "Series", "The Lighthouse")));
    // a channel's carousel tile is titled by the programme on now: found by its type
    TileItemUiModel channel = null;
    // Keeps the last LIVE tile in Featured; the channel tile's title changes with the programme on
    // air, so the type is the reliable key.
    for (TileItemUiModel tile : row(home, "Featured").getTiles()) if (tile.getType() == TileType.LIVE) channel = tile;
    assertEquals(ExoPlayerActivity.class, tap(home, sections, channel));
    assertEquals(LiveEventActivity.class, tap(home, sections, tile(home, "Live events", "Summer Concert")));

    // a free station plays in the home screen's radio player
    sections.onTileClick(tile(home, "Radio", "Pop FM"));
    TextView station = home.findViewById(com.welmeren.R.id.radio_channel_title);
    waitFor(() -> "Pop FM".contentEquals(station.getText()));

    // an episode on the On demand tab opens its series
    home.bottomNavView.setSelectedItemId(home.bottomNavView.getMenu().getItem(3).getItemId());
    waitFor(() -> current(home) != sections);
    Intent series = intentOf(home, (SectionsFragment) current(home), tile(home, "All episodes", "The Return"));
    assertEquals(NewSeriesActivity.class.getName(), series.getComponent().getClassName());
    // The extra carries the series id 2001, so the episode tile opens its series page rather than
    // the episode.
    assertEquals("2001", series.getStringExtra("CONTENT_ID_KEY"));
  }

  @Test
  public void showMoreListsTheWholeSection() throws Exception {
    MainActivity home = start(null);
    SectionsFragment sections = (SectionsFragment) current(home);
    // the cut row's last tile opens the whole section
    Intent more = intentOf(home, sections, tile(home, "New releases", "New releases"));
    assertEquals(ShowMoreActivity.class.getName(), more.getComponent().getClassName());
    ShowMoreActivity showMore = Robolectric.buildActivity(ShowMoreActivity.class, more).setup().get();
    // One-element array, so the wait lambda can store the list it finds for use after the wait.
    RecyclerView[] grid = new RecyclerView[1];
    waitFor(() -> (grid[0] = showMore.findViewById(R.id.recyclerView)) != null
        && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() > 0);
    // The whole New releases section has 5 items, against the three shows the home row showed.
    assertEquals(5, grid[0].getAdapter().getItemCount());

    // a poster row shown as tiles keeps the poster tile
    home.bottomNavView.setSelectedItemId(home.bottomNavView.getMenu().getItem(3).getItemId());
    waitFor(() -> current(home) != sections);
    // The show-more screen's BasicTilesFragment is reused to show the Posters row in the grid
    // already found.
    BasicTilesFragment tiles = (BasicTilesFragment) showMore.getSupportFragmentManager()
        .findFragmentById(com.welmeren.R.id.mainContainer);
    tiles.showSection(row(home, "Posters"), SSApplication.getAppComponent(home).accountDataSource());
    // Forces a layout so the grid has a first child to measure.
    layOut(grid[0]);
    // A freshly inflated 2x3 poster tile gives the reference height.
    View poster = LayoutInflater.from(showMore).inflate(R.layout.tile_view_2x3, null);
    assertEquals(imageHeight(poster), imageHeight(grid[0].getChildAt(0)));
  }

  private static int imageHeight(View tile) {
    // Reads the declared height of the image's parent layout params, not a measured height, so it
    // can be compared before drawing.
    return ((View) tile.findViewById(R.id.tile_image).getParent()).getLayoutParams().height;
  }

  @Test
  public void searchShowsTheMatchingTilesAndKeepsTheQuery() throws Exception {
    MainActivity home = start(null);
    shadowOf(home).clickMenuItem(com.welmeren.R.id.action_search);
    // The search action starts SearchActivity, and this intent, without a query, is reused for
    // every later search below.
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

    // ACTION_SEARCH with the query "blue" runs a search as the system search box would.
    ActivityController<SearchActivity> searching = Robolectric.buildActivity(SearchActivity.class,
        new Intent(open).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "blue")).setup();
    SearchActivity search = searching.get();
    waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG") != null);
    assertEquals(List.of("Blue Horizon"),
        texts(search.getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG").getView()));

    // The plain intent carries no query, so the screen shows previous searches, and "blue" in the
    // first slot shows the earlier query was kept.
    SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
    TextView first = again.findViewById(com.welmeren.R.id.searchSuggestion1Tv);
    waitFor(() -> "blue".contentEquals(first.getText()));

    SearchActivity empty = Robolectric.buildActivity(SearchActivity.class,
        new Intent(open).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "")).setup().get();
    // an empty query is still sent, finds nothing and is not kept: the no-results label, and only the earlier query is offered
    TextView none = empty.findViewById(com.welmeren.R.id.search_no_results_tv);
    waitFor(none::isShown);
    // The empty search's screen shows exactly these four visible texts, in view-tree order.
    assertEquals(List.of("Previous searches", "blue", "Clear history", none.getText().toString()),
        texts(empty.getWindow().getDecorView()));
    assertNull(empty.getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG"));

    // a search that matches nothing after one that did: the results go and the no-results label shows
    searching.newIntent(new Intent(open).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zebra"));
    TextView noMatch = search.findViewById(com.welmeren.R.id.search_no_results_tv);
    waitFor(noMatch::isShown);
    assertNull(search.getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG"));
  }

  private static List<String> texts(android.view.View v) {
    // Collects depth-first, in view-tree order, the text of every shown TextView with non-empty
    // text.
    List<String> out = new ArrayList<>();
    if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
    }
    return out;
  }

  @Test
  public void offlineHomeGoesBackToTheStartScreenWhenTheNetworkReturns() throws Exception {
    // The home intent is built while the network is still on, because it runs the start screen
    // first.
    Intent homeIntent = homeIntent(null);
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // The current network is kept so it can be restored once home is offline.
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    MainActivity home = Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();

    // Restores the network, then sends the connectivity broadcast and drains the looper so the
    // activity's receiver runs.
    shadowOf(connectivity).setActiveNetworkInfo(network);
    home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShadowLooper.idleMainLooper();
    assertEquals(StartUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    // Home finishes as it hands over to the start screen.
    assertTrue(home.isFinishing());
  }

  private static Class<?> tap(MainActivity home, SectionsFragment sections, TileItemUiModel tile) throws Exception {
    // Turns the started component's class name into a Class for direct comparison with the
    // expected screen.
    return Class.forName(intentOf(home, sections, tile).getComponent().getClassName());
  }

  private static Intent intentOf(MainActivity home, SectionsFragment sections, TileItemUiModel tile) {
    // Only the next started intent is read, so a tile that starts no activity gives null.
    sections.onTileClick(tile);
    return shadowOf(home).getNextStartedActivity();
  }

  /** The app from its launcher (with a link, if given): the start screen, then home. */
  private static MainActivity start(Uri link) throws InterruptedException {
    return Robolectric.buildActivity(MainActivity.class, homeIntent(link)).setup().get();
  }

  /** What the start screen opens home with. */
  private static Intent homeIntent(Uri link) throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    // The package's launcher intent with the link as its data; startScreen runs the start screen
    // and nextActivity returns the intent it started.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).setData(link);
    return nextActivity(startScreen(launch));
  }

  private static Fragment current(MainActivity home) {
    // Whatever fragment currently fills the home container, which changes with the selected tab.
    return home.getSupportFragmentManager().findFragmentById(com.welmeren.R.id.fragment_container);
  }

  private static TileItemUiModel tile(MainActivity home, String row, String title) throws InterruptedException {
    // Returns the first tile whose title matches exactly, and throws an AssertionError naming the
    // row if none does.
    for (TileItemUiModel tile : row(home, row).getTiles()) {
      if (tile.getTitle().equals(title)) return tile;
    }
    throw new AssertionError("no tile " + title + " in " + row);
  }

  private static SectionUiModel row(MainActivity home, String title) throws InterruptedException {
    for (SectionUiModel row : rows(home)) {
      // title.equals lets a section with a null title be skipped; a missing row throws an
      // AssertionError.
      if (title.equals(row.getTitle())) return row;
    }
    throw new AssertionError("no row " + title);
  }

  private static List<String> titles(SectionUiModel row) {
    List<String> titles = new ArrayList<>();
    for (TileItemUiModel tile : row.getTiles()) titles.add(tile.getTitle());
    return titles;
  }

  @SuppressWarnings("unchecked")
  private static List<SectionUiModel> rows(MainActivity home) throws InterruptedException {
    RecyclerView[] list = new RecyclerView[1];
    // Waits until the current fragment has a view whose list has an adapter holding at least one
    // section.
    waitFor(() -> current(home) != null && current(home).getView() != null
        && (list[0] = current(home).getView().findViewById(R.id.recyclerView)).getAdapter() != null
        && list[0].getAdapter().getItemCount() > 0);
    // Reads the adapter's submitted list, which holds every section and not only those laid out on
    // screen.
    return ((ListAdapter<SectionUiModel, ?>) list[0].getAdapter()).getCurrentList();
  }
}
