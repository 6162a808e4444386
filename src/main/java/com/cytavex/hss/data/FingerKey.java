/*
 * Holds a key, its value and a size, and turns them into a JSON object; the fields are public and
 * also set through the constructor.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

import org.json.JSONObject;

public class FingerKey implements Serializable
{
    public static final long serialVersionUID = -4829054848773884377L;
    public String mKey = null;
    public String mValue = null;
    public long mSize = 0;

    public FingerKey(String key, String value, long size)
    {
        mKey = key;
        mValue = value;
        mSize = size;
    }

    public String getKey() { return mKey; }
    public long getSize() { return mSize; }
    public String getValue() { return mValue; }

    /**
     * Writes the key under "name", the value under "md5" and the size under "size". Any exception
     * from put is swallowed, so the returned object may lack the later entries.
     */
    public JSONObject toJSON()
    {
        JSONObject res = new JSONObject();
        try
        {
            res.put("name", getKey());
            res.put("md5", getValue());
            res.put("size", getSize());
        }
        catch (Exception e)
        {
            // ignore
        }
        return res;
    }
}
