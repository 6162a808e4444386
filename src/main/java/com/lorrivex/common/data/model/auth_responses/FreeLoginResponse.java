/*
 * Holds the reply to a free login as read from JSON with Gson: a success flag, a token, an integer
 * messages code, plan and account codes, a subscribed flag, and nested session details under the
 * key "token-x". The token getter and every String getter of TokenX pass through Utils.getString.
 * The outer plan and account getters return their fields unchanged.
 */
package com.lorrivex.common.data.model.auth_responses;

import com.google.gson.annotations.SerializedName;
import com.lorrivex.common.presentation.helpers.Utils;

import java.util.Date;

public class FreeLoginResponse {
    private boolean success;
    private String token;
    private String plan_code;

    /**
     * Returns the raw field, unlike TokenX.getPlan_code, which goes through Utils.getString, so
     * the two can differ for the same missing value.
     */
    public String getPlan_code() {
        return plan_code;
    }

    public String getAccount_code() {
        return account_code;
    }

    private String account_code;
    private boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return Utils.getString(token);
    }

    /**
     * Unlike LogoutResponse, the messages value here is an int code rather than text.
     */
    public int getMessages() {
        return messages;
    }

    public TokenX getTokenX() {
        return tokenX;
    }

    private int messages;

    /**
     * "token-x" contains a hyphen and cannot be a Java identifier, so the annotation maps that key
     * onto tokenX.
     */
    @SerializedName("token-x")
    private TokenX tokenX;

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so missing Strings and the
        // nested object appear as "null" in the text.
        return "LoginResponse{" +
                "success=" + success +
                ", token='" + token + '\'' +
                ", messages=" + messages +
                ", tokenX=" + tokenX +
                ", plan_code='" + plan_code + '\'' +
                ", account_code='" + account_code + '\'' +
                ", subscribed='" + subscribed + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each TokenX is tied to an enclosing FreeLoginResponse instance.
     */
    public class TokenX {

        private String session_token;

        public String getSession_token() {
            return Utils.getString(session_token);
        }

        public String getDevice_id() {
            return Utils.getString(device_id);
        }

        public String getAccount_code() {
            return Utils.getString(account_code);
        }

        /**
         * Returns the stored Date itself, and Date is mutable, so a caller who changes it changes
         * this response too.
         */
        public Date getSession_created() {
            return session_created;
        }

        public Date getAccount_created() {
            return account_created;
        }

        public Date getSubscription_valid_until() {
            return subscription_valid_until;
        }

        public String getPlan_code() {
            return Utils.getString(plan_code);
        }

        private Date session_created;

        private Date account_created;

        private Date subscription_valid_until;

        private String plan_code;

        private String device_id;

        private String account_code;

        private boolean subscribed;

        @Override
        public String toString() {
            return "TokenX{" +
                    "session_token='" + session_token + '\'' +
                    ", device_id='" + device_id + '\'' +
                    ", account_code='" + account_code + '\'' +
                    ", session_created=" + session_created +
                    ", account_created=" + account_created +
                    ", subscription_valid_until=" + subscription_valid_until +
                    ", plan_code='" + plan_code + '\'' +
                    '}';
        }
    }


}
