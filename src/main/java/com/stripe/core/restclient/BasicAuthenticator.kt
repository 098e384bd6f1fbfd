/*
 * Answers an authentication challenge by retrying the failed request with a Basic Authorization
 * header built from the stored username and password.
 */
package com.stripe.core.restclient

import java.nio.charset.StandardCharsets

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class BasicAuthenticator(private val username: String, private val password: String) :
    Authenticator {
    override fun authenticate(route: Route?, response: Response): Request {
        val request: Request = response.request
        val requestBuilder: Request.Builder = request.newBuilder()
        // The credentials are converted to ISO-8859-1 bytes before Base64 encoding, and header()
        // replaces any existing Authorization value.
        val charset = StandardCharsets.ISO_8859_1
        requestBuilder.header("Authorization", Credentials.basic(username, password, charset))
        return requestBuilder.build()
    }
}
