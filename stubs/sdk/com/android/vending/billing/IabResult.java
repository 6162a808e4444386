// Stand-in for the eggheadgames android-in-app-payments library (not served by any registry): the
// outcome of a billing request, as a Play Billing response code and a message.
package com.android.vending.billing;

public class IabResult {

  /** Play Billing's BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE. */
  public static final int BILLING_UNAVAILABLE = 3;

  private final int response;
  private final String message;

  public IabResult(int response, String message) {
    this.response = response;
    this.message = message;
  }

  public int getResponse() {
    return response;
  }

  public String getMessage() {
    return message;
  }
}
