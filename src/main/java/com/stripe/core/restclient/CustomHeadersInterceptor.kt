/*
 * Adds each configured header to every request that passes through this OkHttp interceptor before
 * handing it down the chain.
 */
package com.stripe.core.restclient

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class CustomHeadersInterceptor(private val customHeaders: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // header() replaces any value with the same name, so these headers override ones already
        // on the request.
        customHeaders.forEach { requestBuilder.header(it.key, it.value) }
        return realChain.proceed(requestBuilder.build())
    }
}
