/*
 * Mirrors a user record through public fields, each bound by @SerializedName. Each field is also
 * marked @Expose, so it stays included when Gson serializes only exposed fields. Integer fields
 * stay null when their key is absent. Object-typed fields accept any JSON shape, which Gson maps
 * to strings, numbers, maps, lists or null.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MmUser implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("company_id")
    @Expose
    public Integer companyId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("email_verified_at")
    @Expose
    public Object emailVerifiedAt;

    @SerializedName("legacy_account_code")
    @Expose
    public Object legacyAccountCode;

    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("created_by")
    @Expose
    public Object createdBy;

    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    @SerializedName("updated_by")
    @Expose
    public Object updatedBy;

}
