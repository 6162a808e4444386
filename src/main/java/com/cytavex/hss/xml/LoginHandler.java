/*
 * Collects an identity's external id and a map of key ids to key text from a login response, on
 * top of the parent's status and action parsing. The start tag of a key records its id. The
 * matching end tag then stores the text gathered since that start tag under that id.
 */
package com.cytavex.hss.xml;

import android.text.TextUtils;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginHandler extends ResponseStatusHandler {
    public String externalId = null;
    public HashMap<String, String> keys= new HashMap<String, String>();

    public String keyId = null;


    public LoginHandler() {
        super();
    }

    public String getExternalId() {
        return externalId;
    }

    public HashMap<String, String> getKeys() {
        return keys;
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // read the optional external id
        if (localName.equals("identity")) {
            if (!TextUtils.isEmpty(attributes.getValue("externalId"))) {
                externalId = attributes.getValue("externalId");
            }
        }
        else if (localName.equals("key")) {
            if (!TextUtils.isEmpty(attributes.getValue("id"))) {
                keyId = attributes.getValue("id");
            }
            else
                keyId = null;
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        if (localName.equals("key"))
        {
            if(keyId != null) {
                // A repeated id replaces the earlier entry.
                keys.put(keyId, mSb.toString());
            }

        }

    }
}
