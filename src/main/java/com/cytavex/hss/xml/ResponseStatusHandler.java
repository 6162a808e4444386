/*
 * Base SAX handler that buffers element text and picks out the response status number and the
 * action name; subclasses call these start and end methods first and then read mSb for their own
 * elements.
 */
package com.cytavex.hss.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ResponseStatusHandler extends DefaultHandler implements DTD {
    public StringBuilder mSb = new StringBuilder();
    public int responseStatus;
    public String action;

    public ResponseStatusHandler() {
        super();
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getAction() {
        return action;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        // Text may arrive in several chunks for one element, so it is appended rather than
        // assigned.
        mSb.append(ch, start, length);
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {

        // clear the stringbuilder for each new element
        mSb.delete(0, mSb.length());
        if (localName.equals("action") && attributes.getValue("name") != null) {
            action = attributes.getValue("name");
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        // A respstatus whose trimmed text is not an integer makes parseInt throw
        // NumberFormatException.
        if (localName.equals("respstatus")) {
            // we have the response status
            responseStatus = Integer.parseInt(mSb.toString().trim());
        }
    }
}
