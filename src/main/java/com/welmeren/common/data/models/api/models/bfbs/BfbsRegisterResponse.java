/*
 * Carries the outcome of a register call: the success and subscribed flags, the user UUID, the
 * account type, and a status and reason pair. accountType starts as regular, and status and reason
 * start as empty strings, so they read non-null until something sets them to null. The Boolean
 * fields stay null until they are set.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsRegisterResponse {

    private Boolean subscribed;
    private String userUuid;
    private Boolean success;
    private String accountType = "regular";
    String status = "";
    String reason = "";

    public Boolean getSuccess() {
        return success;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getReason() {
        return reason;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    /**
     * A nested error shape with its own status and reason, both starting as empty strings.
     */
    public class RegisterResponseError {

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
