/*
 * Runs the main screen: a bottom navigation bar built from the MenuUiItem values, a toolbar menu,
 * a fragment container that each tab or deep link fills, and a mini player for a bound radio
 * service. setupBottomNavigation builds the tabs and chooses the first selection. That selection
 * comes from the launch intent's link, the home tab, or the videos tab when downloads are enabled
 * and the device is offline. Each tab selection goes through onNavigationItemSelected to
 * showMenuItem, which swaps currentFragment and rebuilds the toolbar menu. currentFragment is the
 * shared state: subscription, login and activity results reach the visible screen by checking its
 * concrete type. The radio service is bound in onResume and unbound in onPause, and while bound
 * its LiveData drive the player controls.
 */
package com.welmeren.presentation.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.service.RadioServiceBase;
import com.welmeren.common.service.RadioStatus;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.base.BaseSectionActivity;
import com.welmeren.presentation.base.navigation.IntentDispatcher;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.configuration.MenuItemTypes;
import com.welmeren.presentation.configuration.MenuUiItem;
import com.welmeren.presentation.details.RadioFragment;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.downloads.DownloadedSeriesFragment;
import com.welmeren.presentation.live.EpgLiveFragment;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.live.LiveEventsFragment;
import com.welmeren.presentation.live.LiveFragment;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.logout.LogoutActivity;
import com.welmeren.presentation.main.tvguide.TVGuideFragment;
import com.welmeren.presentation.myvideos.MyVideosFragment;
import com.welmeren.presentation.radio.RadioServiceMobile;
import com.welmeren.presentation.search.SearchActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.sections.tiles.BasicTilesFragment;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.settings.SettingsActivity;
import com.welmeren.presentation.startup.StartUpActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.welmeren.receivers.ConnectivityReceiver;
import com.welmeren.utils.BottomNavigationViewHelper;

/**
 * Implements the bottom navigation listener to switch tabs, exposes its injection component
 * through getComponent, and receives the subscription-fetched callback so the visible fragment can
 * resume what it was waiting on.
 */
