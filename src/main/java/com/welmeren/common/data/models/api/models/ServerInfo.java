/*
 * Declares two private strings, time and endPoit, with no methods.
 */
package com.welmeren.common.data.models.api.models;

public class ServerInfo {

    private String time;

    private String endPoit;
}
