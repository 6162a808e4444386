/*
 * Builds XML request bodies: a fixed lgyrequest root holding one named action element with param
 * children.
 */
package app.drm;

import java.util.HashMap;
import java.util.Map;


public class XmlRequestBuilder {

	/**
	 * Plain params become name and value attributes, and cdataParams become CDATA text; either map
	 * may be null and is then skipped. HashMap iteration order is unspecified, so the order of the
	 * param elements can vary.
	 */
	public byte[] buildRequestXml(String action, HashMap<String, String> params, HashMap<String, String> cdataParams) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<lgyrequest module=\"CM/HSS\">");

		buffer.append(String.format("\n\t<action name=\"%1$s\">", action));

		if (params != null) {
			for (Map.Entry<String, String> p : params.entrySet())
				buffer.append(String.format("\n\t\t<param name=\"%1$s\" value=\"%2$s\"/>", p.getKey(), p.getValue()));
		}

		if (cdataParams != null) {
			for (Map.Entry<String, String> p : cdataParams.entrySet())
				buffer.append(String.format("\n\t\t<param name=\"%1$s\"><![CDATA[%2$s]]></param>", p.getKey(), p.getValue()));
		}

		buffer.append("\n\t</action>").append("\n</lgyrequest>");

		// The string is turned into bytes with getBytes(), which uses the platform default
		// charset.
		return buffer.toString().getBytes();
	}


	/**
	 * Example: (3, "arm", "k") builds the action getLibUrl with params id="3" and name="arm", plus
	 * a CDATA param key holding "k".
	 */
	public byte[] buildLibUrlRequest(int platformId, String platformName, String last) {
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> cdataParams = new HashMap<String, String>();

		params.put("id", String.valueOf(platformId));
		params.put("name", platformName);

		cdataParams.put("key", last);

		return buildRequestXml("getLibUrl", params, cdataParams);
	}

}
