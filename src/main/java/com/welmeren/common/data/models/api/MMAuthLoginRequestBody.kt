/*
 * Request body carrying the email and password for a login call.
 */
package com.welmeren.common.data.models.api

class MMAuthLoginRequestBody(
        private val email: String, // email address
        private val password: String // password
)
