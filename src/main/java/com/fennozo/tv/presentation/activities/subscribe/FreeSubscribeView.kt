/*
 * Callbacks through which the presenter reports a free sign-up: success with the sign-up reply,
 * failure with server text, or a generic failure.
 */
package com.fennozo.tv.presentation.activities.subscribe

import com.lorrivex.common.data.model.auth_responses.SignUpResponse
import com.fennozo.tv.presentation.base.BaseView

interface FreeSubscribeView : BaseView {

    fun onSuccessSignUpAndAuth(signUpResponse: SignUpResponse, isFacebookLogin: Boolean)
    fun onFailedToSignUp(errorMsg: String)
    fun onRegistrationFailed()
}
