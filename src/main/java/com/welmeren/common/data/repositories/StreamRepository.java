/*
 * Requests stream, tokenized-stream and download descriptors from StreamDataSource and signs each
 * request with a timestamp and a hash derived from the caller's token. getTokenTimestamp returns a
 * time two hours ahead in epoch seconds. generateToken hashes the token, that timestamp and a
 * configured string resource with Utils.md5Hex, so both values must come from the same call to
 * match. The user id is read from the account's shared preferences, and the signed requests carry
 * the platform label "android".
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * The repository for fetching streams and downloads.
 */

public class StreamRepository {

    private StreamDataSource streamDataSource;
    private ResourceProvider resourceProvider;
    private AccountDataSource accountDataSource;


    public StreamRepository(StreamDataSource streamDataSource, ResourceProvider resourceProvider,
                            AccountDataSource accountDataSource) {
        this.streamDataSource = streamDataSource;
        this.resourceProvider = resourceProvider;
        this.accountDataSource = accountDataSource;
    }

    /**
     * The timestamp and hash are computed once, when the Observable is built rather than when it
     * is subscribed, so resubscribing reuses them; the entitlements string is sent alongside.
     */
    public Observable<StreamResponse> loadStream(String streamUrl, String token) {

        String timeStamp = getTokenTimestamp();
        String computedToken = generateToken(token, timeStamp);
        String entitlements = getEntitlements(accountDataSource);
        return streamDataSource.getStreamObject(streamUrl, token, accountDataSource
                .getSharedPrefDataSource().getUserId(), token,
                timeStamp, computedToken, entitlements, "android")
                .map(APIResponse::getResponse);
    }


    /**
     * Returns the data source's Observable as is, with no unwrapping and no io scheduling added
     * here.
     */
    public Observable<StreamsResponse> loadTokenizedStreams(String liveStreamPlayToken, String token) {

        String timeStamp = getTokenTimestamp();
        String computedToken = generateToken(token, timeStamp);
        return streamDataSource.getTokenizedStreamsResponse(liveStreamPlayToken, accountDataSource
                        .getSharedPrefDataSource().getUserId(), token, timeStamp,
                computedToken, "android");
    }


    /**
     * Example: a current time of 1,000,000 ms gives 1,000,000 + 7,200,000 = 8,200,000 ms, which
     * toSeconds truncates to 8200.
     */
    private String getTokenTimestamp() {
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(DateTime.now().plusHours(2).getMillis()));
    }

    /**
     * The hash input is plain concatenation, so token "ab" with timestamp "12" gives the same
     * input as token "a" with timestamp "b12".
     */
    private String generateToken(String token, String timeStamp) {
        return Utils.md5Hex(token + timeStamp + resourceProvider.getString(R.string.encryption_key));
    }

    public Observable<DownloadsResponse> loadDownloads(String downloadToken) {

        // The download url is this base url with the token appended directly.
        String baseDownloadUrl = resourceProvider.getString(R.string.base_download_url);
        String timeStamp = getTokenTimestamp();
        String computedToken = generateToken(downloadToken, timeStamp);

        // The log line leaves out the token and hash values.
        Timber.d("Download token generated");

        return streamDataSource.getDownloadStream(baseDownloadUrl+downloadToken,
                timeStamp, computedToken, downloadToken,
                accountDataSource.getSharedPrefDataSource().getUserId(), "android")
                .subscribeOn(Schedulers.io())
                .map(StreamRepository::toDownloadsResponse);
    }

    private static DownloadsResponse toDownloadsResponse(APIResponse<DownloadsResponse> apiResponse) throws Exception {
        return apiResponse.getResponse();
    }

    /**
     * Joins each subscription's entitlement name with commas, e.g. "A" and "B" give "A,B"; a null
     * data source, a null list or an empty list gives "".
     */
    private String getEntitlements(AccountDataSource accountDataSource) {
        String entitlements = "";
        if (accountDataSource != null && accountDataSource.getSubscriptions() != null) {
            StringBuilder builder = new StringBuilder("");
            for (ApiSubscription sub : accountDataSource.getSubscriptions()) {
                builder.append(sub.getEntitlementName());
                builder.append(",");
            }
            // Drops the trailing comma the loop adds after the last name.
            entitlements = builder.length() > 0
                    ? builder.substring(0, builder.length() - 1)
                    : "";
        }
        return entitlements;
    }

    /**
     * Unlike the other requests, this one reaches the data source with no timestamp or hash.
     */
    public Observable<ResponseBody> downloadFile(String liveStreamPlayToken) {
        return streamDataSource.downloadFile(liveStreamPlayToken);
    }
}
