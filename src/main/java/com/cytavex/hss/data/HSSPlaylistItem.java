/*
 * Describes one entry to play: how to find the content (a token, a URL or a download id), license
 * settings for several DRM systems, and subtitle, header, player and playback settings. Each
 * static create method fills one identity field and leaves the rest at their defaults. All fields
 * are public and can also be changed through the setters. The getters return the stored objects
 * themselves, so changing a returned map or list also changes the item.
 */
package com.cytavex.hss.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSSPlaylistItem
{
    public String token = null;
    public String url = null;
    public String licenseUrl = null;
    public String licenseCustomData = null;
    public String subtitlesUrl = null;
    public boolean subtitlesOptional;
    public String widevineLicenseUrl = null;
    public String widevineCustomData = null;
    public String playreadyLicenseUrl = null;
    public String playreadyLicenseCustomData = null;
    public String marlinLicenseToken = null;
    /**
     * Starts as an empty map, so addLicenseHeader and getLicenseHeader work on a new item without
     * a null check.
     */
    public HashMap<String, String> licenseHeaders = new HashMap<String, String>();
    /**
     * Unlike the maps, this list starts null, so getDRMPreferences returns null until
     * setDRMPreferences is called.
     */
    public ArrayList<Integer> drmPreferences;
    public HashMap<String, String> playerParameters = new HashMap<String, String>();
    public ArrayList<String> filteredHeaders = null;
    /**
     * Stays -1 until it is set, for example by createWithDownloadId.
     */
    public long downloadId = -1;
    public boolean canSeek = true;
    public int startPosition = 0;
    /**
     * Works out to 24*60*60*1000 = 86,400,000, the number of milliseconds in 24 hours.
     */
    public int bonusDRMTime = 24*60*60*1000;
    public boolean forceLocalMode = false;
    /**
     * Stays 0 unless setMaxVideoBitrate is called or the field is assigned.
     */
    public long maxVideoBitrate = 0;
    public String userAgent = null;


    public static HSSPlaylistItem createWithDownloadId(long downloadId)
    {
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.downloadId = downloadId;
        return item;
    }

    public static HSSPlaylistItem createWithToken(String token)
    {
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.token = token;
        return item;
    }

    public static HSSPlaylistItem createWithUrl(String url)
    {
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.url = url;
        return item;
    }

    /**
     * Sets the content URL together with the generic license URL and custom data. The Widevine and
     * PlayReady fields stay null.
     */
    public static HSSPlaylistItem createWithUrls(String url, String licenseUrl, String customData)
    {
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.url = url;
        item.licenseUrl = licenseUrl;
        item.licenseCustomData = customData;
        return item;
    }

    /**
     * If the key is already present, its value is replaced, since the map keeps one value per key.
     */
    public void addLicenseHeader(String key, String value)
    {
        licenseHeaders.put(key, value);
    }

    /**
     * Returns the same map as getLicenseHeaders, typed as Map.
     */
    public Map<String, String> allHeaders()
    {
        return licenseHeaders;
    }

    public boolean areSubtitlesOptional()
    {
        return subtitlesOptional;
    }

    public boolean canSeek()
    {
        return canSeek;
    }

    public long downloadId()
    {
        return downloadId;
    }

    public boolean forceLocalMode()
    {
        return forceLocalMode;
     }

    public int getBonusDRMTime()
    {
        return bonusDRMTime;
    }

    public List<Integer> getDRMPreferences()
    {
        return drmPreferences;
    }

    public ArrayList<String> getFilteredHeaders()
    {
        return filteredHeaders;
    }

    public String getLicenseHeader(String key)
    {
        return licenseHeaders.get(key);
    }

    public HashMap<String, String> getLicenseHeaders()
    {
        return licenseHeaders;
    }

    public String getMarlinLicenseToken()
    {
        return marlinLicenseToken;
    }

    public long getMaxVideoBitrate()
    {
        return maxVideoBitrate;
    }

    public HashMap<String, String> getPlayerParameters()
    {
        return playerParameters;
    }

    public String getPlayreadyLicenseCustomData()
    {
        return playreadyLicenseCustomData;
    }

    public String getPlayreadyLicenseUrl()
    {
        return playreadyLicenseUrl;
    }

    public int getStartPosition()
    {
        return startPosition;
    }

    public String getSubtitlesUrl()
    {
        return subtitlesUrl;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public String getWidevineCustomData()
    {
        return widevineCustomData;
    }

    public String getWidevineLicenseUrl()
    {
        return widevineLicenseUrl;
    }

    public String licenseCustomData()
    {
        return licenseCustomData;
    }

    public String licenseUrl()
    {
        return licenseUrl;
    }

    public void setBonusDRMTime(int bonusDRMTime)
    {
        this.bonusDRMTime = bonusDRMTime;
    }

    public void setCanSeek(boolean canSeek)
    {
        this.canSeek = canSeek;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through the
     * item.
     */
    public void setDRMPreferences(ArrayList<Integer> preferences)
    {
        this.drmPreferences = preferences;
    }

    public void setFilteredHeaders(ArrayList<String> filteredHeaders)
    {
        this.filteredHeaders = filteredHeaders;
    }

    public void setForceLocalMode(boolean forceLocalMode)
    {
        this.forceLocalMode = forceLocalMode;
    }

    public void setMarlinLicenseToken(String value)
    {
        marlinLicenseToken = value;
    }

    public void setMaxVideoBitrate(long maxVideoBitrate)
    {
        this.maxVideoBitrate = maxVideoBitrate;
    }

    /**
     * Replaces the whole map rather than merging into it. Passing null makes getPlayerParameters
     * return null.
     */
    public void setPlayerParameters(HashMap<String, String> playerParameters)
    {
        this.playerParameters = playerParameters;
    }

    /**
     * Sets both PlayReady fields at once. Passing null for either one clears it.
     */
    public void setPlayreadyLicenseUrlAndCustomData(String licenseUrl, String customData)
    {
        this.playreadyLicenseUrl = licenseUrl;
        this.playreadyLicenseCustomData = customData;
    }

    public void setStartPosition(int startPosition)
    {
        this.startPosition = startPosition;
    }

    public void setSubtitlesOptional(boolean subtitlesOptional)
    {
        this.subtitlesOptional = subtitlesOptional;
    }

    public void setSubtitlesUrl(String subtitlesUrl)
    {
        this.subtitlesUrl = subtitlesUrl;
    }

    public void setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
    }

    public void setWidevineCustomData(String customData)
    {
        widevineCustomData = customData;
    }

    public void setWidevineLicenseUrl(String licenseUrl)
    {
        widevineLicenseUrl = licenseUrl;
    }

    /**
     * Returns the same field as getStartPosition.
     */
    public int startPosition()
    {
        return startPosition;
    }

    public String token()
    {
        return token;
    }

    public String url()
    {
        return url;
    }
}
