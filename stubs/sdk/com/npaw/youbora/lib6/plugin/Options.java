// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): the options of one
// playback's QoS session, kept in a Bundle under Youbora's option keys.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

public class Options {

  private final Bundle values = new Bundle();

  public void setAccountCode(String value) {
    values.putString("accountCode", value);
  }

  public void setContentIsLive(Boolean value) {
    values.putBoolean("content.isLive", value != null && value);
  }

  public void setUsername(String value) {
    values.putString("username", value);
  }

  public void setContentTransactionCode(String value) {
    values.putString("content.transactionCode", value);
  }

  public void setContentResource(String value) {
    values.putString("content.resource", value);
  }

  public void setContentTitle(String value) {
    values.putString("content.title", value);
  }

  public void setContentTitle2(String value) {
    values.putString("content.program", value);
  }

  public void setContentCustomDimension1(String value) {
    values.putString("content.customDimension.1", value);
  }

  public void setContentCustomDimension2(String value) {
    values.putString("content.customDimension.2", value);
  }

  public void setContentCustomDimension3(String value) {
    values.putString("content.customDimension.3", value);
  }

  public void setContentCustomDimension4(String value) {
    values.putString("content.customDimension.4", value);
  }

  public void setContentCustomDimension5(String value) {
    values.putString("content.customDimension.5", value);
  }

  public void setContentCustomDimension6(String value) {
    values.putString("content.customDimension.6", value);
  }

  public void setContentCustomDimension7(String value) {
    values.putString("content.customDimension.7", value);
  }

  public void setContentCustomDimension8(String value) {
    values.putString("content.customDimension.8", value);
  }

  public void setContentCustomDimension9(String value) {
    values.putString("content.customDimension.9", value);
  }

  public void setContentCustomDimension10(String value) {
    values.putString("content.customDimension.10", value);
  }

  public void setContentCustomDimension11(String value) {
    values.putString("content.customDimension.11", value);
  }

  public void setContentCustomDimension12(String value) {
    values.putString("content.customDimension.12", value);
  }

  public void setContentCustomDimension13(String value) {
    values.putString("content.customDimension.13", value);
  }

  public void setContentCustomDimension14(String value) {
    values.putString("content.customDimension.14", value);
  }

  public void setContentCustomDimension15(String value) {
    values.putString("content.customDimension.15", value);
  }

  public void setContentCustomDimension16(String value) {
    values.putString("content.customDimension.16", value);
  }

  public void setContentMetadata(Bundle value) {
    values.putBundle("content.metadata", value);
  }

  public void setOffline(boolean value) {
    values.putBoolean("offline", value);
  }

  public Bundle toBundle() {
    return new Bundle(values);
  }
}
