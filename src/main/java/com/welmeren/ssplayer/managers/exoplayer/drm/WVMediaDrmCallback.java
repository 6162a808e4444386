/*
 * Sends Widevine provisioning and license requests as OkHttp POSTs and hands the raw response
 * bytes back to the DRM session. A key request goes to the URL the request carries, or otherwise
 * to a stored license URL that setLicenseUrl replaces. Key IDs from the DASH parser are kept in a
 * key request object. A transport failure or non-success status becomes a
 * MediaDrmCallbackException.
 */
package com.welmeren.ssplayer.managers.exoplayer.drm;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.welmeren.ssplayer.drm.VualtoKeyRequest;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WVMediaDrmCallback implements MediaDrmCallback
{

	private final OkHttpClient httpClient;
	private String licenseUrl = "http://widevine-proxy.drm.technology/proxy";
	private final VualtoKeyRequest keyRequest;

	public WVMediaDrmCallback(OkHttpClient httpClient)
	{
		this.httpClient = httpClient;
		keyRequest = new VualtoKeyRequest();
	}

	@Override
	public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
		// The signed request data goes in the query string, decoded with the platform default
		// charset, and the POST body is empty.
		return executeRequest(request.getDefaultUrl() + "&signedRequest=" + new String(request.getData()),
		  RequestBody.create(null, new byte[]{}));
	}

	@Override
	public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
		String url = request.getLicenseServerUrl();
		// isEmpty covers both null and "", so a URL carried by the request takes precedence and
		// the field is only a fallback.
		if (TextUtils.isEmpty(url)) {
			url = licenseUrl;
		}

		return executeRequest(url,
		  RequestBody.create(MediaType.parse("application/octet-stream"), request.getData()));
	}

	private byte[] executeRequest(String url, RequestBody requestBody) throws MediaDrmCallbackException
	{
		try {
			Response response = httpClient.newCall(new Request.Builder()
			  .url(url)
			  .post(requestBody)
			  .build())
			  .execute();
			// The response is closed before throwing so its connection is released; for example, a
			// 403 becomes IOException "HTTP 403".
			if (!response.isSuccessful()) {
				response.close();
				throw new IOException("HTTP " + response.code());
			}
			// bytes() reads the whole body into memory and closes it.
			return response.body()
			  .bytes();
		} catch (IOException e) {
			// Wraps the failure with the URL as both data spec and URI, no response headers and
			// zero bytes loaded.
			throw new MediaDrmCallbackException(new DataSpec(Uri.parse(url)), Uri.parse(url), Collections.emptyMap(), 0, e);
		}
	}

	void storeKeyId(String keyId) {
		keyRequest.setKeyId(keyId);
	}

	public void setLicenseUrl(String licenseUrl) {
		this.licenseUrl = licenseUrl;
	}
}
