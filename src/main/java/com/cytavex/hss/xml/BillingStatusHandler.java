/*
 * Tracks the billing status of a purchase while a SAX parse runs, on top of the parent handler's
 * response status and action handling; callers read getBillingStatus after parsing ends.
 */
package com.cytavex.hss.xml;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class to handle billing status while processing xml response
 *
 */
public class BillingStatusHandler extends ResponseStatusHandler {
    public final static int PURCHASE_ARTICLE_BILLING_ON_GOING = 1;
    public final static int PURCHASE_ARTICLE_BILLING_DONE     = 2;
    public final static int PURCHASE_ARTICLE_BILLING_FAILED   = 3;

    /**
     * Stays at the on-going value unless a purchaseArticle element carries a non-empty
     * billingStatus attribute.
     */
    public int billingStatus   = PURCHASE_ARTICLE_BILLING_ON_GOING;

    public BillingStatusHandler() {
        super();
    }

    /**
     * Return the billing status stored
     * @return the current billing status
     */
    public int getBillingStatus(){
        return billingStatus;
    }


    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (localName.equals("purchaseArticle")) {
            // Any integer is stored as it is, not only the three constants above; a non-numeric
            // value makes parseInt throw NumberFormatException.
            if(!TextUtils.isEmpty(attributes.getValue("billingStatus")))
                this.billingStatus = Integer.parseInt(attributes.getValue("billingStatus"));
        }
    }
}
