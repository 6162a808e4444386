/*
 * Processes the reply to a Widevine license or provisioning request made by
 * WidevineChallengeGenerator. The parameter is an array holding the reply bytes and the Request;
 * the Request is null when the application delivered the reply. A provisioning reply, marked by a
 * null session id, is handed to MediaDrm and the download resumes. A license reply is fed to the
 * session, its key ids are checked against the PSSH, and its status must allow play and
 * persistence before rights are stored, the keyset is saved and the license is finished. Every
 * failure reports false to the completion handler and fails the download; the session is closed
 * and MediaDrm released at the end.
 */
package com.cytavex.hss;

import app.drm.WidevineDrmHelper;
import app.drm.WidevineKeysetStore;

import android.media.MediaDrm;
import android.os.Build;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.Base64;

import java.util.HashMap;

/***
 * Handles the widevine license or provisioning response of a download.
 * A provisioning response is given to the media drm and the download continues,
 * a license response is checked and its rights are stored on the download.
 * In case of error, it fails the download.
 */
class WidevineLicenseResponseHandler implements ParameterRunnable {

	private final MediaDrm drm;
	/**
	 * Null when no session could be opened, which marks the reply as a provisioning response.
	 */
	private final byte[] sessionId;
	private final WidevineChallengeGenerator challengeGenerator;
	/**
	 * A HSSDownloadManager.KeyIdCollector on API 23 and above, otherwise null; it is typed Object
	 * and cast only inside the version check.
	 */
	private final Object keyIdCollector;

	public WidevineLicenseResponseHandler(WidevineChallengeGenerator challengeGenerator, byte[] sessionId, MediaDrm drm, Object keyIdCollector) {
		this.challengeGenerator = challengeGenerator;
		this.sessionId = sessionId;
		this.drm = drm;
		this.keyIdCollector = keyIdCollector;
	}

