/*
 * Defines named hooks that run before and after a REST RPC call, receiving the service, method,
 * OkHttp request and RPC request, and afterwards the response.
 */
package com.stripe.core.restclient

import com.squareup.wire.Message

import okhttp3.Request

internal abstract class CustomRestInterceptor {
    abstract val name: String

    /**
     * Equality and hashing use only name, so two interceptors with the same name count as
     * duplicates, for example in a set.
     */
    override fun equals(other: Any?): Boolean {
        return other is CustomRestInterceptor && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    abstract fun <M : Message<M, *>, E : Message<E, *>> postCallAction(
        service: String,
        method: String,
        okHttpRequest: Request,
        rpcRequest: Message<*, *>,
        response: RestResponse<M, E>,
    )

    abstract fun <M : Message<M, *>> preCallAction(
        service: String,
        method: String,
        okHttpRequest: Request,
        rpcRequest: M,
    )
}
