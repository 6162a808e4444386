/*
 * Fixed result of a password reset, with a success flag, status and reason set only through the
 * constructor.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsResetPasswordResponse {

    private Boolean success = false;

    private String status;
    private String reason;

    public BfbsResetPasswordResponse(Boolean success, String status, String reason) {
        // The constructor overwrites the false initializer, so passing null makes getSuccess()
        // return null rather than false.
        this.success = success;
        this.status = status;
        this.reason = reason;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
