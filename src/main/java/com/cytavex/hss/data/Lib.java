/*
 * Describes a library entry: its id, type, name, checksum, URL, local path and retrieval state,
 * each with a setter. Equality and hashing go by name only, so Libs are matched, and grouped in
 * hash-based collections, by name alone.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

public class Lib implements Serializable
{
    public static final long serialVersionUID = 6830478690972279805L;

    /**
     * These are the type codes for mType. The field starts at -1, which matches none of them until
     * setType is called.
     */
    public static final int TYPE_DRM = 1;
    public static final int TYPE_DRM_CERT = 2;
    public static final int TYPE_PLAYER_MAIN = 3;
    public static final int TYPE_PLAYER_CODEC = 4;

    public static final int TYPE_SOB = 98;
    public static final int TYPE_OTHER = 99;

    public int mId;
    public String mMd5 = null;
    public String mName = null;
    public boolean mEncrypted = false;
    public String mUrl = null;
    public int mType = -1;
    public long mStartTime = 0;
    public boolean mRetrieved = false;
    /**
     * Holds extra names attached to the library and stays null until setSobNames is called. The
     * getter returns the array itself, not a copy.
     */
    public String[] mSobNames = null;
    public String mPath = null;
    public boolean mUrlFromLibList = false;

    public Lib(int id)
    {
        mId = id;
    }

    /**
     * Two Libs are equal when the other's name is non-null and matches this one. The id, URL and
     * every other field are ignored, so Lib(1) and Lib(2) with the same name compare equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (other instanceof Lib)
        {
            Lib otherLib = (Lib)other;
            if (otherLib.mName != null && otherLib.mName.equals(mName))
                return true;
        }
        return false;
    }

    public int getId()
    {
        return mId;
    }

    public String getMd5()
    {
        return mMd5;
    }

    public String getName()
    {
        return mName;
    }

    public String getPath()
    {
        return mPath;
    }

    public String[] getSobNames()
    {
        return mSobNames;
    }

    public long getStartTime()
    {
        return mStartTime;
    }

    public int getType()
    {
        return mType;
    }

    public String getUrl()
    {
        return mUrl;
    }

    /**
     * Returns the flag set by setHasAlwaysSameUrl, which is false until it is set.
     */
    public boolean hasAlwaysSameUrl()
    {
        return mUrlFromLibList;
    }

    @Override
    public int hashCode()
    {
        // Uses the name's hash, or 0 for a null name. This agrees with equals, because equal Libs
        // share a name and therefore a hash.
        return mName == null ? 0 : mName.hashCode();
    }

    public boolean isEncrypted()
    {
        return mEncrypted;
    }

    public boolean isRetrieved()
    {
        return mRetrieved;
    }

    public void setEncrypted(boolean encrypted)
    {
        mEncrypted = encrypted;
    }

    public void setHasAlwaysSameUrl(boolean isSameAlways)
    {
        mUrlFromLibList = isSameAlways;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public void setMd5(String md5)
    {
        mMd5 = md5;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setPath(String path)
    {
        mPath = path;
    }

    public void setRetrieved(boolean retrieved)
    {
        mRetrieved = retrieved;
    }

    public void setSobNames(String[] sobNames)
    {
        mSobNames = sobNames;
    }

    public void setStartTime(long startTime)
    {
        mStartTime = startTime;
    }

    public void setType(int type)
    {
        mType = type;
    }

    public void setUrl(String url)
    {
        mUrl = url;
    }
}
