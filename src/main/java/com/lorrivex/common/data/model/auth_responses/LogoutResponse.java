/*
 * Holds the reply to a logout: a success flag and a messages value kept as text, unlike the
 * integer codes in the login replies.
 */
package com.lorrivex.common.data.model.auth_responses;

public class LogoutResponse {

    private boolean success;
    private String messages;

    public boolean isSuccess() {
        return success;
    }

    public String getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "success : " + success + " \nmessages : " + messages;
    }
}
