/*
 * Configures request handling by overriding DefaultRequestSettingsHandler hooks: existing files
 * are overridden, keeping data in memory can be switched at runtime, and cookies stay in an
 * in-memory store that saveCookies does not write anywhere.
 */
package com.cytavex.hss;

import android.content.Context;

import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;
import com.cytavex.tools.security.CryptoManager;

import org.apache.http.impl.client.BasicCookieStore;

public class HSSDefaultRequestSettings extends DefaultRequestSettingsHandler {
	
	public static final String COOKIE_FILE = "hss_default_cookies";
	
	public boolean keepInMemory = true;

	/**
	 * The cookie store is assigned after the super constructor, so any store the base class put in
	 * mBasicCookieStore is replaced.
	 */
	public HSSDefaultRequestSettings(Context context, int maxConcurrentRequests) {
		super(context, maxConcurrentRequests);

		CryptoManager.getInstance();
		// cookies are kept in an in-memory store
		mBasicCookieStore = new BasicCookieStore();
	}
	
	@Override
	public String getDataDirPath() {
		return "";
	}
	
	@Override
	public RequestFilePolicies getExistingFilePolicy() {
		return RequestFilePolicies.OVERRIDE;
	}
	
	@Override
	public boolean keepDataInMemory() {
		return keepInMemory;
	}
	
	/**
	 * Changes what keepDataInMemory returns from then on; the field starts as true.
	 */
	public void setKeepInMemory(boolean keepInMemory) {
		this.keepInMemory = keepInMemory;
	}
	
	@Override
	public boolean useCookieStore() {
		return true;
	}
	
	@Override
	public synchronized void saveCookies() {
		// do nothing here
	}
}
