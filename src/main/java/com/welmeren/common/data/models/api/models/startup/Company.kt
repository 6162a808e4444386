package com.welmeren.common.data.models.api.models.startup

data class Company(
    val copyright: String
)
