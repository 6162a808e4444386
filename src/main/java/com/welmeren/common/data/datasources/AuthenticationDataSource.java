package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.AuthResponse;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.RegisterResponse;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionRequest;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * E-mail account service, relative to base_auth_url. Every call is a POST:
 * login (form: client_id, email, password, device_id, device_type, device_model),
 * authenticate (form: client_id, token), register (form: client_id, email, password, name,
 * receive_updates) and renew-session (JSON body BfbsRenewSessionRequest).
 */
public interface AuthenticationDataSource {

    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> loginUser(@Header("Content-Type") String contentType,
                                        @Field("client_id") String clientAuthId,
                                        @Field("email") String email,
                                        @Field("password") String password,
                                        @Field("device_id") String deviceId,
                                        @Field("device_type") String deviceType,
                                        @Field("device_model") String deviceModel);

    @FormUrlEncoded
    @POST("authenticate")
    Observable<AuthResponse> authenticate(@Field("client_id") String clientAuthId,
                                          @Field("token") String loginToken);

    @FormUrlEncoded
    @POST("register")
    Observable<RegisterResponse> registerUser(@Field("client_id") String clientAuthId,
                                              @Field("email") String email,
                                              @Field("password") String password,
                                              @Field("name") String name,
                                              @Field("receive_updates") boolean receiveUpdates);

    /**
     * Wrapped in Response: a failed renewal arrives with its error body, which the repository
     * reads.
     */
    @POST("renew-session")
    Observable<Response<BfbsRenewSessionResponse>> renewBfBsSession(@Body BfbsRenewSessionRequest request);
}
