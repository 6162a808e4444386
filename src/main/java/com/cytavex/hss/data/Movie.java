/*
 * Wraps a string map of a movie's attributes and reads it through the key constants below.
 */
package com.cytavex.hss.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Movie implements Serializable
{
    public static final long serialVersionUID = -8472255664727439897L;

    public static String CID = "cid";
    public static String TITLE = "title";
    public static String DOWNLOAD = "download";
    public static String STREAMING = "streaming";

    public Map<String, String> mElements = null;

    public Movie(Map<String, String> elements)
    {
        mElements = elements;
    }

    /**
     * Only the exact string "1" counts; a missing key, "0" or "true" all give false. canStream
     * follows the same rule for its key.
     */
    public boolean canDownload()
    {
        return "1".equals(mElements.get(DOWNLOAD));
    }

    public boolean canStream()
    {
        return "1".equals(mElements.get(STREAMING));
    }

    public Object get(String key)
    {
        return mElements.get(key);
    }

    public String getCID()
    {
        return mElements.get(CID);
    }

    public String getTitle()
    {
        return mElements.get(TITLE);
    }

    /**
     * Builds a new list of the keys, so adding or removing entries in it leaves the map untouched.
     */
    public List<String> keys()
    {
        return new ArrayList<String>(mElements.keySet());
    }
}
