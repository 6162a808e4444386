/*
 * Registration result whose fields keep their JSON names, account_code included. The success flag
 * is a boxed Boolean and may be null.
 */
package com.welmeren.common.data.models.api;

public class RegisterResponse {

    private Boolean success;
    private String messages;
    private String account_code;

    public Boolean getSuccess() {
        return success;
    }

    public String getAccount_code() {
        return account_code;
    }

    public String getMessages() {
        return messages;
    }
}
