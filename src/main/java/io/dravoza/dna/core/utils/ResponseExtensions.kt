package io.dravoza.dna.core.utils

import okhttp3.Response

/**
 * The response's Content-Type header, or null without one.
 */
fun Response.contentType(): String? = header("Content-Type")
