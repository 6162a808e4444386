/*
 * Holds the reply to a normal login: a success flag, a token, an integer messages code, and
 * session details under the JSON key "token-x" in the nested TokenX. Callers reach the session and
 * account codes, timestamps and plan through getTokenX(). String getters pass their values through
 * Utils.getString, while the Date getters and getTokenX return fields as stored.
 */
package com.lorrivex.common.data.model.auth_responses;

import com.google.gson.annotations.SerializedName;
import com.lorrivex.common.presentation.helpers.Utils;

import java.util.Date;

public class LoginResponse {
    private boolean success;
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return Utils.getString(token);
    }

    public int getMessages() {
        return messages;
    }

    /**
     * Returns the field as stored, so it is null when the reply carried no "token-x" object.
     */
    public TokenX getTokenX() {
        return tokenX;
    }

    private int messages;
    /**
     * The hyphenated JSON key cannot be a field name, hence the mapping onto tokenX.
     */
    @SerializedName("token-x")
    private TokenX tokenX;

    @Override
    public String toString() {
        // Concatenates the fields directly, so a null token shows as the text null rather than the
        // getter's value.
        return "LoginResponse{" +
                "success=" + success +
                ", token='" + token + '\'' +
                ", messages=" + messages +
                ", tokenX=" + tokenX +
                '}';
    }

    /**
     * Non-static, so Java ties each TokenX to an enclosing LoginResponse.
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
         * The stored mutable Date is handed out without a copy, so edits by a caller reach this
         * object.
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
