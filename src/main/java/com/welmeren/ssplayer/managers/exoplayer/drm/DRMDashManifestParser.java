/*
 * DASH manifest parser that checks each ContentProtection element and passes its cenc:default_KID
 * attribute to the Widevine callback, then lets the stock parser build the scheme data as usual.
 */
package com.welmeren.ssplayer.managers.exoplayer.drm;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DRMDashManifestParser extends DashManifestParser {
    private final WVMediaDrmCallback drmCallback;

    public DRMDashManifestParser(WVMediaDrmCallback drmCallback) {
        this.drmCallback = drmCallback;
    }

    @Override
    protected Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xpp) throws XmlPullParserException, IOException {
        String schemeIdUri = xpp.getAttributeValue(null, "value");
        // The match is exact and case-sensitive, so only a value of "cenc" counts.
        if (schemeIdUri != null && schemeIdUri.equals("cenc")) {
            String defaultKid = xpp.getAttributeValue(null, "cenc:default_KID");
            // Each matching element overwrites the stored key ID, and a missing attribute stores
            // null.
            drmCallback.storeKeyId(defaultKid);
        }

        // The base parser's result is returned unchanged, so capturing the key ID does not alter
        // what the player receives.
        return super.parseContentProtection(xpp);
    }
}
