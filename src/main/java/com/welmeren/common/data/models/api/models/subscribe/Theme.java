/*
 * Wraps one generic string from JSON, returned through Utils.nullToEmpty; with no setter, only
 * deserialization fills it.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class Theme {

  @SerializedName("generic")
  private String generic;

  public String getGeneric() {
    return Utils.nullToEmpty(generic);
  }
}
