/*
 * Top-level constants for token requests, exposed to Java through the class AuthKt.
 */
@file:JvmName("AuthKt")

package vn.briveren.digo.citizens.model.account

import android.util.Base64

const val scope = "READ"

const val grantTypeLogin = "password"

const val password = "YOUR_PASSWORD"

const val userName = "+84000000000"

const val grantType = "client_credentials"

/**
 * Encoded once on first use of AuthKt, and NO_WRAP keeps the header value on one line.
 */
val basicAuth: String = "Basic ${Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".toByteArray(), Base64.NO_WRAP)}"
