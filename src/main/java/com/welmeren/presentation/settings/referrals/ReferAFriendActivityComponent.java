/*
 * Declares one inject overload per refer-a-friend type. DaggerReferAFriendActivityComponent
 * implements each one, and the activity overload sets nothing.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Injects the refer-a-friend screen, its two fragments and their view models.
 */
public interface ReferAFriendActivityComponent extends SSActivityComponent {

    void inject(ReferAFriendActivity referAFriendActivity);

    void inject(ReferCodeFragment referCodeFragment);

    void inject(ReferUserListFragment referUserListFragment);

    void inject(ReferAFriendCodeViewModel referAFriendCodeViewModel);

    void inject(ReferAFriendUserListViewModel referAFriendUserListViewModel);
}
