package com.cytavex.hss.data;

/**
 * A URL the server hands out, with the md5 of the file it points at.
 */
public class URLInfo {
	private final String url;
	private final String md5;

	public URLInfo(String url, String md5) {
		this.url = url;
		this.md5 = md5;
	}
}