	@Override
	public void run(Object parameter) {
		Object[] result = (Object[]) parameter;
		byte[] reply = (byte[]) result[0];
		Request req = (Request) result[1];
		// A reply counts as success only if it is present and, when a Request is known, its status
		// is below 300. A 404 status or a null reply goes to the failure branch.
		if (reply != null && (req == null || req.getStatusCode() < 300)) {
			try {
				if (sessionId == null) {
					// provisioning
					HSSLog.d("HSSDownloadManager", "widevine, received provision response");
					// A provisioning reply has no session to close, so MediaDrm is released here
					// and the method returns before the shared cleanup at the end.
					drm.provideProvisionResponse(reply);
					WidevineDrmHelper.getInstance().releaseMediaDrm(drm);
					challengeGenerator.download.clearCurrent(64L);
					// automatically continue
					HSSDownloadManager.resumeAfterProvisioning(challengeGenerator.manager, challengeGenerator.download);
					return;
				}
				// licensing
				HSSLog.d("HSSDownloadManager", "got license for download " + challengeGenerator.download.getId() + " with widevine session: " + Base64.encodeBytes(sessionId));
				// For an offline key request, provideKeyResponse returns the keyset id; it is
				// later base64-encoded into the rights and saved with the PSSH.
				byte[] result2 = drm.provideKeyResponse(sessionId, reply);
				// Logging failures are ignored so they cannot fail an otherwise valid license.
				try {
					HSSLog.d("HSSDownloadManager", "result of widevine provideKeyResponse: " + Base64.encodeBytes(result2) + " for download " + challengeGenerator.download.getId());
				} catch (Exception e) {
					// ignore
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keyIdCollector != null) {
					// wait for key ids
					HSSDownloadManager.KeyIdCollector collector = (HSSDownloadManager.KeyIdCollector) keyIdCollector;
					HSSLog.d("HSSDownloadManager", "widevine: wait for KID");
					// Waits on the collector that the key status listener fills; that listener was
					// registered when the request was made.
					collector.waitForKeyIds();
					HSSLog.d("HSSDownloadManager", "widevine: got KID(s): " + (collector.keyIds != null ? collector.keyIds.size() : "none"));
					HSSLog.d("HSSDownloadManager", "widevine: pssh is: " + Base64.encodeBytes(challengeGenerator.headerData));
					boolean kidMatches = false;
					// Each key id is looked up in the PSSH. A -1 result or an exception skips the
					// id, and any single hit sets kidMatches.
					for (byte[] oneKid : collector.keyIds) {
						HSSLog.d("HSSDownloadManager", "widevine: one KID is: " + Base64.encodeBytes(oneKid));
						try {
							int result3 = HSSDownloadManager.matchKidInPssh(challengeGenerator.manager, challengeGenerator.headerData, oneKid);
							if (result3 == -1) {
								continue;
							}
							HSSLog.d("HSSDownloadManager", "widevine: found kid in license inside PSSH");
						} catch (Exception e) {
							e.printStackTrace();
							HSSLog.e("HSSDownloadManager", "exception when processing kid");
							continue;
						}
						// only a kid found in the PSSH counts as a match
						kidMatches = true;
					}
					// The license fails only when key ids were reported and none of them matched,
					// so an empty key id list passes. Example: ids A and B, neither in the PSSH,
					// fail the download with reason 21.
					if (!kidMatches && collector.keyIds.size() > 0) {
						HSSLog.d("HSSDownloadManager", "widevine: KID not found in license");
						if (challengeGenerator.download.licenseCompletionHandler != null) {
							challengeGenerator.download.licenseCompletionHandler.run(false);
							challengeGenerator.download.licenseCompletionHandler = null;
						}
						HSSDownloadError downloadError = new HSSDownloadError(21, "received widevine license is for a different content");
						downloadError.addString("drm", "widevine");
						if (challengeGenerator.download.getWidevineLicenseUrl() != null) {
							downloadError.addString("url", challengeGenerator.download.getWidevineLicenseUrl());
						} else if (challengeGenerator.download.getLicenseUrl() != null) {
							downloadError.addString("url", challengeGenerator.download.getLicenseUrl());
						}
						if (challengeGenerator.download.getWidevineCustomData() != null) {
							downloadError.addString("drm_custom_data", challengeGenerator.download.getWidevineCustomData());
						} else if (challengeGenerator.download.getLicenseCustomData() != null) {
							downloadError.addString("drm_custom_data", challengeGenerator.download.getLicenseCustomData());
						}
						downloadError.addPayload(reply);
						downloadError.addRequest(req);
						HSSDownloadManager.failDownload(challengeGenerator.manager, challengeGenerator.download, 8L, downloadError);
						// This branch closes the session and releases MediaDrm itself, then
						// returns, so the shared cleanup at the end does not run a second time.
						try {
							HSSLog.d("HSSDownloadManager", "close widevine session" + " for download " + challengeGenerator.download.getId());
							drm.closeSession(sessionId);
						} catch (Exception e) {
							// ignore
						}
						WidevineDrmHelper.getInstance().releaseMediaDrm(drm);
						return;
					}
				}
				String expirationRemaining = null;
				String playbackDurationRemaining = null;
				String playAllowed = null;
				String renewAllowed = null;
				String persistAllowed = null;
				String licenseType = null;
				String renewUrl = null;
				// queryKeyStatus returns the license properties as strings; only the named keys
				// are read, and every entry is logged.
				HashMap<String, String> licenseInfo = drm.queryKeyStatus(sessionId);
				playbackDurationRemaining = licenseInfo.get("PlaybackDurationRemaining");
				playAllowed = licenseInfo.get("PlayAllowed");
				renewAllowed = licenseInfo.get("RenewAllowed");
				expirationRemaining = licenseInfo.get("LicenseDurationRemaining");
				licenseType = licenseInfo.get("LicenseType");
				persistAllowed = licenseInfo.get("PersistAllowed");
				renewUrl = licenseInfo.get("RenewalServerUrl");
				for (String k : licenseInfo.keySet()) {
					HSSLog.d("HSSDownloadManager", "widevine_" + k + ": " + licenseInfo.get(k));
				}
				// The license is accepted only with a keyset id and with PlayAllowed and
				// PersistAllowed both equal to true, ignoring case; a missing property rejects it.
				boolean proceed = result2 != null && playAllowed != null && playAllowed.equalsIgnoreCase("true");
				if (proceed) {
					// check persistent
					if (persistAllowed == null) {
						proceed = false;
					} else if (!persistAllowed.equalsIgnoreCase("true")) {
						proceed = false;
					}
				}
				long expirySeconds = -1;
				long expiryEpochTime = -1;
				if (proceed) {
					// check license validity
					if (playbackDurationRemaining != null) {
						// fails on a malformed value
						Long.parseLong(playbackDurationRemaining);
					}
					if (expirationRemaining != null) {
						expirySeconds = Long.parseLong(expirationRemaining);
						// A negative duration or Long.MAX_VALUE is treated as no limit and becomes
						// -1.
						if (expirySeconds < 0 || expirySeconds == Long.MAX_VALUE) {
							expirySeconds = -1;
						}
					}
					long now = System.currentTimeMillis();
					// Only a positive duration sets a date, so zero also leaves expiryEpochTime at
					// -1. Example: 86400 seconds gives now + 86,400,000 ms.
					if (expirySeconds > 0) {
						// set expiration date
						expiryEpochTime = now + (expirySeconds * 1000);
					}
					// The rights hold the expiry time, the base64 keyset id and a flag for whether
					// a playback duration was present; the parsed playback duration itself is not
					// kept.
					HSSDownloadRights rights = new HSSDownloadRights(-1, -1, expiryEpochTime, Base64.encodeBytes(result2), playbackDurationRemaining != null);
					challengeGenerator.download.setRights(rights);
					HSSLog.d("HSSDownloadManager", "widevine license retrieved:\n" + rights.toString());
					// update offline rights
					challengeGenerator.manager.refreshRights();
					// The keyset is saved against the PSSH with the same expiry computation, or -1
					// when there is no expiry.
					WidevineKeysetStore.savePssh(challengeGenerator.headerData, result2, now, expirySeconds > 0 ? (expirySeconds * 1000) + now : -1);
					challengeGenerator.download.setInstalledProtectionType(5);
					challengeGenerator.download.setProperty(8192L);
					challengeGenerator.download.clearCurrent(64L);
					// Exceptions from the application's success handler are logged and swallowed
					// so finishLicense still runs; the handler is then cleared so it fires only
					// once.
					if (challengeGenerator.download.licenseCompletionHandler != null) {
						try {
							challengeGenerator.download.licenseCompletionHandler.run(true);
						} catch (Exception e) {
							e.printStackTrace();
							HSSLog.e("HSSDownloadManager", "exception in download.licenseCompletionHandler: " + e.getMessage());
						}
						challengeGenerator.download.licenseCompletionHandler = null;
					}
					challengeGenerator.manager.finishLicense(challengeGenerator.download);
				} else {
					// notify
					HSSLog.w("HSSDownloadManager", "invalid widevine license retrieved");
					if (challengeGenerator.download.licenseCompletionHandler != null) {
						challengeGenerator.download.licenseCompletionHandler.run(false);
						challengeGenerator.download.licenseCompletionHandler = null;
					}
					// Reason 12 is shared with the exception branch below; here the reply is
					// attached as raw bytes.
					HSSDownloadError downloadError = new HSSDownloadError(12, "license is not valid or not persistent");
					downloadError.addString("drm", "widevine");
					if (challengeGenerator.download.getWidevineLicenseUrl() != null) {
						downloadError.addString("url", challengeGenerator.download.getWidevineLicenseUrl());
					} else if (challengeGenerator.download.getLicenseUrl() != null) {
						downloadError.addString("url", challengeGenerator.download.getLicenseUrl());
					}
					if (challengeGenerator.download.getWidevineCustomData() != null) {
						downloadError.addString("drm_custom_data", challengeGenerator.download.getWidevineCustomData());
					} else if (challengeGenerator.download.getLicenseCustomData() != null) {
						downloadError.addString("drm_custom_data", challengeGenerator.download.getLicenseCustomData());
					}
					downloadError.addPayload(reply);
					downloadError.addRequest(req);
					HSSDownloadManager.failDownload(challengeGenerator.manager, challengeGenerator.download, 8L, downloadError);
				}
			} catch (Exception e) {
				// Exceptions reaching here include a malformed duration property and failures in
				// provideKeyResponse or queryKeyStatus. Unlike the other branches, the payload is
				// attached base64-encoded.
				e.printStackTrace();
				HSSLog.e("HSSDownloadManager", "invalid widevine license received for download " + challengeGenerator.download.getId());
				try {
					HSSLog.e("HSSDownloadManager", "received license was: " + Base64.encodeBytes(reply));
				} catch (Exception ee) {
					HSSLog.e("HSSDownloadManager", "received license was (base64 encoded): " + Base64.encodeBytes(reply));
				}
				if (challengeGenerator.download.licenseCompletionHandler != null) {
					challengeGenerator.download.licenseCompletionHandler.run(false);
					challengeGenerator.download.licenseCompletionHandler = null;
				}
				String description = "an exception occurred: " + e.getMessage();
				HSSDownloadError downloadError = new HSSDownloadError(12, description);
				downloadError.addString("drm", "widevine");
				if (challengeGenerator.download.getWidevineLicenseUrl() != null) {
					downloadError.addString("url", challengeGenerator.download.getWidevineLicenseUrl());
				} else if (challengeGenerator.download.getLicenseUrl() != null) {
					downloadError.addString("url", challengeGenerator.download.getLicenseUrl());
				}
				if (challengeGenerator.download.getWidevineCustomData() != null) {
					downloadError.addString("drm_custom_data", challengeGenerator.download.getWidevineCustomData());
				} else if (challengeGenerator.download.getLicenseCustomData() != null) {
					downloadError.addString("drm_custom_data", challengeGenerator.download.getLicenseCustomData());
				}
				downloadError.addString("nserror_description", e.getMessage());
				downloadError.addPayload(Base64.encodeBytesToBytes(reply));
				downloadError.addRequest(req);
				HSSDownloadManager.failDownload(challengeGenerator.manager, challengeGenerator.download, 8L, downloadError);
			}
		} else {
			// Without a usable reply the failure reason is 20 for a license and 15 for
			// provisioning; a null Request or one named license counts as a license. Example: a
			// failed request named provision gives reason 15.
			int failReason = 20;
			String type = "license";
			if (req != null && req.getName() != null && !req.getName().equals("license")) {
				type = "provisioning";
			}
			HSSLog.e("HSSDownloadManager", "no response or error when retrieving a widevine " + type + " for download " + challengeGenerator.download.getId());
			if (challengeGenerator.download.licenseCompletionHandler != null) {
				challengeGenerator.download.licenseCompletionHandler.run(false);
				challengeGenerator.download.licenseCompletionHandler = null;
			}
			if (type.equals("provisioning")) {
				failReason = 15;
			}
			HSSDownloadError downloadError = new HSSDownloadError(failReason);
			downloadError.addString("drm", "widevine");
			if (challengeGenerator.download.getWidevineLicenseUrl() != null) {
				downloadError.addString("url", challengeGenerator.download.getWidevineLicenseUrl());
			} else if (challengeGenerator.download.getLicenseUrl() != null) {
				downloadError.addString("url", challengeGenerator.download.getLicenseUrl());
			}
			if (challengeGenerator.download.getWidevineCustomData() != null) {
				downloadError.addString("drm_custom_data", challengeGenerator.download.getWidevineCustomData());
			} else if (challengeGenerator.download.getLicenseCustomData() != null) {
				downloadError.addString("drm_custom_data", challengeGenerator.download.getLicenseCustomData());
			}
			downloadError.addPayload(reply);
			downloadError.addRequest(req);
			HSSDownloadManager.failDownload(challengeGenerator.manager, challengeGenerator.download, 8L, downloadError);
		}
		// Cleanup runs after the success, rejection, exception and no-reply outcomes. Close errors
		// are ignored so MediaDrm is still released.
		if (sessionId != null) {
			try {
				HSSLog.d("HSSDownloadManager", "close widevine session" + " for download " + challengeGenerator.download.getId());
				drm.closeSession(sessionId);
			} catch (Exception e) {
				// ignore
			}
		}
		WidevineDrmHelper.getInstance().releaseMediaDrm(drm);
	}
}
