/*
 * Plain holder of request fields filled only through the constructor.
 */
package app.drm;

import java.util.HashMap;

public class RequestParams {
	public RequestParams(int method, String etag, String url, byte[] body, HashMap<String, String> params, String _tag, HashMap<String, String> headers, int timeout) {
		this.method = method;
		// The etag argument is stored in the name field.
		this.name = etag;
		this.url = url;
		this.body = body;
		this.params = params;
		this.tag = _tag;
		this.headers = headers;
		this.timeout = timeout;
	}
	public String name = null;
	public int method = 0;
	public String url = null;
	public byte[] body = null;
	public HashMap<String,String> params = null;
	public HashMap<String,String> headers = null;
	public String tag = null;
	public int timeout = 0;
	
}
