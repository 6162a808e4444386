/*
 * Reports whether a session renewal succeeded, along with the account type and an optional error
 * body. A fresh instance reads as a failed renewal of a regular account until setSuccess is
 * called. errorResponse stays null until setErrorResponse supplies one.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsRenewSessionResponse {

    RenewSessionErrorResponse errorResponse;

    Boolean success = false;

    String accountType = "regular";

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setErrorResponse(RenewSessionErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public RenewSessionErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * The error body's status and reason start empty, so getters return "" rather than null when
     * they are never filled.
     */
    public class RenewSessionErrorResponse {
        String status = "";
        String reason = "";

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }

}
