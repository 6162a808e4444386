/*
 * Builds the settings list at runtime from feature flags, the startup file's menu settings and
 * client config, and sends each item's click to another screen, a sign-in flow or the host
 * activity. onActivityCreated fetches the view model, then adds the account row and the other
 * items in a fixed order. updateAccountPreferences runs again on resume, on an OK activity result
 * and when the view model reports subscriptions fetched; each run rewrites the account title,
 * summary and pair-TV visibility. The account and logout rows call the host through
 * OnItemClickListener.onFinish, so the fragment must be attached to SettingsActivity.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.data.models.api.models.startup.PolicyLinks;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.settings.referrals.ReferAFriendActivity;
import com.welmeren.utils.HandsetUtils;
import com.fennozo.tv.R;

import javax.inject.Inject;

import zendesk.support.guide.HelpCenterActivity;

/**
 * Implements the subscriptions callback so the fragment can pass itself to loginWithMmAuth and
 * refresh the account row when the callback fires.
 */
public class PrefsFragment extends PreferenceFragmentCompat
        implements BaseViewModel.OnApiSubscriptionsFetchedListener {

    @Inject
    protected FeatureFlagDataSource featureFlagDataSource;

    @Inject
    protected SharedPrefDataSource sharedPrefDataSource;

    @Inject
    ClientConfigDataSource clientConfigDataSource;

    private PrefsViewModel prefsViewModel;
    private ResourceProvider resourceProvider;
    /**
     * Kept so later account updates can show or hide it; null until addMenuItems finds a PAIR_TV
     * setting.
     */
    private Preference pairTvPreference;
    /**
     * Created on the first update that needs it and reused after that, so repeated updates never
     * add a second copy to the screen.
     */
    private Preference accountPreference;
    /**
     * Created and reused the same way as accountPreference, but only while an MM auth login is
     * signed in.
     */
    private Preference logoutPreference;
    private OnItemClickListener itemClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SettingsActivity) context).getActivityComponent().injectFragment(this);
        itemClickListener = (OnItemClickListener) context;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Starts with an empty screen; onActivityCreated adds every item in code.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.prefsViewModel = SSViewModelUtils.getViewModel(PrefsViewModel.class,
                DaggerUtils.getComponent(getActivity(),
                        SettingsActivityComponent.class), this);
        resourceProvider = prefsViewModel.getResourceProvider();
        // Runs before the other add calls, so the account and logout rows are added first.
        // pairTvPreference is still null at this point, so the pair-TV row keeps the hidden state
        // set in addMenuItems until the next update, for example from onResume.
        updateAccountPreferences();

        addSettingsItem();
        addReferAFriendItem();
        addMenuItems();
        addCountryCodePreference();
    }

    @Override
    public void onResume() {
        super.onResume();
        // prefsViewModel is already set here because onActivityCreated runs before onResume.
        updateAccountPreferences();
    }

    private void addSettingsItem() {
        // Shown when downloads are enabled or the time-zone resource flag is true; both cases open
        // the same download settings screen.
        if (prefsViewModel.featureFlagDataSource.areDownloadsEnabled()
                || getResources().getBoolean(R.bool.show_time_zone_setting)) {
            Preference settings = createPreference(resourceProvider.getLocalizedString(
                    R.string.action_bar_menu_item_title_settings),
                    "action_bar_menu_item_title_settings");
            settings.setOnPreferenceClickListener(this::openDownloadSettings);
            getPreferenceScreen().addPreference(settings);
        }
    }

    private boolean openDownloadSettings(Preference preference) {
        DownloadSettingsActivity.start(getActivity());
        return true;
    }

    private void addReferAFriendItem() {
        // Hidden from users who still need to log in, even when the integration is on.
        if (prefsViewModel.featureFlagDataSource.hasSaasquatchIntegration() && !prefsViewModel.requiresLogin()) {
            Preference settings = createPreference(resourceProvider.getLocalizedString(R.string.referAFriend),
                    "referAFriend");
            settings.setOnPreferenceClickListener(this::openReferAFriend);
            getPreferenceScreen().addPreference(settings);
        }
    }

    private boolean openReferAFriend(Preference preference) {
        ReferAFriendActivity.start(getActivity());
        return true;
    }

    private void addMenuItems() {

        for (final Setting setting : prefsViewModel.getStartUpFile().getMenuSettings()) {
            // Only PAIR_TV, RATE and SHARE settings are put on the screen. If SettingType.from
            // returns null, or returns any other type, the Preference is still built but never
            // added.
            SettingType settingType = SettingType.from(setting.getType());
            Preference preference = createPreference(setting.getTitle(), setting.getTitleId());
            if (settingType != null) {
                switch (settingType) {
                    case PAIR_TV:
                        pairTvPreference = preference;
                        // Stays hidden until updateAccountPreferences finds an MM auth login that
                        // is signed in.
                        pairTvPreference.setVisible(false);
                        preference.setOnPreferenceClickListener(this::onPairTvClick);
                        getPreferenceScreen().addPreference(preference);
                        break;
                    case RATE:
                        bindRateClick(preference);
                        getPreferenceScreen().addPreference(preference);
                        break;
                    case SHARE:
                        bindShareClick(preference);
                        getPreferenceScreen().addPreference(preference);
                        break;
                    default: break;
                }
            }
        }

        // Add terms, privacy, cookies + support items
        if (clientConfigDataSource.getPolicies() != null) {
            PolicyLinks policyLinks = clientConfigDataSource.getPolicies();
            if (!TextUtils.isEmpty(policyLinks.getTerms())) {
                Preference termsPreference = createPreferenceForResource(R.string.settings_terms);
                termsPreference.setOnPreferenceClickListener(this::onTermsClick);
                getPreferenceScreen().addPreference(termsPreference);
            }

            if (!TextUtils.isEmpty(policyLinks.getPrivacy())) {
                Preference preference = createPreferenceForResource(R.string.settings_privacy);
                preference.setOnPreferenceClickListener(this::onPrivacyClick);
                getPreferenceScreen().addPreference(preference);
            }

            if (!TextUtils.isEmpty(policyLinks.getCookie())) {
                Preference preference = createPreferenceForResource(R.string.settings_cookies);
                preference.setOnPreferenceClickListener(this::onCookiesClick);
                getPreferenceScreen().addPreference(preference);
            }
        }

        // Support
        addSupportItem(clientConfigDataSource);
    }

    private boolean onPairTvClick(Preference preference) {
        // Each of these handlers passes its own request code to loginWithMmAuth, with this
        // fragment as the listener, so onApiSubscriptionFetched can refresh the account row.
        prefsViewModel.loginWithMmAuth(getActivity(), 5681, this);
        return true;
    }

    private boolean onTermsClick(Preference preference) {
        prefsViewModel.loginWithMmAuth(getActivity(), 5684, this);
        return true;
    }

    private boolean onPrivacyClick(Preference preference) {
        prefsViewModel.loginWithMmAuth(getActivity(), 5683, this);
        return true;
    }

    private boolean onCookiesClick(Preference preference) {
        prefsViewModel.loginWithMmAuth(getActivity(), 5682, this);
        return true;
    }

    private Preference createPreference(String title, String identifier) {
        TypedValue typedvalue = new TypedValue();
        Preference preference = new Preference(new ContextThemeWrapper(getActivity(), typedvalue.resourceId));
        // Passes both the given title and the identifier to getLocalizedOrDefault. The account,
        // logout and country-code rows pass a null identifier.
        preference.setTitle(prefsViewModel.getResourceProvider().getLocalizedOrDefault(title, identifier));
        return preference;
    }

    private Preference createPreferenceForResource(int resourceId) {
        TypedValue typedvalue = new TypedValue();
        Preference preference = new Preference(new ContextThemeWrapper(getActivity(), typedvalue.resourceId));
        preference.setTitle(resourceProvider.getLocalizedString(resourceId));
        return preference;
    }

    private void addSupportItem(ClientConfigDataSource clientConfigDataSource) {
        // A regional help-center config takes priority over email support. With neither, or with
        // an empty support email, no support row is added.
        if (clientConfigDataSource.getRegionalZenDesk() != null) {
            Preference support = createPreferenceForResource(R.string.support);
            // The destination argument is read only on the EMAIL path.
            bindSupportClick(support, SettingType.ZENDESK, "");
            getPreferenceScreen().addPreference(support);
        } else if (clientConfigDataSource.getSupportLinks() != null) {
            String supportEmailDestination = clientConfigDataSource.getSupportLinks().getSupportEmail();
            if (!TextUtils.isEmpty(supportEmailDestination)) {
                Preference support = createPreferenceForResource(R.string.support);
                bindSupportClick(support, SettingType.EMAIL, supportEmailDestination);
                getPreferenceScreen().addPreference(support);
            }
        }
    }

    private void bindSupportClick(Preference support, SettingType type, String supportEmailDestination) {
        support.setOnPreferenceClickListener((preference) ->
                this.onSupportClick(type, supportEmailDestination, preference));
    }

    private boolean onSupportClick(SettingType settingType, String supportEmailDestination, Preference preference) {
        // Types other than ZENDESK and EMAIL do nothing, yet the click is still reported as
        // handled.
        switch (settingType) {
            case ZENDESK:
                HelpCenterActivity.builder().show(getActivity());
                break;
            case EMAIL:
                HandsetUtils.sendFeedbackEmail(getActivity(), resourceProvider, supportEmailDestination);
                break;
            default:
                break;
        }
        return true;
    }

    private void bindRateClick(Preference preference) {
        preference.setOnPreferenceClickListener((pref) -> this.onRateClick(pref));
    }

    private boolean onRateClick(Preference preference) {
        Utils.openAppStore(getActivity());
        return true;
    }

    private void bindShareClick(Preference preference) {
        preference.setOnPreferenceClickListener((pref) -> this.onShareClick(pref));
    }

    private boolean onShareClick(Preference preference) {
        HandsetUtils.shareApp(getActivity());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result refreshes the account rows, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            updateAccountPreferences();
        }
    }



    private void updateAccountPreferences() {
        // MM_AUTH and MM_AUTH_V3 both count as account-style login.
        boolean requiresMmAuth = LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH ||
                LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3;
        String title;
        // Example: a non-MM login gets a title of login or logout, chosen by requiresLogin, and
        // pair TV is hidden. An MM login that needs login also takes this branch and gets "login".
        // Only an MM login that is signed in gets the account title and a visible pair-TV row.
        if (!requiresMmAuth || prefsViewModel.requiresLogin()) {
            title = prefsViewModel.requiresLogin()
                    ? resourceProvider.getLocalizedString(R.string.login) : resourceProvider.getLocalizedString(R.string.logout);
            if (pairTvPreference != null) {
                pairTvPreference.setVisible(false);
            }
        } else {
            title = resourceProvider.getLocalizedString(R.string.account);
            if (pairTvPreference != null) {
                pairTvPreference.setVisible(true);
            }
        }
        // The user name is shown only for a signed-in non-MM login. For example, MM_AUTH signed in
        // leaves an empty summary under the account title.
        String summary = prefsViewModel.requiresLogin() || requiresMmAuth
                ? "" : prefsViewModel.getUserName();


        // Without login support no account or logout row is created, but the pair-TV visibility
        // above is still updated.
        if (featureFlagDataSource.supportsLogin()) {
            if (accountPreference == null) {
                accountPreference = createPreference(title, null);
                getPreferenceScreen().addPreference(accountPreference);
            }
            accountPreference.setTitle(title);
            accountPreference.setSummary(summary);
            // The click result depends on the title set just above, because onAccountClick
            // branches on that text.
            accountPreference.setOnPreferenceClickListener((preference) -> this.onAccountClick(preference));

            // add logout item when user needs to logout from account preferences
            if (requiresMmAuth && !prefsViewModel.requiresLogin()) {
                if (logoutPreference == null) {
                    logoutPreference = createPreference(
                            resourceProvider.getLocalizedString(R.string.logout), null);
                    getPreferenceScreen().addPreference(logoutPreference);
                }
                logoutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(final Preference preference) {
                        itemClickListener.onFinish();
                        return true;
                    }
                });
            }
        }
    }

    private boolean onAccountClick(final Preference preference) {
        // Chooses by comparing the displayed title with the localized account string. The account
        // title starts the MM auth flow; a login or logout title hands control to the host's
        // onFinish, which closes settings with a result.
        if (preference.getTitle().equals(resourceProvider.getLocalizedString(R.string.account))) {
            prefsViewModel.loginWithMmAuth(getActivity(), 5680, this);
        } else {
            itemClickListener.onFinish();
        }
        return true;
    }

    private void addCountryCodePreference() {
        Preference preference = createPreference("", null);
        preference.setSummary(
                Utils.buildShareText(
                        getActivity(),
                        resourceProvider.getLocalizedString(R.string.settings_country_code),
                        resourceProvider, prefsViewModel.getCopyrightText(),
                        prefsViewModel.getStartUpUrl())
                );
        getPreferenceScreen().addPreference(preference);
    }

    @Override
    public void onApiSubscriptionFetched() {
        updateAccountPreferences();
    }

    /**
     * Implemented by the host; onFinish is the only way the account and logout rows leave
     * settings.
     */
    public interface OnItemClickListener {
        void onFinish();
    }

}
