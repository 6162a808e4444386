/*
 * Carries the content of a dialog: a title, a message and up to two buttons, each with a label and
 * an action type such as BUTTON_TYPE_OK or BUTTON_TYPE_QUIT.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

public class HSSAlert implements Serializable
{
    public static final long serialVersionUID = 7964841947829814260L;

    public final static int BUTTON_TYPE_OK = 0;
    public final static int BUTTON_TYPE_QUIT = 1;

    public String mTitle;
    public String mMessage;
    public String mButton1Name = null;
    public String mButton2Name = null;
    /**
     * The button types are plain ints, so the constructor stores any value it is given, not only
     * the two constants above. The button names may be null.
     */
    public int mButton1Type;
    public int mButton2Type;

    public HSSAlert(String title, String message, String button1Name, String button2Name,
            int button1Type, int button2Type)
    {
        mTitle = title;
        mMessage = message;
        mButton1Name = button1Name;
        mButton2Name = button2Name;
        mButton1Type = button1Type;
        mButton2Type = button2Type;
    }

    public String getButton1Name() { return mButton1Name; }
    public int getButton1Type() { return mButton1Type; }
    public String getButton2Name() { return mButton2Name; }
    public int getButton2Type() { return mButton2Type; }
    public String getMessage() { return mMessage; }
    public String getTitle() { return mTitle; }
}
