/*
 * Retrofit interface for the auth service: login, signup, user status and logout under api/auth,
 * session restore, check and refresh, and a pair of device-code calls. The api/auth calls send a
 * JSON content type with an X-Requested-With header, while the session and device calls send only
 * the JSON content type. Each method returns an RxJava Observable, so a request is made only on
 * subscribe.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthLoginRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthSignupRequestBody;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCode;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeCheck;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MmAuthDataSource {

    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    @POST("api/auth/login")
    Observable<MMAuthLoginResponse> mmAuthLogin(@Body MMAuthLoginRequestBody mmAuthRequestBody);

    /**
     * The token is sent verbatim as the Authorization header value, so the caller supplies any
     * scheme prefix.
     */
    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    @GET("api/auth/user")
    Observable<MmUser> getMmUserStatus(@Header("Authorization") String token);

    @GET("api/auth/logout")
    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    Observable<MmUser> mmLogout(@Header("Authorization") String token);

    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    @POST("api/auth/signup")
    Observable<MMAuthResponse> mmAuthSignUp(@Body MMAuthSignupRequestBody mmAuthRequestBody);

    /**
     * Wrapping the body in Response lets the caller read the HTTP status and headers. A non-2xx
     * reply is emitted as a value rather than as an error, unlike the plain-typed calls above.
     */
    @Headers("Content-Type: application/json")
    @POST("restore")
    Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(@Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("check-session")
    Observable<Response<MMAuthCheckSessionResponse>> checkSession(@Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("refresh")
    Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(@Header("Authorization") String token);

    /**
     * The body is a prebuilt String, so its form on the wire is decided by the client's converter.
     */
    @Headers("Content-Type: application/json")
    @POST("device/code")
    Observable<DeviceFlowCode> getDeviceFlowCode(@Body String requestBody);

    @Headers("Content-Type: application/json")
    @POST("device/check")
    Observable<DeviceFlowResponse> checkCodeAccepted(@Body DeviceFlowCodeCheck body);
}
