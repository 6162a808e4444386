/*
 * Opens a show from an intent that carries a ShowPayload under "show" and a section title under
 * "SECTION_TITLE_KEY". initViews builds the component and the view model, and onCreate needs both.
 * It injects the info fragment, observes the view model's show, action, loading, error and
 * subscribe LiveData, and finally asks it to load the show. Clicks in the info panel come back
 * here: play opens a player, and subscribe leads to the login, the child lock or the subscriptions
 * screen. Returning results and fetched subscriptions recompute the actions.
 */
package com.welmeren.presentation.details.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.fennozo.tv.R;

import javax.inject.Inject;

/**
 * The show page when use_new_series_screen is off: the info panel with the actions the user may
 * take (play, log in, subscribe), and the related rows below it.
 */
public class ShowActivity extends BaseActivity implements DaggerUtils.HasComponent<ShowActivityComponent>,
        DetailsInfoFragment.OnClickListener, BaseViewModel.OnApiSubscriptionsFetchedListener {

    @Inject
    protected FeatureFlagDataSource featureFlagDataSource;
    @Inject
    protected ExternalPlayerManager externalPlayerManager;

    /**
     * Null until initViews runs; getComponent and the inject call in onCreate both rely on it.
     */
    private ShowActivityComponent component;
    private ShowViewModel viewModel;
    private DetailsInfoFragment infoFragment;
    /**
     * The intent must carry the payload: onCreate reads its title without a null check.
     */
    private ShowPayload payload;
    private String sectionTitle;

    /**
     * The section title comes from the payload itself; createIntent lets a caller pass a different
     * one.
     */
    public static void start(Activity activity, ShowPayload showPayload) {
        activity.startActivity(createIntent(activity, showPayload, showPayload.getSectionTitle()));
    }

    public static void start(Activity activity, TileItemUiModel tileItemUiModel) {
        start(activity, new ShowPayload(tileItemUiModel));
    }

    /**
     * The two extra keys must match the reads in onCreate.
     */
    public static Intent createIntent(Context context, ShowPayload showPayload, String sectionTitle) {
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("show", showPayload);
        intent.putExtra("SECTION_TITLE_KEY", sectionTitle);
        return intent;
    }

    @Override
    public ShowActivityComponent getComponent() {
        return component;
    }

    @Override
    public void initViews() {
        component = DaggerShowActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);
        viewModel = SSViewModelUtils.getViewModel(ShowViewModel.class, component, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        payload = getIntent().getParcelableExtra("show");
        sectionTitle = getIntent().getStringExtra("SECTION_TITLE_KEY");
        // A payload without a title gives an empty action bar title.
        configureActionBar(payload.getTitle() != null ? payload.getTitle() : "");

        infoFragment = (DetailsInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_info);
        // The fragment comes from the activity_show layout, so it exists once setContentView has
        // run. It is injected before it is given the listener and the resource provider.
        component.inject(infoFragment);
        infoFragment.setClickListener(this);
        infoFragment.initExpandAnimation(viewModel.getResourceProvider());

        // The payload is handed over and every observer is registered before loadShow, so the
        // results of the load reach this screen.
        viewModel.showPayload = payload;
        viewModel.getShowLiveData().observe(this, this::onShowLoaded);
        viewModel.stringListLiveData.observe(this,
                actions -> infoFragment.setActions(actions, viewModel.getResourceProvider()));
        viewModel.getLoadingLiveData().observe(this, infoFragment::postFlag);
        viewModel.getErrorLiveData().observe(this, this::onShowLoadError);
        viewModel.getSubscribeActionLiveData().observe(this, this::onSubscribeAction);

        viewModel.loadShow(payload.getShowId(), payload.getChannelId(), payload.getTileType(), payload.getEntitlements());
    }

    private void onShowLoaded(ShowUiModel show) {
        setTitle(show.getTitle());
        infoFragment.bindShow(show);
        // The loading flag is off by now (it was posted before the show), so the actions offer play
        // where the user may watch.
        viewModel.updateActions();
        // The related rows live in a SectionsFragment declared in the layout. They are filled with
        // the loaded show's sections under the origin "Related" and this page's section title.
        SectionsFragment related = (SectionsFragment) getSupportFragmentManager().findFragmentById(R.id.relatedShowFragment);
        related.setAnalyticsOrigin("Related");
        related.setScreenName(sectionTitle);
        related.updateSections(show.getSections(), getResources().getBoolean(R.bool.is_episode_number_enabled));
    }

    /**
     * A failed load turns the loading flag off and hides every action, then tells the user the
     * content is not available.
     */
    private void onShowLoadError(Throwable throwable) {
        infoFragment.postFlag(false);
        infoFragment.hideAllActions();
        Toast.makeText(this, viewModel.getResourceProvider().getLocalizedString(R.string.content_not_available),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * A channel shown in an external player (when the flag is on) opens there; everything else
     * plays here. The play button is only offered to a user allowed to watch.
     */
    @Override
    public void onPlayClick() {
        // A tap before the show has loaded does nothing.
        ShowUiModel show = viewModel.getShowLiveData().getValue();
        if (show == null) {
            return;
        }
        // The external route needs both a channel type and the flag. For example, a channel with
        // the flag off still plays in ExoPlayerActivity.
        if (payload.getChannelType() != null && featureFlagDataSource.isExternalPlayerEnabled()) {
            String channelName = payload.getChannelName();
            // An empty or null channel name falls back to the section title.
            externalPlayerManager.launchForChannel(this, payload.getChannelType(),
                    TextUtils.isEmpty(channelName) ? sectionTitle : channelName, viewModel.getResourceProvider());
        } else {
            ExoPlayerActivity.start(this, PlaybackItem.fromShow(show, 0, sectionTitle), sectionTitle);
        }
    }

    /**
     * Logs in first when a login is required; otherwise goes the view model's subscribe route.
     */
    @Override
    public void onSubscribeClick() {
        // Tracked before the branch, so both the login route and the subscribe route are recorded.
        viewModel.trackUserProperty("action", "show_details_subscribe_button");
        if (viewModel.requiresLogin()) {
            viewModel.startLogin(this, this, false, false);
        } else {
            viewModel.onSubscribeClicked(viewModel.isGated());
        }
    }

    /**
     * SUBSCRIBE goes to the child lock when the build enables it, and otherwise straight to the
     * subscriptions; any other action starts a login.
     */
    private void onSubscribeAction(BaseShowViewModel.SubscribeAction action) {
        if (action == BaseShowViewModel.SubscribeAction.SUBSCRIBE) {
            if (getResources().getBoolean(R.bool.show_child_lock)) {
                // 4378 is the request code onActivityResult checks for a passed child lock.
                ChildLockActivity.start(this, 4378);
            } else {
                SubscriptionsActivity.start(this, payload);
            }
        } else {
            viewModel.startLogin(this, this, true, false);
        }
    }

    @Override
    public void onInfoBackClick() {
        finish();
    }

    @Override
    public void onApiSubscriptionFetched() {
        viewModel.updateActions();
    }

    /**
     * 4378: the child lock passed, on to the subscriptions. Any other result (a login, a
     * purchase) may change what the user may do.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child lock falls through to the else branch and only refreshes the actions.
        if (requestCode == 4378 && resultCode == RESULT_OK) {
            SubscriptionsActivity.start(this, payload);
        } else {
            viewModel.updateActions();
        }
    }
}
