/*
 * Sends in-app purchase receipts to the purchase API. Each request carries an expiry time two
 * hours ahead, in Unix seconds, and an MD5 signature over the id, that expiry and a key from
 * resources. Requests are subscribed on the io scheduler. addPurchaseReceipt turns an unsuccessful
 * response into an Exception whose message joins the server's error values.
 */
package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.json.JSONObject;

import retrofit2.Response;

public class PurchaseRepository {

  private PurchaseDataSource purchaseDataSource;
  private ResourceProvider resourceProvider;

  public PurchaseRepository(
      PurchaseDataSource purchaseDataSource,
      ResourceProvider resourceProvider) {
    this.purchaseDataSource = purchaseDataSource;
    this.resourceProvider = resourceProvider;
  }

  public Observable<ReceiptExistsResponse> checkReceiptExists(
      String id,
      AddReceiptRequest addPurchaseRequest,
      String webClientAuthId) {
    // The expiry is computed once and used for both the signature and the request, so the two
    // always match.
    String expires = getExpiryTimestamp();
    String md5String = computeSignature(id, expires);
    return purchaseDataSource
        .postReceiptExists(expires, md5String, id, addPurchaseRequest, "android", webClientAuthId)
        .subscribeOn(Schedulers.io());
  }

  public Observable<List<ApiSubscription>> addPurchaseReceipt(
      String id,
      AddReceiptRequest addPurchaseRequest,
      String webClientAuthId) {
    String expires = getExpiryTimestamp();
    String md5 = computeSignature(id, expires);
    return purchaseDataSource
        .postAddPurchaseReceipt(expires, md5, id, addPurchaseRequest, "android", webClientAuthId)
        .map(this::extractSubscriptions)
        .subscribeOn(Schedulers.io());
  }

    private List<ApiSubscription> extractSubscriptions(Response<List<ApiSubscription>> response) throws Exception {
        if(response.isSuccessful()) {
            return response.body();
        } else {
            // Fallback message, kept when the error body is empty or has no non-empty "errors"
            // object.
            String errorMessage = resourceProvider.getLocalizedString(R.string.unknown_error);

            String errorResponse = "";
            if (response.errorBody() != null) {
                errorResponse = response.errorBody().string();
            }

            if (!TextUtils.isEmpty(errorResponse)) {
                // A body that is not JSON makes this throw JSONException, which becomes the stream
                // error in place of the message built here.
                JSONObject jsonObject = new JSONObject(errorResponse);
                // Each value under "errors" goes on its own line, in the object's iteration order.
                // For example {"errors":{"receipt":"invalid"}} gives "invalid\n".
                if (jsonObject.has("errors") && jsonObject.getJSONObject("errors").keys().hasNext()) {
                    StringBuilder builder = new StringBuilder();
                    Iterator<String> keys = jsonObject.getJSONObject("errors").keys();
                    while (keys.hasNext()) {
                        builder.append(jsonObject.getJSONObject("errors").get(keys.next()));
                        builder.append("\n");
                    }
                    errorMessage = builder.toString();
                }
            }
            throw new Exception(errorMessage);
        }
    }

  public Observable<List<ApiSubscription>> verifyReceipt(String globalUserId, String receiptData) {
    String expires = getExpiryTimestamp();
    String md5String = computeSignature(globalUserId, expires);
    return purchaseDataSource
        .verifyReceipt(expires, md5String, receiptData, globalUserId, "android")
        .subscribeOn(Schedulers.io());
  }

  private String getExpiryTimestamp() {
    // Whole seconds, with milliseconds dropped; for example 7,200,999 ms becomes "7200".
    return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(DateTime
        .now()
        .plusHours(2) // 2 hours later
        .getMillis()));
  }

  private String computeSignature(String id, String expires) {
    // The id, expiry and key are joined with no separator before hashing.
    return Utils.md5Hex(id + expires + resourceProvider.getString(R.string.encryption_key));
  }
}
