/*
 * Declares the purchase HTTP endpoints as a Retrofit interface that returns RxJava Observables.
 * Every method sends the same credentials: Token-Expiry, Token and Authorization headers, plus
 * userId and platform query parameters, so callers must supply all of them on each call. Adding a
 * receipt and checking a receipt both post an AddReceiptRequest body, while verifyReceipt is a GET
 * that only fetches the subscription list.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Abstract entrypoint for raising purchase async requests.
 */
public interface PurchaseDataSource {
    /**
     * Only this endpoint sets an explicit JSON content type. Its result is wrapped in Response, so
     * the caller can inspect the HTTP status and receives non-2xx replies as emissions rather than
     * errors.
     */
    @Headers({"Content-Type: application/json"})
    @POST("purchase/add")
    Observable<Response<List<ApiSubscription>>>  postAddPurchaseReceipt(@Header("Token-Expiry") String tokenExpiry,
                                                    @Header("Token") String token,
                                                    @Query("userId") String userId,
                                                    @Body AddReceiptRequest receiptRequest,
                                                    @Query("platform") String platform,
                                                    @Header("Authorization") String authHeader);


    /**
     * The result is not wrapped in Response, so a non-2xx reply reaches the subscriber as an
     * error.
     */
    @POST("receipt-exists")
    Observable<ReceiptExistsResponse> postReceiptExists(@Header("Token-Expiry") String tokenExpiry,
                                                        @Header("Token") String token,
                                                        @Query("userId") String userId,
                                                        @Body AddReceiptRequest receiptRequest,
                                                        @Query("platform") String platform,
                                                        @Header("Authorization") String authHeader);

    /**
     * The parameter order differs from the two POST methods: Authorization comes third and the
     * query parameters come last, so positional callers must follow this signature.
     */
    @GET("user/status")
    Observable<List<ApiSubscription>> verifyReceipt(@Header("Token-Expiry") String tokenExpiry,
                                                    @Header("Token") String token,
                                                    @Header("Authorization") String authHeader,
                                                    @Query("userId") String userId,
                                                    @Query("platform") String platform);
}
