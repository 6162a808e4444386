/*
 * Holds the reply to a sign-up: a success flag, a token, an integer messages code, an
 * accountExists flag, and session details under the JSON key "token-x". The nested TokenX carries
 * the session and device tokens, account and plan codes and three timestamps. String getters pass
 * through Utils.getString, while flags, dates and the nested object are returned as stored.
 */
package com.lorrivex.common.data.model.auth_responses;

import com.google.gson.annotations.SerializedName;
import com.lorrivex.common.presentation.helpers.Utils;

import java.util.Date;

public class SignUpResponse {
    private boolean success;
    private String token;
    private boolean accountExists;

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return Utils.getString(token);
    }

    public int getMessages() {
        return messages;
    }

    public TokenX getTokenX() {
        return tokenX;
    }

    /**
     * A separate flag from success, so callers can tell an existing account apart from other
     * outcomes.
     */
    public boolean isAccountExists() {
        return accountExists;
    }

    private int messages;

    /**
     * Maps the hyphenated JSON key, which is not a legal identifier, onto tokenX.
     */
    @SerializedName("token-x")
    private TokenX tokenX;

    @Override
    public String toString() {
        // Leaves out accountExists and reads fields directly, so missing values print as null.
        return "LoginResponse{" +
                "success=" + success +
                ", token='" + token + '\'' +
                ", messages=" + messages +
                ", tokenX=" + tokenX +
                '}';
    }

    /**
     * An inner class rather than a static one, so each instance belongs to an enclosing
     * SignUpResponse.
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
         * Returns the same mutable Date instance that is stored in the field.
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
