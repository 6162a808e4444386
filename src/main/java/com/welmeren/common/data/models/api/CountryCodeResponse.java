package com.welmeren.common.data.models.api;

/**
 * Answer of check/ip: the country the request comes from.
 */
public class CountryCodeResponse {
    private String countryCode;

    public String countryCode() {
        return countryCode;
    }
}
