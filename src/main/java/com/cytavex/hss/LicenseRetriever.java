package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.security.utils.Base64;

import java.util.HashMap;

/**
 * Helper class to retrieve the license for a PlayReady download
 */
public class LicenseRetriever implements ParameterRunnable
{
	public final HSSDownloadManager manager;

	public final byte[] drmData;

	public final HSSDownload download;

	// drm header used to build the challenge
	public byte[] wmdrmHeader;

	/**
	 * Constructor, takes the owning manager, the drm data and the download
	 *
	 * @param manager
	 * 		The owning manager
	 * @param drmData
	 * 		The drm data
	 * @param download
	 * 		The download
	 */
	public LicenseRetriever(HSSDownloadManager manager, byte[] drmData, HSSDownload download)
	{
		this.manager = manager;
		this.drmData = drmData;
		this.download = download;
		// The header starts as the drm data. The field is public and non-final, so it can be
		// replaced before run.
		this.wmdrmHeader = drmData;
	}

	@Override
	public void run(Object param)
	{
		BooleanRunnable completionHandler;

		final ParameterRunnable responseHandler;

		// Any non-null parameter is treated as a cancellation. Only run(null) builds and sends a
		// challenge. This path leaves licenseCompletionHandler untouched and omits the url entry
		// when no license url is set.
		if (param != null)
		{
			// the license request was canceled, report an error
			HSSDownloadError error =
				new HSSDownloadError(20,
									 "license request canceled by"
									 + " onDownloadLicenseChallengeReady"
				);
			// add license error info
			if (download.getPlayreadyLicenseUrl() != null)
			{
				error.addString("url", download.getPlayreadyLicenseUrl());
			}
			else if (download.getLicenseUrl() != null)
			{
				error.addString("url", download.getLicenseUrl());
			}

			error.addString("drm", "playready");
			if (download.getPlayreadyCustomData() != null)
			{
				error.addString("drm_custom_data", download.getPlayreadyCustomData());
			}
			else if (download.getLicenseCustomData() != null)
			{
				error.addString("drm_custom_data", download.getLicenseCustomData());
			}

			HSSDownloadManager.notifyDownloadError(manager, download, 8L, error);

			return;
		}

		if (wmdrmHeader != null)
		{
			// A null header is only logged. The challenge is still generated with it.
			HSSLog.d("HSSDownloadManager", "retrieveLicense runnable, has drm data");
		}
		else
		{
			HSSLog.w("HSSDownloadManager", "retrieveLicense runnable, no drm data available");
		}
		try
		{
			// generateChallenge fills this buffer with the license url read from the header. It is
			// used only when the download configures no license url.
			StringBuffer sLaURL = new StringBuffer();

			String customData = null;

			// if license custom data was set on the download
			if (download.getPlayreadyCustomData() != null && download.getPlayreadyCustomData().length() > 0)
			{
				// Empty strings are skipped, so an empty PlayReady value falls back to the generic
				// one. With neither set, null is passed. getBytes() uses the platform default
				// charset.
				customData = download.getPlayreadyCustomData();
			}
			else if (download.getLicenseCustomData() != null && download.getLicenseCustomData().length() > 0)
			{
				customData = download.getLicenseCustomData();
			}

			// generate the license challenge, the buffer receives the license url from the header
			String challenge = PK12DRMHandler.sharedInstance.generateChallenge(wmdrmHeader,
				customData != null ? customData.getBytes() : null, sLaURL);

			HashMap <String, String> requestHeaders = new HashMap<>();
			// These two are set first, so custom headers added below can replace them. The
			// download's user agent is put last and wins over any custom User-Agent.
			requestHeaders.put("Content-Type", "text/xml; charset=utf-8");
			requestHeaders.put("SOAPAction", "http://schemas" +
				".microsoft.com/DRM/2007/03/protocols/AcquireLicense"
			);

			// add custom headers
			if (download.getCustomHTTPHeaders() != null)
			{
				requestHeaders.putAll(download.getCustomHTTPHeaders());
			}

			// add user agent header
			if (download.getUserAgent() != null)
			{
				requestHeaders.put("User-Agent", download.getUserAgent());
			}

			// first try to use the configured PlayReady license url
			String finalLicenseUrl = download.getPlayreadyLicenseUrl();
			// Order is PlayReady url, then generic url, then the url from the header. An empty
			// string counts as absent.
			if (finalLicenseUrl == null || finalLicenseUrl.length() == 0)
			{
				// fall back to the generic license url
				finalLicenseUrl = download.getLicenseUrl();
			}

			if (finalLicenseUrl == null || finalLicenseUrl.length() == 0)
			{
				// use the one from the pr license parsing
				finalLicenseUrl = sLaURL.toString();
			}

			// create a response handler that will process the license we got
			responseHandler = new LicenseResponseHandler(this, finalLicenseUrl, challenge);

			HSSLog.d("HSSDownloadManager", "challenge is: " + challenge);
			if (wmdrmHeader == null)
			{
				HSSLog.w("HSSDownloadManager", "WMDRM header null");
			}
			else
			{
				HSSLog.d("HSSDownloadManager", "WMDRM header: " + Base64.encodeBytes(wmdrmHeader));
			}

			// create a handler that will be called when the license request is handled
			ParameterRunnable handler = new ParameterRunnable()
			{
				@Override
				public void run(Object param)
				{
					// The application's answer carries no Request, so the response handler accepts
					// it whenever the payload is non-null.
					Object[] payload = {param, null};
					responseHandler.run(payload);
				}
			};

			// first notify listeners that a license request is pending, to allow the
			// application to perform custom pre-processing or send request itself
			if (HSSAgent.notifyLicenseChallengeReady(0, challenge.getBytes(), null,
						   download.getMainUrl(), finalLicenseUrl, requestHeaders, handler
			))
			{
				// A true return means the application did not take the request over, so the
				// library sends it here.
				HSSDownloadRequest dlRequest = new HSSDownloadRequest(HSSDownloadRequest
																			  .RequestType.RequestTypeLicense, download, null
				);
				// make a request for the license
				synchronized (manager.pendingRequests)
				{
					// The request is added and its id is registered while the pendingRequests lock
					// is held. Other code locking the same map sees the id and its entry together.
					int requestId = manager.requestManager.addRequest("license", finalLicenseUrl, 1,
																challenge.getBytes(),
																0, requestHeaders
					);
					manager.pendingRequests.put(requestId, dlRequest);
					HSSLog.d("HSSDownloadManager", "launchLicenseForDownload " +
						download.getId() + ", license sent with request ID " +
						requestId
					);
				}
			}
			else // request handled by application
			{
				HSSLog.d("HSSDownloadManager", "license request handled by the application");
			}
		}
		catch (Exception e)
		{
			// Any exception from challenge generation or request setup ends here. The completion
			// handler is cleared before the error is reported.
			e.printStackTrace();
			// notify the pending license completion handler of the failure
			completionHandler = download.licenseCompletionHandler;
			if (completionHandler != null)
			{
				completionHandler.run(false);
				download.licenseCompletionHandler = null;
			}

			HSSDownloadError error =
				new HSSDownloadError(11,
									 "could not generate challenge"
				);
			// add license error info
			if (download.getPlayreadyLicenseUrl() != null)
			{
				error.addString("url", download.getPlayreadyLicenseUrl());
			}
			else if (download.getLicenseUrl() != null)
			{
				error.addString("url", download.getLicenseUrl());
			}
			// add exception description
			error.addString("nserror_description", e.getMessage());

			error.addString("drm", "playready");
			if (download.getPlayreadyCustomData() != null)
			{
				error.addString("drm_custom_data", download.getPlayreadyCustomData());
			}
			else if (download.getLicenseCustomData() != null)
			{
				error.addString("drm_custom_data", download.getLicenseCustomData());
			}
			HSSDownloadManager.notifyDownloadError(manager, download, 8L, error);
		}
	}
}
