/*
 * Holds the app's startup settings as read-only values. These are update-prompt flags and texts, a
 * country and geocheck value, strings named after screens, streams and account services, and
 * English/French pairs of informational texts. The class has no setters and no constructor taking
 * values. Most getters return the field as stored, which may be null.
 */
package com.lorrivex.common.data.model;

import com.lorrivex.common.presentation.helpers.Utils;

public class StartUpFile {

    /**
     * Primitive booleans, so a value that is never set reads as false through isForceUpdate and
     * isUpdateAvailable.
     */
    private boolean force_update;
    private boolean update_available;
    /**
     * Each update text comes as an _en and an _fr field with its own getter. Nothing in this class
     * picks one by locale, so the caller chooses which member of the pair to show.
     */
    private String update_title_en;
    private String update_title_fr;
    private String update_message_en;
    private String update_message_fr;
    private String update_button_en;
    private String update_button_fr;
    private String update_cancel_button_en;
    private String update_cancel_button_fr;
    private String update_url_en;
    private String update_url_fr;


    /**
     * country, geocheck and the screen-named strings (home, onDemand, explore, live, radio,
     * search, show, series, section) are returned unchanged. The class never checks them or
     * combines them with base.
     */
    private String country;
    private String geocheck;
    private String base;
    private String home;
    private String onDemand;
    private String explore;
    private String live;
    private String radio;
    private String search;
    private String show;
    private String series;
    private String section;

    /**
     * Returned raw by getLiveStream and getVodStream; either may be null.
     */
    private String liveStream;
    private String vodStream;

    /**
     * Five en/fr pairs: about, terms, privacy, help and restore, each with its own getter.
     */
    private String about_en;
    private String about_fr;
    private String terms_en;
    private String terms_fr;
    private String privacy_en;
    private String privacy_fr;
    private String help_en;
    private String help_fr;
    private String restore_en;
    private String restore_fr;


    /**
     * Each value has a plain getter returning it as stored. getDeviceCheck and getSubscribe sit
     * first among the getters rather than beside these fields.
     */
    private String login;
    private String auth;
    private String logout;
    private String moovdigitalMetaData;
    private String deviceCheck;
    private String subscribe;


    public String getDeviceCheck() {
        return deviceCheck;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public boolean isForceUpdate() {
        return force_update;
    }

    public boolean isUpdateAvailable() {
        return update_available;
    }

    public String getUpdateTitleEn() {
        return update_title_en;
    }

    public String getUpdateTitleFr() {
        return update_title_fr;
    }

    public String getUpdateMessageEn() {
        return update_message_en;
    }

    public String getUpdateMessageFr() {
        return update_message_fr;
    }

    public String getUpdateButtonEn() {
        return update_button_en;
    }

    public String getUpdateButtonFr() {
        return update_button_fr;
    }

    public String getUpdateCancelButtonEn() {
        return update_cancel_button_en;
    }

    public String getUpdateCancelButtonFr() {
        return update_cancel_button_fr;
    }

    /**
     * Returned as stored: unlike Tile.getImage, no URL validation happens here.
     */
    public String getUpdateUrlEn() {
        return update_url_en;
    }

    public String getUpdateUrlFr() {
        return update_url_fr;
    }

    public String getCountry() {
        return country;
    }

    public String getGeocheck() {
        return geocheck;
    }

    public String getBase() {
        return base;
    }

    public String getHome() {
        return home;
    }

    public String getOnDemand() {
        return onDemand;
    }

    public String getExplore() {
        return explore;
    }

    public String getLive() {
        return live;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public String getVodStream() {
        return vodStream;
    }

    public String getShow() {
        return show;
    }

    public String getSeries() {
        return series;
    }

    public String getSection() {
        return section;
    }

    public String getLogin() {
        return login;
    }

    public String getAuth() {
        return auth;
    }

    public String getLogout() {
        return logout;
    }

    public String getSearch() {
        return search;
    }

    /**
     * These getter names keep the field's underscore, unlike the update getters, which are
     * camel-cased.
     */
    public String getAbout_en() {
        return about_en;
    }

    public String getAbout_fr() {
        return about_fr;
    }

    public String getTerms_en() {
        return terms_en;
    }

    public String getTerms_fr() {
        return terms_fr;
    }

    public String getPrivacy_en() {
        return privacy_en;
    }

    public String getPrivacy_fr() {
        return privacy_fr;
    }

    public String getHelp_en() {
        return help_en;
    }

    public String getHelp_fr() {
        return help_fr;
    }

    /**
     * The restore pair is the only one whose getters go through Utils.getString; every other
     * getter returns the field exactly as stored.
     */
    public String getRestore_en() {
        return Utils.getString(restore_en);
    }

    public String getRestore_fr() {
        return Utils.getString(restore_fr);
    }

    public String getRadio() {
        return radio;
    }

    public String getMoovdigitalMetaData() {
        return moovdigitalMetaData;
    }

    /**
     * Lists every field in declaration order, with string values in single quotes. A new field
     * must be added here too, or the dump will no longer be complete.
     */
    @Override
    public String toString() {
        return "StartUpFile{" +
               "force_update=" + force_update +
               ", update_available=" + update_available +
               ", update_title_en='" + update_title_en + '\'' +
               ", update_title_fr='" + update_title_fr + '\'' +
               ", update_message_en='" + update_message_en + '\'' +
               ", update_message_fr='" + update_message_fr + '\'' +
               ", update_button_en='" + update_button_en + '\'' +
               ", update_button_fr='" + update_button_fr + '\'' +
               ", update_cancel_button_en='" + update_cancel_button_en + '\'' +
               ", update_cancel_button_fr='" + update_cancel_button_fr + '\'' +
               ", update_url_en='" + update_url_en + '\'' +
               ", update_url_fr='" + update_url_fr + '\'' +
               ", country='" + country + '\'' +
               ", geocheck='" + geocheck + '\'' +
               ", base='" + base + '\'' +
               ", home='" + home + '\'' +
               ", onDemand='" + onDemand + '\'' +
               ", explore='" + explore + '\'' +
               ", live='" + live + '\'' +
               ", radio='" + radio + '\'' +
               ", search='" + search + '\'' +
               ", show='" + show + '\'' +
               ", series='" + series + '\'' +
               ", section='" + section + '\'' +
               ", liveStream='" + liveStream + '\'' +
               ", vodStream='" + vodStream + '\'' +
               ", about_en='" + about_en + '\'' +
               ", about_fr='" + about_fr + '\'' +
               ", terms_en='" + terms_en + '\'' +
               ", terms_fr='" + terms_fr + '\'' +
               ", privacy_en='" + privacy_en + '\'' +
               ", privacy_fr='" + privacy_fr + '\'' +
               ", help_en='" + help_en + '\'' +
               ", help_fr='" + help_fr + '\'' +
               ", restore_en='" + restore_en + '\'' +
               ", restore_fr='" + restore_fr + '\'' +
               ", login='" + login + '\'' +
               ", auth='" + auth + '\'' +
               ", logout='" + logout + '\'' +
               ", moovdigitalMetaData=' " + moovdigitalMetaData + '\'' +
               ", deviceCheck=' " + deviceCheck + '\'' +
               ", subscribe=' " + subscribe + '\'' +
               '}';
    }
}
