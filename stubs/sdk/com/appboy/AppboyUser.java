// Stand-in for the Braze (Appboy) SDK (not served by any registry): the user events are logged
// for, with the push subscription state set for them.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {

  String userId;
  private NotificationSubscriptionType pushSubscriptionType;

  public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
    this.pushSubscriptionType = type;
    return true;
  }
}
