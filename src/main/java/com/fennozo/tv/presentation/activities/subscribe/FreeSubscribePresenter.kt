/*
 * Runs a free registration as two chained network calls, a sign-up and then a token exchange, and
 * reports the outcome to the FreeSubscribeView it was built with. freeRegister enqueues the
 * sign-up, and a successful reply passes through validateSignUpResponse to postAuth, whose reply
 * goes to validateAuthResponse. The auth token is saved to SharedPrefsHelper only after the second
 * reply says the user is both authenticated and allowed to watch. Both calls are asynchronous
 * Retrofit requests, so results reach the view from their callbacks.
 */
package com.fennozo.tv.presentation.activities.subscribe

import com.lorrivex.common.data.interactors.AuthInteractor
import com.lorrivex.common.data.model.auth_responses.AuthResponse
import com.lorrivex.common.data.model.auth_responses.SignUpResponse
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper
import com.fennozo.tv.presentation.activities.login.AuthHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FreeSubscribePresenter(val subscribeView: FreeSubscribeView) {

    /**
     * One interactor serves both requests of the flow.
     */
    private val authInteractor = AuthInteractor()

    fun freeRegister(isTraceDanue: Boolean, phone: String, password: String, deviceId: String, deviceModel: String?) {
        // signUp takes deviceModel before deviceId, the reverse of this method's parameter order.
        authInteractor.signUp(isTraceDanue, phone, password, deviceModel, deviceId)
                .enqueue(object : Callback<SignUpResponse> {
                    override fun onResponse(call: Call<SignUpResponse>?, response: Response<SignUpResponse>?) {
                        // A null response or body ends the flow here as a failed registration.
                        if (response == null || response.body() == null) {
                            subscribeView.onRegistrationFailed()
                            return
                        }

                        // A reply whose isSuccess is false gets the generic failure callback, not
                        // the server's message.
                        if (response.body().isSuccess) {
                            validateSignUpResponse(response.body())
                        } else {
                            subscribeView.onRegistrationFailed()
                        }
                    }

                    override fun onFailure(call: Call<SignUpResponse>?, t: Throwable?) {
                        subscribeView.onRegistrationFailed()
                    }
                })
    }

    /**
     * On success the flow continues to the token exchange; otherwise AuthHelper turns the reply's
     * messages into text for the view.
     */
    private fun validateSignUpResponse(signUpResponse: SignUpResponse) {
        if (signUpResponse.isSuccess) {
            postAuth(signUpResponse)
        } else {
            var errorMessage = AuthHelper.getErrorMessage(signUpResponse.messages)
            subscribeView.onFailedToSignUp(errorMessage)
        }
    }

    /**
     * Exchanges the sign-up token for an AuthResponse. A non-2xx reply or a network failure
     * reports a failed registration.
     */
    private fun postAuth(signUpResponse: SignUpResponse) {
        val call = authInteractor.postAuth(signUpResponse.token)
        call.enqueue(object : Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                if (response.isSuccessful) {
                    validateAuthResponse(response.body(), signUpResponse)
                } else {
                    subscribeView.onRegistrationFailed()
                }
            }

            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                subscribeView.onRegistrationFailed()
            }
        })
    }

    private fun validateAuthResponse(response: AuthResponse, signUpResponse: SignUpResponse) {
        if (response.isAuthenticated && response.isAllowedToWatch) {
            // Both flags must be true. Passing false marks a phone sign-up, which the activity
            // reports as "Phone" in its analytics event. The view is notified before the token is
            // stored.
            subscribeView.onSuccessSignUpAndAuth(signUpResponse, false)
            SharedPrefsHelper.setAuthToken(signUpResponse.token)
        } else {
            val errorMessage = AuthHelper.getErrorMessage(response.message)
            subscribeView.onFailedToSignUp(errorMessage)
        }
    }

}
