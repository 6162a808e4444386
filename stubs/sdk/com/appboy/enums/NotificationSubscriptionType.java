// Stand-in for the Braze (Appboy) SDK (not served by any registry): a user's push subscription state.
package com.appboy.enums;

public enum NotificationSubscriptionType {
  OPTED_IN, SUBSCRIBED, UNSUBSCRIBED
}
