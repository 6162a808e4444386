/*
 * SAX handler for a response that may carry an alert with a title, a message and up to two
 * buttons. Opening an alert element resets the working fields and sets inAlert. The title, message
 * and button elements are read only while that flag is set. Closing the alert clears the flag and
 * builds an HSSAlert from the collected values. Only the last alert in a response is kept.
 */
package com.cytavex.hss;

import com.cytavex.hss.data.HSSAlert;
import com.cytavex.hss.xml.ResponseStatusHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlertHandler extends ResponseStatusHandler
{
    public HSSAlert alert;

    /** tell if the current alert is currently being parsed */
    public boolean inAlert;

    public String title;
    public String message;

    public String button1Name;
    public String button2Name;
    public int button1Type;
    public int button2Type;


    public AlertHandler ()
    {
        alert = null;
        inAlert = false;
    }

    @Override
    public void endElement (String uri, String localname, String qname) throws SAXException
    {
        super.endElement (uri, localname, qname);

        // Title and message text comes from the inherited mSb buffer, trimmed. The same element
        // names outside an alert are ignored.
        if (inAlert && localname.equals ("title"))
            title = mSb.toString ().trim ();
        else if (inAlert && localname.equals ("message"))
            message = mSb.toString ().trim ();
        else if (localname.equals ("alert"))
        {
            // The alert is built even if some parts never appeared, so missing names and text stay
            // null and missing button types stay -1.
            inAlert = false;
            alert = new HSSAlert (title, message, button1Name, button2Name, button1Type, button2Type);
        }
    }

    public HSSAlert getAlert ()
    {
        return alert;
    }

    @Override
    public void startElement (String uri, String localname, String qname, Attributes attr) throws SAXException
    {
        super.startElement (uri, localname, qname, attr);

        if (localname.equals ("alert"))
        {
            inAlert = true;
            title = null;
            message = null;
            button1Name = null;
            button2Name = null;
            // The -1 types stay in place when a button has no type attribute or no button element
            // appears.
            button1Type = -1;
            button2Type = -1;
        }
        else if (inAlert && localname.equals ("button1"))
        {
            // A type that is present but not numeric makes parseInt throw.
            if (attr.getValue ("type") != null)
                button1Type = Integer.parseInt (attr.getValue ("type"));
            button1Name = attr.getValue ("name");
        }
        else if (inAlert && localname.equals ("button2"))
        {
            if (attr.getValue ("type") != null)
                button2Type = Integer.parseInt (attr.getValue ("type"));
            button2Name = attr.getValue ("name");
        }
    }
}
