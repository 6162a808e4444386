/*
 * Holds ip and country strings; only country has a getter.
 */
package com.lorrivex.common.data.model;

public class CountryResponse {

    private String ip;
    private String country;

    public String getCountry() {
        return country;
    }
}
