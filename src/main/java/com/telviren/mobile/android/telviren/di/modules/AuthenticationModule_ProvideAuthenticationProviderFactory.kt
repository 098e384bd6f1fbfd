/*
 * Exposes an AuthenticationManager under the ApiAuthenticationProvider type, so code that asks for
 * that type receives the manager itself rather than a separate object. Nothing is wrapped or
 * copied: the provided value is exactly the instance the manager's Provider returns.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Provide the AuthenticationManager when the classes requested is parent of it.
 */
class AuthenticationModule_ProvideAuthenticationProviderFactory(
    private val module: AuthenticationModule,
    private val authenticationManagerProvider: Provider<AuthenticationManager>
) : Factory<ApiAuthenticationProvider> {

    override fun get(): ApiAuthenticationProvider =
        provideAuthenticationProvider(
            module,
            authenticationManagerProvider.get()
        )

    companion object {
        // checkNotNullFromProvides throws NullPointerException if the manager is null, and
        // otherwise returns it unchanged.
        fun provideAuthenticationProvider(
            module: AuthenticationModule,
            authenticationManager: AuthenticationManager
        ): ApiAuthenticationProvider =
            Preconditions.checkNotNullFromProvides(authenticationManager)
    }
}
