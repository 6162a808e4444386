/*
 * Reports the result of an update check: a status code, a message, a download URL and a version
 * string.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

public class HSSUpdate implements Serializable
{
    public static final long serialVersionUID = -1427138949818049785L;

    public static final int STATUS_NO_UPDATE = 0;
    public static final int STATUS_UPDATE_MANDATORY = 1;
    public static final int STATUS_UPDATE_OPTIONAL = 2;

    public int mStatusCode;
    public String mUpdateMessage;
    public String mUpdateUrl;
    public String mVersionNumber;

    public HSSUpdate(int code, String message, String updateUrl, String version)
    {
        mStatusCode = code;
        mUpdateMessage = message;
        mUpdateUrl = updateUrl;
        mVersionNumber = version;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getUpdateMessage() {
        return mUpdateMessage;
    }

    public String getUpdateUrl() {
        return mUpdateUrl;
    }

    public String getVersion() {
        return mVersionNumber;
    }

    public boolean isUpdateAvailable()
    {
        // Any code other than STATUS_NO_UPDATE gives true. Both STATUS_UPDATE_MANDATORY and
        // STATUS_UPDATE_OPTIONAL count, and so would an unlisted code such as 5.
        return mStatusCode != STATUS_NO_UPDATE;
    }
}
