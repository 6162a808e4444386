/*
 * Declares the V3 auth HTTP API as a Retrofit interface. Each method maps to one endpoint and
 * returns an RxJava Observable that runs the request when subscribed. Login and register send a
 * request body. Account, logout, check-session, restore and the referral calls authenticate
 * through the Authorization header, while refresh sends its token in a separate refresh-token
 * header. MmAuthRepo calls the session methods with a device body, and devices/code receives the
 * same body type to start a device flow.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthSignupRequestBody;
import com.welmeren.common.data.models.api.MMAuthV3LoginRequestBody;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeMmAuthV3;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowResponse;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MmAuthV3DataSource {
    @POST("login")
    Observable<MMAuthLoginResponse> mmAuthLogin(@Body MMAuthV3LoginRequestBody mmAuthLoginRequestBody);

    @POST("register")
    Observable<MMAuthResponse> mmAuthSignUp(@Body MMAuthSignupRequestBody mmAuthSignupRequestBody);

    @GET("account")
    Observable<LaravelAPIResponse<MmUser>> getMmUserStatus(@Header("Authorization") String authToken);

    @GET("logout")
    Observable<MmUser> mmLogout(@Header("Authorization") String authToken);

    /**
     * There is no fixed path here: the endpoint comes entirely from the url argument the caller
     * passes.
     */
    @GET
    Observable<DeviceFlowResponse> checkCodeAccepted(@Url String url);

    /**
     * Wrapping the body in Response lets the caller read the HTTP status and headers. With
     * Retrofit's RxJava adapter, a non-2xx reply then arrives as a normal emission, whereas the
     * unwrapped methods here signal it as an error.
     */
    @POST("check-session")
    Observable<Response<MMAuthCheckSessionResponse>> checkSession(@Header("Authorization") String token,
                                                                  @Body MmAuthCheckSessionBody mmAuthCheckSessionBody);
    /**
     * This call carries no Authorization header; the device body is its only input.
     */
    @POST("devices/code")
    Observable<LaravelAPIResponse<DeviceFlowCodeMmAuthV3>> getDeviceFlowCode(@Body MmAuthCheckSessionBody mmAuthCheckSessionBody);

    /**
     * Unlike the other token calls, the token is sent under the refresh-token header, not
     * Authorization.
     */
    @POST("refresh")
    Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(@Header("refresh-token") String token,
                                                                    @Body MmAuthCheckSessionBody mmAuthCheckSessionBody);

    @POST("restore")
    Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(@Header("Authorization") String token,
                                                                    @Body MmAuthCheckSessionBody mmAuthCheckSessionBody);

    @GET("users/{userUuid}/referrals/saasquatch/code")
    Observable<SaaSquatchReferralCode> saaSquatchCode(@Header("Authorization") String token,
                                                      @Path("userUuid") String userUuid);

    /**
     * userUuid is substituted into the path and page is added as a query parameter, e.g. page 2
     * gives users/{uuid}/referrals/saasquatch?page=2.
     */
    @GET("users/{userUuid}/referrals/saasquatch")
    Observable<LaravelAPIResponse<SaaSquatchReferralsList>> saaSquatchReferrals(@Header("Authorization") String token,
                                                                       @Path("userUuid") String userUuid,
                                                                       @Query("page") int page);
}
