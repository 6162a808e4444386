/*
 * Routes taps on content tiles and show items to a screen or an action. dispatchTileClick switches
 * on the tile type. Live tiles start the built-in or external player, the subscription screen, an
 * API subscription fetch or a denial toast, depending on entitlements and app mode. Radio tiles
 * play through MainActivity or a started service. Series, live event and other tiles open detail
 * screens through a fresh IntentDispatcher. dispatchShowClick is a smaller version for show items,
 * with login and entitlement checks, and both methods return early when the fragment has no
 * activity.
 */
package com.welmeren.presentation.base.navigation;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.details.series.SeriesActivity;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.radio.RadioServiceMobile;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.showmore.ShowMoreActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.fennozo.tv.R;

import timber.log.Timber;

public class OnTileClickHandler {

  // Request code used when opening a show screen for result
  private static final int SHOW_REQUEST_CODE = 1304;

  /**
   * channelCode, when non-empty, overrides the tile's own code, and homeScreen is passed on to the
   * opened screens. externalPlayerManager is used only for live tiles that have a channel type
   * when the external player flag is on.
   */
  public static void dispatchTileClick(Fragment fragment,
                                       TileItemUiModel uiModel,
                                       BaseViewModel viewModel,
                                       String channelCode,
                                       String homeScreen,
                                       ExternalPlayerManager externalPlayerManager) {

    // Every branch needs the hosting activity, for intents and as a Context, so a detached
    // fragment is only logged.
    if (fragment.getActivity() == null) {
      Timber.d("Null activity for fragment!!!");

      return;
    }

    // A new dispatcher is made for each call, and each start resets its animation and request
    // code.
    IntentDispatcher intentDispatcher = new IntentDispatcher(fragment.getActivity());
    // Computed once and reused. hasEntitlement comes from the view model, while the later checks
    // also ask the account data source directly.
    boolean hasEntitlement = (viewModel.isEntitled(uiModel));
    boolean useNewSeriesScreen = fragment.getResources().getBoolean(R.bool.use_new_series_screen);

    // needsSubscription decides whether a denied tile opens the subscription screen or falls back
    // to another path.
    boolean needsSubscription = viewModel.getSubscriptionDataSource().isSubscriptionRequired(uiModel.getEntitlements());

    switch (uiModel.getType()) {
      case LIVE:

        // In a purchaser app, playback needs either a free tag together with entitlement, or an
        // account entitlement. Otherwise the user gets the subscription screen, an API
        // subscription fetch or a toast. The break sits inside this block, so the flow below runs
        // only when isPurchaserApp is false.
        if (viewModel.isPurchaserApp()) {
          if ((Utils.containsFreeTag(uiModel.getEntitlements()) && hasEntitlement) ||
                  viewModel.getAccountDataSource().hasEntitlement(uiModel.getEntitlements())) {

            if (fragment.getActivity() instanceof MainActivity) {
              ((MainActivity) fragment.getActivity()).stopRadio();
            }

            PlaybackItem playbackItem = PlaybackItem.fromTile(uiModel);
            intentDispatcher.start(ExoPlayerActivity.createIntent(fragment.getActivity(),
                    playbackItem,
                    homeScreen));

          } else {

            if (needsSubscription) {
              SubscriptionsActivity.start(fragment, new ShowPayload(uiModel));
            } else {
              if (viewModel.featureFlagDataSource.isApiSubscriptionsEnabled()) {
                // The activity is cast to OnApiSubscriptionsFetchedListener, so the hosting
                // activity must implement it or this throws ClassCastException.
                viewModel.fetchApiSubscriptions(fragment.getActivity(), (BaseViewModel.OnApiSubscriptionsFetchedListener) fragment.getActivity(), false, false);
              } else {
                Toast.makeText(fragment.getContext(), viewModel.getResourceProvider().getLocalizedString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
              }
            }
          }
          break;
        }

        // Non purchaser app flow
        if ((Utils.containsFreeTag(uiModel.getEntitlements()) && hasEntitlement) ||
                viewModel.getAccountDataSource().hasEntitlement(uiModel.getEntitlements())) {

          // The external player is used only when the tile has a channel type and the feature flag
          // is on. Otherwise radio in MainActivity is stopped and the built-in player opens.
          if (uiModel.channelType != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
            externalPlayerManager.launchForChannel(fragment.getActivity(), uiModel.channelType,
                    uiModel.getChannelId(), viewModel.getResourceProvider());
          } else {
            if (fragment.getActivity() instanceof MainActivity) {
              ((MainActivity) fragment.getActivity()).stopRadio();
            }

            PlaybackItem playbackItem = PlaybackItem.fromTile(uiModel);
            intentDispatcher.start(ExoPlayerActivity.createIntent(fragment.getActivity(), playbackItem,
                    homeScreen));
          }
        } else if (needsSubscription) {
          SubscriptionsActivity.start(fragment, new ShowPayload(uiModel));
        } else {
          // Unlike the purchaser flow, no API subscription fetch is tried here, and the user only
          // sees the toast.
          Toast.makeText(fragment.getContext(),
                  viewModel.getResourceProvider().getLocalizedString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT)
                  .show();
        }

        break;
      case SERIES:
        // A given channel code overrides the one held by the tile
        if (!TextUtils.isEmpty(channelCode)) {
          // This changes the passed tile model itself, so the override stays on that tile after
          // this call.
          uiModel.channelCode = channelCode;
        }

        // Opens the new or old series screen according to use_new_series_screen, and only the new
        // screen receives homeScreen.
        intentDispatcher
                .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                .start((useNewSeriesScreen) ? NewSeriesActivity
                        .newIntent(fragment.getActivity(),
                                uiModel.getId(), uiModel.getTitle(),
                                uiModel.channelCode, homeScreen) :
                        SeriesActivity
                                .createIntent(fragment.getActivity(), uiModel.getId(), uiModel
                                        .getTitle(), uiModel.channelCode));

        break;
      case RADIO:
        // A purchaser without entitlement gets an API subscription fetch with a no-op callback.
        // promptLogin reduces to needsSubscription and no free tag: a paid tile that needs a
        // subscription prompts login, and a free-tagged one does not.
        if (viewModel.isPurchaserApp() && !hasEntitlement) {
          boolean promptLogin = !(!needsSubscription || Utils.containsFreeTag(uiModel.getEntitlements()));
          boolean forcePrompt = false;
          viewModel.fetchApiSubscriptions(fragment.getActivity(), () -> doNothing(), promptLogin, forcePrompt);
        } else if (viewModel.getAccountDataSource().hasEntitlement(uiModel.getEntitlements()) ||
                !fragment.getResources().getBoolean(R.bool.supports_login) ||
                hasEntitlement) {
          // Playback happens when the account is entitled, the build does not support login, or
          // the view model grants entitlement. Inside MainActivity it goes through playRadio with
          // the "Featured" label.
          if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).playRadio(uiModel, "Featured");
          } else {
            // Outside MainActivity, a radio service is started with the tile, a foreground
            // request, and MainActivity under TARGET_CLASS.
            Intent intent = new Intent(fragment.getContext(), RadioServiceMobile.class);
            intent.putExtra("PLAYBACK_ITEM", uiModel);
            intent.putExtra("START_FOREGROUND", true);
            intent.putExtra("TARGET_CLASS", MainActivity.class);
            fragment.getActivity().startService(intent);
          }
        } else {
          // A tile that is neither entitled nor exempt leads to the subscription screen.
          SubscriptionsActivity.start(fragment, new ShowPayload(uiModel));
        }

        break;
      case SHOW_ALL:
        ShowMoreActivity.start(fragment.getActivity(), uiModel.getShowMoreId(), uiModel.getTitle());
        break;
      case LIVE_EVENT:
        // The payload fills unknown fields with empty strings, and the start and end times must be
        // non-null because toString is called on them.
        intentDispatcher
            .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
            .start(LiveEventActivity.createIntent(fragment.getActivity(),
                new LiveEventPayload(uiModel.getId(),
                    uiModel.getDescription(), uiModel.getTitle(), "", uiModel.getImageUrl(),
                    uiModel.getStartTime().toString(), uiModel.getEndTime().toString(), "", "")

                    ));
        break;
      default:

        // A given channel code overrides the one held by the tile
        if (!TextUtils.isEmpty(channelCode)) {
          uiModel.channelCode = channelCode;
        }

        // Tiles of other types open the new series screen when the flag is on and they carry a
        // series id. Here the flag is read through the resource provider, not from
        // useNewSeriesScreen.
        if (viewModel.getResourceProvider().getBoolean(R.bool.use_new_series_screen) &&
                (!TextUtils.isEmpty(uiModel.getSeriesId()))) {
          intentDispatcher
                  .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                  .start(NewSeriesActivity.newIntent(fragment.getActivity(),
                          uiModel.getSeriesId(), uiModel.getTitle(),
                          uiModel.channelCode, homeScreen));
        } else {
          // Otherwise show details open for result with SHOW_REQUEST_CODE, so the hosting activity
          // receives the result. The series-screen flag also picks between the new and old show
          // screens.
          intentDispatcher
                  .setRequestCode(SHOW_REQUEST_CODE)
                  .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                  .start((useNewSeriesScreen) ?
                          NewShowActivity.createIntent(fragment.getActivity(),
                                  new ShowPayload(uiModel),
                                  homeScreen) :
                          ShowActivity.createIntent(fragment.getActivity(),
                                  new com.welmeren.common.data.models.base.ShowPayload(uiModel),
                                  homeScreen));
        }

        break;
    }
  }

  /**
   * Empty callback for the radio subscription fetch, which needs no follow-up.
   */
  private static void doNothing() {

  }

  /**
   * For live items, openForLogin sends the user to login first. An entitled account gets the
   * player, with endTime placed in the playback item. Otherwise the show detail screen opens for
   * result.
   */
  public static void dispatchShowClick(Fragment fragment,
                                       ShowUiModel showUiModel,
                                       boolean openForLogin,
                                       AccountDataSource accountDataSource,
                                       long endTime,
                                       String homeScreen) {

    if (fragment.getActivity() == null) {
      Timber.d("Null activity for fragment!!!");

      return;
    }
    IntentDispatcher intentDispatcher = new IntentDispatcher(fragment.getActivity());
    boolean useNewSeriesScreen = fragment.getResources().getBoolean(R.bool.use_new_series_screen);

    switch (showUiModel.getType()) {
      case LIVE:
        if (openForLogin) {
          LoginActivity.start(fragment);
        } else if (accountDataSource.hasEntitlement(showUiModel.getEntitlements())) {
          PlaybackItem item = PlaybackItem.fromShow(showUiModel, endTime, "");
          intentDispatcher.start(ExoPlayerActivity.createIntent(fragment.getActivity(), item, homeScreen));
        } else {
          intentDispatcher
                  .setRequestCode(SHOW_REQUEST_CODE)
                  .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                  .start(useNewSeriesScreen ? NewShowActivity.createIntent(fragment.getActivity(),
                          new com.welmeren.common.data.models.base.ShowPayload(showUiModel),
                          homeScreen) :
                          ShowActivity.createIntent(fragment.getActivity(),
                                  new com.welmeren.common.data.models.base.ShowPayload(showUiModel),
                                  homeScreen));
        }
        break;
      case SERIES:
        // Series items pass an empty channel code, whereas tiles can supply one.
        intentDispatcher
                .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                .start((useNewSeriesScreen) ? NewSeriesActivity
                        .newIntent(fragment.getActivity(), showUiModel.getId(),
                                showUiModel.getTitle(), "", homeScreen) :
                        SeriesActivity
                        .createIntent(fragment.getActivity(),
                                showUiModel.getId(),
                                showUiModel.getTitle(), ""));
        break;
      default:
        // Every other type opens show details for result with SHOW_REQUEST_CODE.
        intentDispatcher
                .setRequestCode(SHOW_REQUEST_CODE)
                .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                .start((useNewSeriesScreen) ? NewShowActivity.createIntent(fragment.getActivity(),
                        new com.welmeren.common.data.models.base.ShowPayload(showUiModel),
                        homeScreen) :
                        ShowActivity.createIntent(fragment.getActivity(),
                                new ShowPayload(showUiModel),
                                homeScreen));
    }
  }
}
