package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.requests.Request;

/**
 * Handles the PlayReady license response received for a download
 */
public class LicenseResponseHandler implements ParameterRunnable
{
	// ref to owning retriever
	public final LicenseRetriever retriever;

	/**
	 * Last-resort value for the "url" entry of error reports, used only when the download has
	 * neither a PlayReady nor a generic license url.
	 */
	public final String licenseUrl;

	public final String challenge;

	/**
	 * Constructor, takes the owning license retriever, as well as the url and drm challenge used
	 * for the request, for error reporting
	 *
	 * @param retriever
	 * 		The owning license retriever
	 * @param url
	 * 		The url from which the license would be fetched
	 * @param drmChallenge
	 * 		The drm challenge used for the request
	 */
	public LicenseResponseHandler(LicenseRetriever retriever, String url, String drmChallenge)
	{
		this.retriever = retriever;
		this.licenseUrl = url;
		this.challenge = drmChallenge;
	}

	// method called when a playReady response was received
	@Override
	public void run(Object param)
	{
		HSSLog.i("HSSDownloadManager", "got PR response");
		// The parameter must be a two-element array: the license payload bytes, then the Request.
		// The Request is null when the application answered the challenge itself. Any other shape
		// fails on the casts.
		Object[] p = (Object[]) param;

		byte[] payload = (byte[]) p[0];
		Request request = (Request) p[1];

		// if request was ok
		if (payload != null && (request == null || request.getStatusCode() < 400))
		{
			// A null request counts as success, so then only a non-null payload matters. A payload
			// with an HTTP status of 400 or above goes to the failure branch below.
			try
			{
				HSSDownloadManager.processLicense(retriever.manager, retriever.download, payload, request);
			}
			catch (Exception e)
			{
				HSSLog.e("HSSDownloadManager", "exception in process PR license for download");
				e.printStackTrace();
				// Url entry order is the PlayReady license url, then the generic license url, then
				// the url this handler was built with.
				HSSDownloadError error =
					new HSSDownloadError(12, "an exception occurred");
				// add license error info
				if (retriever.download.getPlayreadyLicenseUrl() != null)
				{
					error.addString("url", retriever.download.getPlayreadyLicenseUrl());
				}
				else if (retriever.download.getLicenseUrl() != null)
				{
					error.addString("url", retriever.download.getLicenseUrl());
				}
				else
				{
					error.addString("url", licenseUrl);
				}
				// add drm challenge
				error.addString("drm_challenge", challenge);
				// add license response
				error.addPayload(payload);
				// add request info
				error.addRequest(request);
				// add exception description
				error.addString("nserror_description", e.getMessage());
				error.addString("drm", "playready");
				// if license custom data was set on the download
				if (retriever.download.getPlayreadyCustomData() != null)
				{
					error.addString("drm_custom_data", retriever.download.getPlayreadyCustomData());
				}
				else if (retriever.download.getLicenseCustomData() != null)
				{
					error.addString("drm_custom_data", retriever.download.getLicenseCustomData());
				}

				// notify the pending license completion handler of the failure
				BooleanRunnable completionHandler = retriever.download.licenseCompletionHandler;
				// The completion handler is run once with false and then cleared, so no later path
				// can report to it again.
				if (completionHandler != null)
				{
					completionHandler.run(false);
					retriever.download.licenseCompletionHandler = null;
				}

				HSSDownloadManager.notifyDownloadError(retriever.manager, retriever.download, 8L, error);
			}
		}
		else // request failed
		{
			// notify the pending license completion handler of the failure
			BooleanRunnable completionHandler = retriever.download.licenseCompletionHandler;
			// Here the completion handler is told before the error is built, whereas the exception
			// branch builds the error first.
			if (completionHandler != null)
			{
				completionHandler.run(false);
				retriever.download.licenseCompletionHandler = null;
			}

			HSSDownloadError error = new HSSDownloadError(20, "license request failed");
			// add license error info
			if (retriever.download.getPlayreadyLicenseUrl() != null)
			{
				error.addString("url", retriever.download.getPlayreadyLicenseUrl());
			}
			else if (retriever.download.getLicenseUrl() != null)
			{
				error.addString("url", retriever.download.getLicenseUrl());
			}
			else
			{
				error.addString("url", licenseUrl);
			}
			// add drm challenge
			error.addString("drm_challenge", challenge);
			// add license response
			error.addPayload(payload);
			// add request info
			error.addRequest(request);

			error.addString("drm", "playready");
			if (retriever.download.getPlayreadyCustomData() != null)
			{
				error.addString("drm_custom_data", retriever.download.getPlayreadyCustomData());
			}
			else if (retriever.download.getLicenseCustomData() != null)
			{
				error.addString("drm_custom_data", retriever.download.getLicenseCustomData());
			}
			HSSDownloadManager.notifyDownloadError(retriever.manager, retriever.download, 8L, error);
		}
	}
}
