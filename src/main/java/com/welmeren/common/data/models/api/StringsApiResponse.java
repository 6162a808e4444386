/*
 * Maps a translations response: a list of sentence_key/translation pairs under response, plus
 * server metadata under serverInfo.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StringsApiResponse {

    /**
     * One translation entry; Gson fills key and value from sentence_key and translation, and the
     * constructor lets code build pairs directly.
     */
    public static class StringResponsePair {
        public StringResponsePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @SerializedName("sentence_key")
        private String key;
        @SerializedName("translation")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Nested metadata holder, separate from the ServerInfo in the models package; its
     * package-private fields bind to endPoint, time and hash.
     */
    public static class ServerInfo {


        public String getEndpoint() {
            return endpoint;
        }

        public String getTime() {
            return time;
        }

        public String getHash() {
            return hash;
        }

        @SerializedName("endPoint")
        String endpoint;

        @SerializedName("time")
        String time;

        @SerializedName("hash")
        String hash;
    }

    /**
     * Stays null when the JSON has no response key, so callers of getStringList must handle null.
     */
    @SerializedName("response")
    private List<StringResponsePair> stringList = null;

    @SerializedName("serverInfo")
    private ServerInfo serverInfo;

    public List<StringResponsePair> getStringList() {
        return stringList;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }
}
