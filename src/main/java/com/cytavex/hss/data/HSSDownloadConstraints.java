/*
 * Wraps an int bit set that says which network types a download may use, plus an extra flag that
 * can be combined with them.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

public class HSSDownloadConstraints implements Serializable
{
    public static final long serialVersionUID = -3884979265149028975L;

    public static final int FLAG_ALL = 0; // allow download from any network

    public static final int FLAG_2G = 2;
    public static final int FLAG_3G = 4;
    public static final int FLAG_4G = 8;
    public static final int FLAG_WIFI = 16;
    public static final int FLAG_ETHERNET = 32;

    /**
     * Worked out, MASK_MOBILE is 2|4|8 = 14 and MASK_ALL is 14|16|32 = 62. FLAG_SERVER_CONFIRM
     * sits in bit 29, outside MASK_ALL, so it can be OR-ed in without clashing with a network bit.
     */
    public static final int MASK_MOBILE = (HSSDownloadConstraints.FLAG_2G | HSSDownloadConstraints.FLAG_3G | HSSDownloadConstraints.FLAG_4G);
    public static final int MASK_ALL = (MASK_MOBILE | HSSDownloadConstraints.FLAG_WIFI | HSSDownloadConstraints.FLAG_ETHERNET);

    public static final int FLAG_SERVER_CONFIRM = 0x20000000;

    public final int mValue;

    public HSSDownloadConstraints(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }
}
