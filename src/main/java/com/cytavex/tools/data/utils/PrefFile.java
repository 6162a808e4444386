/*
 * Keeps key-value preferences in a JSONObject and converts the whole store to and from bytes
 * through its string form. Each accessor locks the instance. Puts replace the old value by
 * removing the key first. Gets return null or the caller's default when the key is missing or
 * cannot be read as the requested type.
 */
package com.cytavex.tools.data.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefFile {

    public JSONObject json = null;

    public PrefFile() {
        json = new JSONObject();
    }

    /**
     * Decodes the bytes with the platform default charset, which is also what getData encodes
     * with, and throws JSONException when the text is not a JSON object.
     */
    public PrefFile(byte[] data) throws JSONException {
        json = new JSONObject(new String(data));
    }

    public synchronized byte[] getData() {
        return json.toString().getBytes();
    }

    /**
     * Returns null, not an empty array, when the key is missing or does not hold a JSON array.
     */
    public synchronized String[] getStringArray(String key) {
        String[] array = null;
        try {
            JSONArray json_array = json.getJSONArray(key);
            array = new String[json_array.length()];
            for (int i = 0; i < json_array.length(); i++) {
                array[i] = json_array.getString(i);
            }
        } catch (JSONException e) {
            e.getMessage();
            return null;
        }
        return array;
    }

    public synchronized byte[] getByteArray(String key) {
        byte[] array = null;
        try {
            JSONArray json_array = json.getJSONArray(key);
            array = new byte[json_array.length()];
            for (int i = 0; i < json_array.length(); i++) {
                // Values are narrowed to byte, so a stored 200 reads back as -56, while the -1
                // that putByteArray writes for 0xFF reads back as 0xFF.
                array[i] = (byte) json_array.getInt(i);
            }
        } catch (JSONException e) {
            return null;
        }
        return array;
    }

    public synchronized void putStringArray(String key, String[] val) {
        json.remove(key);
        try {
            json.put(key, new JSONArray(Arrays.asList(val)));
        } catch (JSONException e) {

        }
    }

    public synchronized void putByteArray(String key, byte[] val) {
        json.remove(key);
        // Bytes are boxed and stored as signed numbers, e.g. 0xFF becomes -1.
        List<Byte> list = new ArrayList<Byte>();
        for (int i = 0; i < val.length; i++) {
            list.add(val[i]);
        }
        try {
            json.put(key, new JSONArray(list));
        } catch (JSONException e) {

        }
    }

    public synchronized double getValueDouble(String key, double defaultValue) {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public synchronized void putDouble(String key, double val) {
        // Removing first means a failed put leaves the key absent. The JSON library rejects NaN
        // and infinite doubles, so putDouble(key, Double.NaN) just deletes the key.
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {

        }
    }

    public synchronized String getValueString(String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized void putString(String key, String val) {
        // A null val also ends with the key removed, since the JSON library treats a null put as
        // removal.
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {

        }
    }

    public synchronized boolean getValueBool(String key, boolean defaultValue) {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public synchronized void putBoolean(String key, boolean val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {

        }
    }

    public synchronized long getValueLong(String key, long defaultValue) {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public synchronized void putLong(String key, long val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {

        }
    }

    public synchronized void removeValue(String key) {
        json.remove(key);
    }

    public synchronized boolean hasKey(String key) {
        return json.has(key);
    }

    public synchronized void putInt(String key, int val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {

        }
    }

    public synchronized int getValueInt(String key, int defaultValue) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