public class MainActivity extends BaseSectionActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        DaggerUtils.HasComponent,
        BaseViewModel.OnApiSubscriptionsFetchedListener {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavView;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Feature switches read when building tabs, the toolbar menu, the live tab type and the
     * settings route.
     */
    FeatureFlagDataSource featureFlags;
    /**
     * Used here only to record the activity when a deep link is handled.
     */
    AnalyticsManager analytics;
    private MainViewModel viewModel;
    private ResourceProvider resourceProvider;
    /**
     * Built in initViews, handed to the view model factory in onCreate and returned by
     * getComponent; it stays null until initViews runs.
     */
    private MainActivityComponent mainComponent;
    /**
     * The fragment last placed by showMenuItem. Pages pushed by showDownloadedSeries or
     * showEpgLive do not replace this reference.
     */
    private Fragment currentFragment;
    /**
     * Maps each bar item id made by View.generateViewId to the MenuUiItem it shows; it is cleared
     * and refilled whenever the bar is rebuilt.
     */
    private SparseArray<MenuUiItem> menuItems = new SparseArray<>();
    /**
     * False while the videos tab is shown, which makes onCreateOptionsMenu hide every toolbar
     * action except, optionally, edit.
     */
    private boolean showMainMenu = true;
    /**
     * Whether the edit action stays visible while the main menu is hidden; set through
     * setDownloadsMenuVisible.
     */
    private boolean editEnabled = false;
    /**
     * Kept so updateMenuAndFragments can relocalize the settings title; null until the menu is
     * first created with the main menu showing.
     */
    private MenuItem settingsMenuItem;
    /**
     * Non-null only when onCreate registered it, which is what onDestroy checks before
     * unregistering.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * True from onServiceConnected until onPause unbinds or onServiceDisconnected runs.
     */
    private boolean radioBound;
    /**
     * Null whenever no binding is live; playRadio, stopRadio and the control handlers check it
     * before calling through.
     */
    private RadioServiceMobile radioService;
    // Radio controls
    @BindView(R.id.radio_channel_title)
    TextView radioChannelName;
    @BindView(R.id.radio_channel_song)
    TextView radioChannelSong;
    @BindView(R.id.radio_image)
    ImageView radioImage;
    @BindView(R.id.radio_X_button)
    Button radioCloseButton;
    @BindView(R.id.play_stop_button)
    Button radioPlayPauseButton;
    @BindView(R.id.radio_player)
    ViewGroup radioPlayerView;
    @BindView(R.id.radio_error)
    TextView radioErrorTv;
    @BindView(R.id.radio_progress_bar)
    ProgressBar radioProgressBar;


    /**
     * Relaunches this activity with the caller's action and data, and also copies the data as a
     * "deep_link" string extra. The flag pair clears the existing task, so a new instance is
     * created and its onCreate reads the new intent's data while building the tabs.
     */
    public static void start(Context context, Intent intent) {
        Intent openIntent = new Intent(context, MainActivity.class);
        openIntent.setAction(intent.getAction());
        openIntent.setData(intent.getData());
        if (intent.getData() != null) {
            openIntent.putExtra("deep_link", intent.getData().toString());
        }
        // mark main as on top of Stack
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(openIntent);
    }

    @Override
    public void initViews() {
        // Creates the activity's injection component from the application component and injects
        // this activity; mainComponent must already be set when onCreate asks for the view model.
        mainComponent = DaggerMainActivityComponent.builder().appComponent(SSApplication.getAppComponent(this)).build();
        mainComponent.injectMainActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fennozo.tv.R.layout.activity_main);
        // Views are bound before the setup steps below, since the tab, snackbar and radio setup
        // all use bound views.
        ButterKnife.bind(this);

        viewModel = SSViewModelUtils.getViewModel(MainViewModel.class, mainComponent, this);

        // Localized strings throughout this class come from this provider.
        resourceProvider = viewModel.getResourceProvider();

        setupToolbar();
        // Building the tabs also selects one, which creates the first fragment.
        setupBottomNavigation();
        observeViewModel();
        //register connectivity receiver only for started app with no internet available
        if (!Utils.isNetworkAvailable(this)) {
            registerConnectivityReceiver();
        }
        // Any error the view model posts appears as a short toast of its message.
        viewModel.getErrorLiveData().observe(this, throwable -> showToast(throwable));
        setupRadioControls();
    }

    private void showToast(Throwable throwable) {
        Toast.makeText(MainActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void observeViewModel() {
        // Service messages appear as a snackbar that stays until dismissed; message strings appear
        // as a plain dialog.
        viewModel.getTitleLiveData().observe(this, text -> showServiceMessage(text));
        viewModel.messageLiveData.observe(this, title -> showErrorDialog(title));
    }

    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .show();
    }

    /**
     * Selects the tab whose MenuUiItem type name equals title, ignoring case, and returns whether
     * one matched. The item's position in menuItems, which is kept sorted by generated id, is used
     * as its position in the bar.
     */
    private boolean selectMenuItemByTitle(String title) {
        for (MenuUiItem menuItem : MenuUiItem.values()) {
            if (menuItem.getType().toString().equalsIgnoreCase(title)) {
                MenuItem item = bottomNavView.getMenu().getItem(menuItems.indexOfValue(menuItem));
                // Setting the selected id calls onNavigationItemSelected, which builds the tab's
                // fragment.
                bottomNavView.setSelectedItemId(item.getItemId());
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as selectMenuItemByTitle, but compares label exactly and case-sensitively with
     * each item's localized deep-link string; items whose deep-link resource is 0 are skipped.
     */
    private boolean selectMenuItemByLabel(String label) {
        for (MenuUiItem menuItem : MenuUiItem.values()) {
            if (menuItem.getDeepLinkRes() != 0) {
                if (label.equals(getString(menuItem.getDeepLinkRes()))) {
                    MenuItem item = bottomNavView.getMenu().getItem(menuItems.indexOfValue(menuItem));
                    bottomNavView.setSelectedItemId(item.getItemId());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whenever the link has a last path segment, one of three screens opens with it as the id: a
     * VOD show for links containing "catchup", the live event screen for "events/info", and a LIVE
     * show for anything else. A null segment opens nothing.
     */
    private void handleDeepLinkShow(Uri deepLink, String lastPathSegment) {
        if (lastPathSegment != null) {
            if (deepLink.toString().contains("catchup")) {
                ShowActivity.start(this, ShowPayload.newBuilder()
                        .withShowId(lastPathSegment)
                        .withTileType(TileType.VOD)
                        .build());
            } else if (deepLink.toString().contains("events/info")) {
                // The live event screen slides up from the bottom under request code 1304; only
                // the event id is known here, so every other payload field is null.
                new IntentDispatcher(this)
                        .setRequestCode(1304)
                        .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .start(LiveEventActivity.createIntent(this,
                                new LiveEventPayload(lastPathSegment, null, null, null, null, null, null, null, null)));
            } else {
                ShowActivity.start(this, ShowPayload.newBuilder()
                        .withShowId(lastPathSegment)
                        .withTileType(TileType.LIVE)
                        .build());
            }
        }
    }

    private void registerConnectivityReceiver() {
        // The receiver's callback relaunches the startup screen and finishes this activity, so the
        // launch flow runs again.
        connectivityReceiver = new ConnectivityReceiver(() -> navigateToStartUp());
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void navigateToStartUp() {
        StartUpActivity.start(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // prepareForUnbind is told which activity and service class are leaving before the unbind.
        // radioBound is cleared here because onServiceDisconnected does not run for an explicit
        // unbind.
        if (radioBound) {
            radioService.prepareForUnbind(this.getClass(), RadioServiceMobile.class);
            unbindService(radioConnection);
            radioBound = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds only when the resource flag enables the radio service and no binding is live;
        // radioBound is set later, in onServiceConnected.
        if (!radioBound && getResources().getBoolean(com.fennozo.tv.R.bool.is_radio_service_base_enabled)) {
            bindService(new Intent(this, RadioServiceMobile.class), radioConnection, Context.BIND_AUTO_CREATE);
        }

        // On each return to this screen, adapters and the settings title refresh, then the rate
        // prompt is checked.
        updateMenuAndFragments();
        showRateAppDialog();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always true, so the menu built in onCreateOptionsMenu is displayed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(com.fennozo.tv.R.menu.activity_main, menu);
        // invalidateOptionsMenu, called from showMenuItem and setDownloadsMenuVisible, reruns this
        // method, so the visible actions follow showMainMenu and editEnabled.
        if (showMainMenu) {
            //save reference to settings item
            settingsMenuItem = menu.findItem(R.id.action_settigns);
            // The cast button is set up only when the feature flag allows it; its clicks are
            // tracked and then handled as usual.
            if (featureFlags.isChromeCastEnabled()) {
                CastButtonFactory.setUpMediaRouteButton(
                        getApplicationContext(),
                        menu,
                        R.id.media_route_menu_item);
                menu.findItem(R.id.media_route_menu_item).setOnMenuItemClickListener(item -> onChromecastClicked(item));
            }
            // Runs now that settingsMenuItem exists, so its title is localized.
            updateMenuAndFragments();
            // Each email-login event opens the login screen; the Boolean value is not read.
            viewModel.getEmailLoginLiveData().observe(this, this::openLogin);
        } else {
            // Hides every action, then shows the edit action alone if editEnabled is set.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
            menu.findItem(R.id.action_edit).setVisible(editEnabled);
        }
        return true;
    }

    private boolean onChromecastClicked(MenuItem item) {
        if (item.getItemId() == R.id.media_route_menu_item) {
            viewModel.trackUserProperty("action", "toolbar_chromecast_button_clicked");
        }
        // Returning false leaves the click to the default menu handling.
        return false;
    }

    private void openLogin(Boolean hasMail) {
        LoginActivity.start(this);
    }

    /**
     * Stores the edit visibility and rebuilds the toolbar menu so the change shows at once.
     */
    public void setDownloadsMenuVisible(boolean editEnabled) {
        this.editEnabled = editEnabled;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onApiSubscriptionFetched() {
        // Lets the visible fragment finish what it was waiting on once subscriptions load, then
        // refreshes as after any account change.
        if (currentFragment instanceof SectionsFragment) {
            ((SectionsFragment) currentFragment).playPendingTile();
        } else if (currentFragment instanceof LiveFragment) {
            ((LiveFragment) currentFragment).refreshSections();
        } else if (currentFragment instanceof TVGuideFragment) {
            ((TVGuideFragment) currentFragment).playSelectedTile();
        }
        updateMenuAndFragments();
    }

    /**
     * Only fragments with an adapter to reload are refreshed. Called after resumes, activity
     * results, logout, subscription fetches and menu creation.
     */
    private void updateMenuAndFragments() {
        if (currentFragment instanceof SectionsFragment) {
            ((SectionsFragment) currentFragment).refreshAdapter();
        }
        if (currentFragment instanceof RadioFragment) {
            ((RadioFragment) currentFragment).refreshAdapter();
        }
        if (settingsMenuItem != null) {
            settingsMenuItem.setTitle(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.title_settings_more));
        }
    }

    /**
     * Works as a login-or-logout toggle. When login is required, it starts login. Otherwise the
     * two MM_AUTH login types log out in place and refresh the current screen, and any other type
     * opens the logout screen.
     */
    public void handleAuthAction() {
        if (viewModel.requiresLogin()) {
            viewModel.startLogin(this, this, false, false);
        } else {
            if ((LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH
                    || LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3)) {
                viewModel.getAuthRepository().logout();
                viewModel.trackLogout();
                if (currentFragment instanceof SectionsFragment) {
                    // show loader before updating the adapter
                    ((SectionsFragment) currentFragment).setHideRecyclerWhileLoading(true);
                }
                updateMenuAndFragments();
            } else {
                LogoutActivity.start(this);
            }
        }
    }

    private void setupBottomNavigation() {
        // The bar and the id map are both cleared, so rebuilding never leaves ids pointing at
        // stale items.
        bottomNavView.getMenu().clear();
        menuItems.clear();
        bottomNavView.setOnNavigationItemSelectedListener(this);
        int activeIndex = 0;
        boolean enableSections;
        // Sections are disabled only when downloads are enabled and there is no network. Example:
        // downloads on and offline gives enableSections false, so every tab but videos is added
        // disabled and not checkable.
        if (featureFlags.areDownloadsEnabled() && !Utils.isNetworkAvailable(this)) {
            enableSections = false;
        } else {
            enableSections = true;
        }
        for (int i = 0; i < MenuUiItem.values().length; i++) {
            MenuUiItem menuItem = MenuUiItem.values()[i];
            // The videos tab needs downloads or the watchlist; with neither, it is left out of the
            // bar entirely.
            if (menuItem.getType() == MenuItemTypes.MY_VIDEOS) {
                if (featureFlags.areDownloadsEnabled() || featureFlags.isWatchlistEnabled()) {
                    // Online, the videos tab falls through and is added like any other tab.
                    if (enableSections) {
                        activeIndex = i;
                    } else {
                        // Offline, the videos tab is added without setEnabled or setCheckable, so
                        // the offline disabling does not apply to it.
                        MenuItem item = bottomNavView.getMenu()
                                .add(0, View.generateViewId(), 0, resourceProvider.getLocalizedString(menuItem.getTitleRes()))
                                .setIcon(menuItem.getIconRes());
                        menuItems.put(item.getItemId(), menuItem);
                        activeIndex = i;
                        continue;
                    }
                } else {
                    activeIndex = i;
                    continue;
                }
            }
            MenuItem item = bottomNavView.getMenu()
                    .add(0, View.generateViewId(), 0, resourceProvider.getLocalizedString(menuItem.getTitleRes()))
                    .setEnabled(enableSections)
                    .setCheckable(enableSections)
                    .setIcon(menuItem.getIconRes());
            menuItems.put(item.getItemId(), menuItem);
        }
        BottomNavigationViewHelper.disableShiftingMode(bottomNavView);
        // With more than four tabs, both selected and unselected labels use a smaller text style.
        if (MenuUiItem.values().length > 4) {
            bottomNavView.setItemTextAppearanceActive(com.fennozo.tv.R.style.BottomNavigationActiveTextAppearanceSmall);
            bottomNavView.setItemTextAppearanceInactive(com.fennozo.tv.R.style.BottomNavigationActiveTextAppearanceSmall);
        }

        // Offline, the videos tab is selected by using activeIndex, the enum position of
        // MY_VIDEOS, as its bar position. Online, the launch link chooses the tab, and without a
        // link the first tab is chosen.
        if (!enableSections) {
            MenuItem myVideosItem = bottomNavView.getMenu().getItem(activeIndex);
            bottomNavView.setSelectedItemId(myVideosItem.getItemId());
        } else {
            if (getIntent().getData() != null) {
                handleDeepLink(getIntent().getData());
            } else {
                selectHomeItem();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Reselecting the stored tab returns false and rebuilds nothing. The stored id is updated
        // before the fragment is built, so showRateAppDialog, called from showMenuItem, checks the
        // new tab.
        if (menuItem.getItemId() == viewModel.getSelectedTab()) {
            return false;
        }
        viewModel.setSelectedTab(menuItem.getItemId());
        onMenuItemSelected(menuItem.getItemId());
        return true;
    }

    private void onMenuItemSelected(int itemId) {
        MenuUiItem menuItem = menuItems.get(itemId);
        showMenuItem(menuItem);
        // currentFragment is already the new fragment here, so the loader-hiding flag is reset on
        // every tab switch.
        if (currentFragment instanceof SectionsFragment) {
            // reset hiding loader on sections recycler view
            ((SectionsFragment) currentFragment).setHideRecyclerWhileLoading(false);
        }
        viewModel.trackProgress(0);
        // The screen is tracked under the tab title read with getString, not through the localized
        // provider.
        viewModel.trackScreen(getString(menuItem.getTitleRes()));
    }

    // select the menu item whose path matches the section
    public boolean selectSection(SectionUiModel sectionUiModel) {
        for (MenuUiItem menuItem : MenuUiItem.values()) {
            if (menuItem.getPath().equals(sectionUiModel.getPath())) {
                bottomNavView.setSelectedItemId(menuItems.keyAt(menuItems.indexOfValue(menuItem)));
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the fragment for the tab type. It then pops one back-stack entry so a pushed series
     * or live page does not stay above the new tab, replaces the container and rebuilds the
     * toolbar menu.
     */
    private void showMenuItem(final MenuUiItem menuItem) {
        String path = menuItem.getPath();
        showMainMenu = true;
        switch (menuItem.getType()) {
            case SECTION:
                // Show the rate app dialog if the watched videos threshold has been reached.
                showRateAppDialog();
                // Section tabs report section clicks back to this activity.
                currentFragment = SectionsFragment.newInstance(path, "Featured");
                ((SectionsFragment) currentFragment).setSectionClickListener(this);
                break;

            case EPG:
                // EPG and live tabs build their URL by appending the tab path to the base EPG URL
                // resource.
                currentFragment = TVGuideFragment.newInstance(resourceProvider.getString(com.fennozo.tv.R.string.base_epg_url) + path);
                break;

            case LIVE:
                // The feature flag chooses between the EPG-style live fragment and the plain live
                // fragment.
                if (featureFlags.isEpgLive()) {
                    currentFragment = EpgLiveFragment.newInstance(resourceProvider.getString(com.fennozo.tv.R.string.base_epg_url) + path);
                } else {
                    currentFragment = LiveFragment.newInstance(resourceProvider.getString(com.fennozo.tv.R.string.base_epg_url) + path);
                }
                break;

            case MY_VIDEOS:
                // The videos tab hides the main toolbar actions; see onCreateOptionsMenu.
                showMainMenu = false;
                currentFragment = MyVideosFragment.newInstance();
                break;

            case BASIC_TILES:
                currentFragment = BasicTilesFragment.newInstance(path, "Featured");
                break;

            case RADIO:
                currentFragment = RadioFragment.newInstance(path);
                break;

            case LIVE_EVENTS:
                currentFragment = LiveEventsFragment.newInstance();
                break;

        }

        // Popping an empty back stack does nothing, so this is harmless on ordinary tab switches.
        getSupportFragmentManager().popBackStack();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, currentFragment, null);
        ft.commit();
        // Reruns onCreateOptionsMenu so the new showMainMenu value takes effect.
        invalidateOptionsMenu();
    }

    // If the popup is enabled, the first tab is selected and the number of watched videos has reached the threshold,
    // ask the user to rate the application on the app store

    public void showRateAppDialog() {
        boolean isEnabled = getResources().getBoolean(com.fennozo.tv.R.bool.is_rate_app_popup_enabled);
        int requiredVideosWatched = getResources().getInteger(com.fennozo.tv.R.integer.videos_watched_threshold);

        // Example: with the flag on, a threshold of 5, a stored count of 5 and the first tab
        // selected, the dialog opens; a count of 4 or a different tab shows nothing.
        if (isEnabled && viewModel.getSelectedTab() == bottomNavView.getMenu().getItem(0).getItemId()
                && viewModel.sharedPrefDataSource.getVideosWatchedCount() >= requiredVideosWatched) {

            // Every way out of the dialog (later, now or cancel) resets the watched count to 0, so
            // it reappears only after the threshold is reached again.
            new AlertDialog.Builder(this)
                    .setMessage(resourceProvider.getFormattedString(com.fennozo.tv.R.string.rate_app_popup_text,
                            new Object[]{getString(com.fennozo.tv.R.string.app_name)}))
                    .setNegativeButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.rate_app_popup_negative_text), (dialog, which) -> onRateLater(dialog, which))
                    .setPositiveButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.rate_app_popup_positive_text), (dialog, which) -> onRateNow(dialog, which))
                    .setOnCancelListener((DialogInterface.OnCancelListener) dialog -> onRateDismissed(dialog))
                    .setCancelable(true).create()
                    .show();
        }
    }


    private void onRateLater(DialogInterface dialog, int which) {
        viewModel.sharedPrefDataSource.setVideosWatchedCount(0);
    }

    private void onRateNow(DialogInterface dialog, int which) {
        // Rating now also resets the count, before the store listing opens.
        viewModel.sharedPrefDataSource.setVideosWatchedCount(0);
        //Open the play store
        Utils.openAppStore(this);
    }

    private void onRateDismissed(DialogInterface dialog) {
        viewModel.sharedPrefDataSource.setVideosWatchedCount(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settigns:
                // With the child lock on, settings are reached through ChildLockActivity under
                // request code 5424; onActivityResult opens settings when that request returns
                // RESULT_OK.
                if (featureFlags.showChildLock()) {
                    ChildLockActivity.start(this, 5424);
                } else {
                    SettingsActivity.start(this);
                }
                return true;
            case R.id.action_edit:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A non-empty back stack means a pushed page is on top. Its entry name is used as
                // a fragment tag, which finds the series page because showDownloadedSeries uses
                // the same string for both.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    int index = fragmentManager.getBackStackEntryCount() - 1;
                    FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(index);
                    String tag = backEntry.getName();
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment instanceof DownloadedSeriesFragment) {
                        ((DownloadedSeriesFragment) fragment).toggleEditMode();
                    }
                } else if (currentFragment instanceof MyVideosFragment) {
                    ((MyVideosFragment) currentFragment).refreshDownloads();
                }
                // This case breaks instead of returning true, so the edit action is reported as
                // not consumed.
                break;

            case R.id.action_search:
                // Search opens with a scale-up animation from the toolbar action view, under
                // request code 1334.
                new IntentDispatcher(this)
                        .setSharedView(item.getActionView())
                        .setAnimation(ActivityAnimation.SCALE_UP_FROM_VIEW)
                        .setRequestCode(1334)
                        .start(SearchActivity.createIntent(this));
                return true;
        }
        return false;
    }

    /**
     * Pushes a series page above the current tab. Its tag and back-stack name match, which the
     * edit action depends on; switching tabs pops it again through showMenuItem.
     */
    public void showDownloadedSeries(String seriesId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, DownloadedSeriesFragment.newInstance(seriesId), "downloaded_series_tag");
        transaction.addToBackStack("downloaded_series_tag");
        transaction.commit();
    }

    /**
     * Pushes a live page without a tag, so back or closeSection returns to the previous fragment;
     * currentFragment does not change.
     */
    public void showEpgLive(String eventId, String channelId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, EpgLiveFragment.newInstance(eventId, channelId), null);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Leaves the live channel page that showEpgLive put on the back stack.
     */
    public void closeSection() {
        getSupportFragmentManager().popBackStack();
    }

    public void navigateBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result first refreshes adapters and the settings title, before the branches below.
        updateMenuAndFragments();

        // Result code 6789 runs handleAuthAction for any request code, and the branches below
        // still apply afterwards.
        if (resultCode == 6789) {
            handleAuthAction();
        }

        // The child-lock request that ends with RESULT_OK goes on to settings. Any other OK result
        // makes a sections tab show its loader, or makes a live tab refresh its sections.
        if (requestCode == 5424 && resultCode == Activity.RESULT_OK) {
            SettingsActivity.start(this);
        } else if (resultCode == Activity.RESULT_OK) {
            if (currentFragment instanceof SectionsFragment) {
                // show loader before updating the adapter
                ((SectionsFragment) currentFragment).setHideRecyclerWhileLoading(true);
            } else if (currentFragment instanceof LiveFragment) {
                ((LiveFragment) currentFragment).refreshSections();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, the action that was waiting on the other screen is dropped: the sections
            // tab clears its pending tile, the live tab reloads and the guide clears its selected
            // tile.
            if (currentFragment instanceof SectionsFragment) {
                // stop hiding loader
                ((SectionsFragment) currentFragment).setHideRecyclerWhileLoading(false);
                ((SectionsFragment) currentFragment).clearPendingTile();
            } else if (currentFragment instanceof LiveFragment) {
                ((LiveFragment) currentFragment).reloadSections();
            } else if (currentFragment instanceof TVGuideFragment) {
                ((TVGuideFragment) currentFragment).clearSelectedTile();
            }
        }
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // The toolbar shows the logo in place of a title and no up arrow.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setLogo(com.fennozo.tv.R.drawable.logo_toolbar);
    }

    public void showMessage(String currentText) {
        // The text goes to the view model, not straight to the screen; a snackbar appears only if
        // the view model posts it to the title LiveData.
        viewModel.updateTitle(currentText);
    }

    private void showServiceMessage(String text) {
        // The dismiss action does nothing itself, because clicking a snackbar action dismisses it.
        Snackbar snackBar = Snackbar
                .make(coordinatorLayout, text, Snackbar.LENGTH_INDEFINITE)
                .setAction(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.service_message_dismiss_text), MainActivity::doNothing);
        // keep the message above the bottom navigation
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackBar.getView().getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomNavView.getHeight());
        snackBar.getView().setLayoutParams(params);
        snackBar.setActionTextColor(ContextCompat.getColor(this, com.fennozo.tv.R.color.serviceMessageText));
        View snackBarView = snackBar.getView();
        // The text view lookup is guarded so any failure only prints a trace and leaves the
        // default text color.
        try {
            TextView tv = snackBarView.findViewById(R.id.snackbar_text);
            if (tv != null) {
                tv.setTextColor(ContextCompat.getColor(this, com.fennozo.tv.R.color.serviceMessageText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        snackBarView.setBackgroundColor(ContextCompat.getColor(this, com.fennozo.tv.R.color.serviceMessageBackground));
        snackBar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar,
                          int event) {
                // On any dismissal, the shown text is stored as the current title through the view
                // model.
                viewModel.setCurrentTitle(text);
                super.onDismissed(transientBottomBar, event);
            }
        });
        snackBar.show();
    }

    @Override
    public Object getComponent() {
        return getMainActivityComponent();
    }


    public MainActivityComponent getMainActivityComponent() {
        return mainComponent;
    }

    private ServiceConnection radioConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the radio binder type and its service to RadioServiceMobile,
            // and the binding is marked live before any observer is added.
            radioService = (RadioServiceMobile) ((RadioServiceBase.RadioBinder) service).getService();
            radioBound = true;
            radioService.onClientBound();
            // Java picks the onStatusChanged overload from each LiveData's value type: RadioStatus
            // values update the text and artwork, and PlayingStatus values update the controls.
            radioService.statusLiveData.observe(MainActivity.this,
                    status -> onStatusChanged(status));
            radioService.statusUpdatesLiveData.removeObservers(MainActivity.this); // remove obsolete observers
            radioService.statusUpdatesLiveData.observe(MainActivity.this,
                    status -> onStatusChanged(status));
        }

        private void onStatusChanged(RadioStatus radioStatus) {
            // Apply remote changes to audio player controls
            radioChannelName.setText(radioStatus.channelName);
            radioChannelName.setSelected(true); // Allows for auto-scroll
            radioChannelSong.setText(radioStatus.songName);
            radioChannelSong.setSelected(true); // Allows for auto-scroll
            // Glide loads the artwork URL straight into radioImage.
            GlideApp.with(radioImage).load(radioStatus.imageUrl).into(radioImage);
        }

        private void onStatusChanged(RadioServiceBase.PlayingStatus status) {
            // Null statuses are ignored.
            if (status != null) {
                updateRadioUi(status);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs only when the service connection is lost, not on unbind. It clears the binding,
            // hides the player and sets the container's bottom margin back to 0.
            radioBound = false;
            radioService = null;
            radioPlayerView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams newParams = (ConstraintLayout.LayoutParams) findViewById(R.id.fragment_container).getLayoutParams();
            newParams.bottomMargin = 0;
            findViewById(R.id.fragment_container).setLayoutParams(newParams);
        }
    };

    /**
     * If no binding is live, this starts the service with the item in the "PLAYBACK_ITEM" extra
     * and binds so the controls attach; stationUrl is used only when already bound.
     */
    public void playRadio(TileItemUiModel item, String stationUrl) {
        if (radioService == null) {
            Intent intent = new Intent(this, RadioServiceMobile.class);
            intent.putExtra("PLAYBACK_ITEM", item);
            startService(intent);
            bindService(intent, radioConnection, Context.BIND_AUTO_CREATE);
        } else {
            radioService.play(item, stationUrl);
        }
    }

    public void stopRadio() {
        if (radioService == null)
            return;
        // Does nothing while unbound.
        radioService.stop();
    }

    private void setupRadioControls() {
        radioPlayPauseButton.setOnClickListener(v -> onRadioPlayPause(v));
        radioCloseButton.setOnClickListener(v -> onRadioClose(v));
    }

    private static void doNothing(View view) {
    }

    private void onRadioPlayPause(View view) {
        if (radioService != null) {
            // Toggles on isPlaying: a playing stream pauses and anything else resumes.
            if (radioService.isPlaying()) {
                radioService.pause();
            } else {
                radioService.resume();
            }
        }
    }

    private void onRadioClose(View view) {
        if (radioService != null) {
            radioService.stop();
        }
    }

    /**
     * Each update first hides the error and disables the button at half opacity, and only PLAYING
     * and PAUSED enable it again. Example: BUFFERING shows the player and spinner with a dimmed,
     * disabled button, and STOPPED hides the whole player.
     */
    private void updateRadioUi(RadioServiceBase.PlayingStatus status) {
        radioErrorTv.setVisibility(View.GONE);
        radioPlayPauseButton.setEnabled(false);
        radioPlayPauseButton.setAlpha(0.5f);

        switch (status) {
            case BUFFERING:
                radioPlayerView.setVisibility(View.VISIBLE);
                radioProgressBar.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                radioProgressBar.setVisibility(View.GONE);
                radioPlayerView.setVisibility(View.VISIBLE);
                radioPlayPauseButton.setEnabled(true);
                radioPlayPauseButton.setAlpha(1f);
                // Playing shows the stop icon; PAUSED switches it to the play icon.
                radioPlayPauseButton.setBackgroundResource(com.fennozo.tv.R.drawable.ic_stop_circle_filled_black_24dp);
                break;
            case PAUSED:
                radioProgressBar.setVisibility(View.GONE);
                radioPlayPauseButton.setBackgroundResource(com.fennozo.tv.R.drawable.ic_play_circle_filled_24dp);
                radioPlayPauseButton.setEnabled(true);
                radioPlayPauseButton.setAlpha(1f);
                break;
            case STOPPED:
                radioPlayerView.setVisibility(View.GONE);
                break;
            case CASTING:
                // CASTING only hides the spinner and leaves the button disabled.
                radioProgressBar.setVisibility(View.GONE);
                break;
            case ERROR:
                radioProgressBar.setVisibility(View.GONE);
                radioErrorTv.setVisibility(View.VISIBLE);
                radioErrorTv.setText(com.fennozo.tv.R.string.radio_error);
                break;
        }
    }

    private void handleDeepLink(Uri deepLink) {
        analytics.trackActivity(this);
        // A link that mentions neither the app's web host nor its custom scheme is ignored, so no
        // tab is selected here for it.
        if (deepLink.toString().contains("https://tvchannel.example")
                || deepLink.toString().contains("tvchannel://")) {
            boolean handledDeepLink = false;
            String section = deepLink.getQueryParameter("section");
            if (section != null) {
                // A section query parameter takes priority over anything in the path.
                handledDeepLink = selectMenuItemByTitle(section);
            } else {
                //if deep link contains section we do not need to check account
                Boolean isSubscriptionLink = false;
                // skip the custom scheme prefix; web links use their first path segment
                String sectionTitle;
                if (deepLink.toString().startsWith("tvchannel://")) {
                    // The custom scheme prefix is 12 characters long, so the scheme followed by
                    // "monthly/abc" becomes "monthly/abc" and then "monthly". Web links take their
                    // first path segment, or "" when there is none.
                    sectionTitle = deepLink.toString().substring(12).split("/")[0];
                } else {
                    sectionTitle = deepLink.getPathSegments().isEmpty() ? "" : deepLink.getPathSegments().get(0);
                }
                // Subscription links are the deep_link_7 string, "yearly" or "monthly".
                if (getString(com.fennozo.tv.R.string.deep_link_7).equals(sectionTitle)
                        || "yearly".equals(sectionTitle)
                        || "monthly".equals(sectionTitle)) {
                    isSubscriptionLink = true;
                }
                // The deep_link_6 link starts login only when login is required. Subscription
                // links open subscriptions only when the account allows it. Everything else is
                // matched against tab labels.
                if (sectionTitle.equals(getString(com.fennozo.tv.R.string.deep_link_6))
                        && viewModel.requiresLogin()) {
                    viewModel.startLogin(this, this, false, false);
                } else if (viewModel.accountDataSource.canShowSubscriptions() && isSubscriptionLink) {
                    SubscriptionsActivity.start(this, null, sectionTitle);
                } else {
                    handledDeepLink = selectMenuItemByLabel(sectionTitle);
                }
            }
            // After login or subscriptions open, handledDeepLink is still false, so the home tab
            // is selected beneath that screen.
            if (!handledDeepLink) {
                selectHomeItem();
            }

            // Runs for every link that reaches this point. Example: a custom-scheme link to just
            // "monthly" parses "monthly" as the authority, so the last path segment is null and no
            // show opens.
            handleDeepLinkShow(deepLink, deepLink.getLastPathSegment());
        }
    }

    private void selectHomeItem() {
        // Selects the first bar item, which calls onNavigationItemSelected for it.
        MenuItem item = bottomNavView.getMenu().getItem(0);
        bottomNavView.setSelectedItemId(item.getItemId());
    }
}
