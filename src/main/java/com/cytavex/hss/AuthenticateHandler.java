/*
 * SAX handler for an authenticate response that gathers URLs, two integer flags and a map of
 * custom items. Each item element's name attribute is kept at startElement and paired with the
 * element's text in the inherited mSb at endElement, so the name must be read before the text is
 * stored. The cu element gives one pair of URLs. The identifyCu element gives another pair plus
 * the flags.
 */
package com.cytavex.hss;

import android.text.TextUtils;

import com.cytavex.hss.xml.ResponseStatusHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Authenticate response SAX XML handler
 */
public class AuthenticateHandler extends ResponseStatusHandler
{
    /** identifyCu constraint */
    public int cuIFlag;
    /** identifyCu sConstraint */
    public int cuISFlag;

    public String cuUrl;
    public String cuSUrl;

    public String cuIUrl;
    public String cuISUrl;

    /**
     * Created in the constructor, so getCustoms never returns null even when the response has no
     * items.
     */
    public HashMap<String, String> customs;

    /** item name */
    public String customName;

    public AuthenticateHandler ()
    {
        super ();
        customs = new HashMap<String, String> ();
    }

    @Override
    public void endElement (String uri, String name, String qname) throws SAXException
    {
        super.endElement (uri, name, qname);

        if (name.equals ("item"))
            customs.put (customName, mSb.toString ());
    }

    public int getCuIFlag ()
    {
        return cuIFlag;
    }

    public int getCuISFlag ()
    {
        return cuISFlag;
    }

    public String getCuISUrl ()
    {
        return cuISUrl;
    }

    public String getCuIUrl ()
    {
        return cuIUrl;
    }

    public String getCuSUrl ()
    {
        return cuSUrl;
    }

    public String getCuUrl ()
    {
        return cuUrl;
    }

    public HashMap<String, String> getCustoms ()
    {
        return customs;
    }

    @Override
    public void startElement (String uri, String name, String qname, Attributes attrs) throws SAXException
    {
        super.startElement (uri, name, qname, attrs);

        if (name.equals ("item"))
            customName = attrs.getValue ("name");
        else if (name.equals ("cu"))
        {
            // Attributes that are absent leave these fields null.
            cuUrl = attrs.getValue ("url");
            cuSUrl = attrs.getValue ("sUrl");
        }
        else if (name.equals ("identifyCu"))
        {
            cuIUrl = attrs.getValue ("url");
            cuISUrl = attrs.getValue ("sUrl");

            // The flags are parsed only when the attribute is non-empty, so an absent or empty
            // constraint leaves the flag at its default of 0. For example, constraint="" keeps 0
            // and constraint="3" sets 3. A non-numeric value makes parseInt throw.
            if (!TextUtils.isEmpty (attrs.getValue ("constraint")))
                cuIFlag = Integer.parseInt (attrs.getValue ("constraint"));
            if (!TextUtils.isEmpty (attrs.getValue ("sConstraint")))
                cuISFlag = Integer.parseInt (attrs.getValue ("sConstraint"));
        }
    }
}
