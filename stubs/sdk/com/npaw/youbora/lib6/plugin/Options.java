// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): the options of one
// playback's QoS session, kept in a Bundle under Youbora's option keys.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

/**
 * Holds one playback's reporting options as entries of a private Bundle. Each setter writes its
 * key and each getter reads it back, giving null for a key never set, except enabled, which reads
 * true. toBundle hands out a copy.
 */
public class Options {

  private final Bundle values = new Bundle();

  public void setAccountCode(String value) {
    values.putString("accountCode", value);
  }

  public void setContentIsLive(Boolean value) {
    // A null value is stored as false, so an unknown liveness and a non-live stream look the same.
    // The library keeps null to mean the liveness was not given.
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

  public void setContentCustomDimension17(String value) {
    values.putString("content.customDimension.17", value);
  }

  public void setContentCustomDimension18(String value) {
    values.putString("content.customDimension.18", value);
  }

  public void setContentCustomDimension19(String value) {
    values.putString("content.customDimension.19", value);
  }

  public void setContentCustomDimension20(String value) {
    values.putString("content.customDimension.20", value);
  }

  public String getAccountCode() {
    return values.getString("accountCode");
  }

  public String getUsername() {
    return values.getString("username");
  }

  /** Whether the session reports at all; on until set otherwise. */
  public boolean isEnabled() {
    return values.getBoolean("enabled", true);
  }

  public void setEnabled(boolean value) {
    values.putBoolean("enabled", value);
  }

  public String getDeviceType() {
    return values.getString("device.type");
  }

  public void setDeviceType(String value) {
    values.putString("device.type", value);
  }

  public String getContentCustomDimension1() {
    return values.getString("content.customDimension.1");
  }

  public String getContentCustomDimension2() {
    return values.getString("content.customDimension.2");
  }

  public String getContentCustomDimension3() {
    return values.getString("content.customDimension.3");
  }

  public String getContentCustomDimension4() {
    return values.getString("content.customDimension.4");
  }

  public String getContentCustomDimension5() {
    return values.getString("content.customDimension.5");
  }

  public String getContentCustomDimension6() {
    return values.getString("content.customDimension.6");
  }

  public String getContentCustomDimension7() {
    return values.getString("content.customDimension.7");
  }

  public String getContentCustomDimension8() {
    return values.getString("content.customDimension.8");
  }

  public String getContentCustomDimension9() {
    return values.getString("content.customDimension.9");
  }

  public String getContentCustomDimension10() {
    return values.getString("content.customDimension.10");
  }

  public String getContentCustomDimension11() {
    return values.getString("content.customDimension.11");
  }

  public String getContentCustomDimension12() {
    return values.getString("content.customDimension.12");
  }

  public String getContentCustomDimension13() {
    return values.getString("content.customDimension.13");
  }

  public String getContentCustomDimension14() {
    return values.getString("content.customDimension.14");
  }

  public String getContentCustomDimension15() {
    return values.getString("content.customDimension.15");
  }

  public String getContentCustomDimension16() {
    return values.getString("content.customDimension.16");
  }

  public String getContentCustomDimension17() {
    return values.getString("content.customDimension.17");
  }

  public String getContentCustomDimension18() {
    return values.getString("content.customDimension.18");
  }

  public String getContentCustomDimension19() {
    return values.getString("content.customDimension.19");
  }

  public String getContentCustomDimension20() {
    return values.getString("content.customDimension.20");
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
