/*
 * Reads a content url, its optional md5 and a license url from a response; after parsing,
 * getUrlInfo pairs the url with the md5. Element text comes from the parent's buffer, which
 * restarts at each start tag.
 */
package com.cytavex.hss.xml;

import com.cytavex.hss.data.URLInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *
 * Class for DRM Drm XOs urls
 *
 */
public class URLHandler extends ResponseStatusHandler {

    public String url;
    public String laUrl;

    public String md5;

    public URLHandler() {
        super();
    }

    public String getUrl() {
        return url;
    }

    public String getMD5() {
        return md5;
    }

    public String getLAUrl() {
        return laUrl;
    }


    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);

        // read the optional md5
        if (localName.equals("file")) {
            // Each file element with an md5 attribute overwrites the previous value.
            if (attributes.getValue("md5") != null)
            {
                md5 = attributes.getValue("md5");
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        if(localName.equals("file") || localName.equals("url")) {
            // Only the first file or url element to close sets url; later ones are ignored.
            if(url == null) {
                url = mSb.toString().trim();
            }
        }
        else if (localName.equals("license")) {
            // If several license elements appear, the last one wins.
            laUrl = mSb.toString().trim();
        }
    }

    public URLInfo getUrlInfo() {
        return new URLInfo(url, md5);
    }
}
