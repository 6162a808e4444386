/*
 * Holds time and endPoit strings; the class declares no accessors.
 */
package com.lorrivex.common.data.model;

public class ServerInfo {

    private String time;
    private String endPoit;
}
