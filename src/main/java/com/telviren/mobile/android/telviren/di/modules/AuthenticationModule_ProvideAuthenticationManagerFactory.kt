/*
 * Constructs an AuthenticationManager and wires in the authentication, user and account services,
 * the authentication preferences, the FCM token provider and the event bus. get() resolves all six
 * dependencies first and then delegates to provideAuthenticationManager. That method creates the
 * manager with no arguments and then sets each property. Nothing is cached, so each get() yields a
 * new manager.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.services.AccountService
import com.telviren.mobile.android.telviren.api.services.AccountService_Factory
import com.telviren.mobile.android.telviren.api.services.AuthenticationService
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.notifications.fcm.FCMTokenProvider
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dependency injection provider for the [AuthenticationManager] class that also relies on a
 * number of API wrapper classes in order to perform certain authentication and identification
 * tasks.
 *
 * Whenever authentication is required, AuthenticationManager can be injected into a class.
 */
class AuthenticationModule_ProvideAuthenticationManagerFactory(
    private val module: AuthenticationModule,
    private val authenticationServiceProvider: ApiModule_ProvideAuthenticationServiceFactory,
    private val userServiceProvider: ApiModule_ProvideUserServiceFactory,
    private val accountServiceProvider: AccountService_Factory,
    private val authenticationPreferencesProvider: Provider<AuthenticationPreferences>,
    private val fcmTokenProviderProvider: NotificationsModule_ProvideFCMTokenProviderFactory,
    private val eventBusProvider: Provider<EventBus>
) : Factory<AuthenticationManager> {

    /**
     * Dependencies are resolved in argument order. The authentication and user service factories
     * each build their own ApiClient, so one call here constructs two separate ApiClients. The
     * user service factory also runs App.appComponent.inject.
     */
    override fun get() = provideAuthenticationManager(
        module,
        authenticationServiceProvider.get(),
        userServiceProvider.get(),
        accountServiceProvider.get(),
        authenticationPreferencesProvider.get(),
        fcmTokenProviderProvider.get(),
        eventBusProvider.get()
    )

    companion object {
        fun provideAuthenticationManager(
            module: AuthenticationModule,
            authenticationService: AuthenticationService,
            userService: UserService,
            accountService: AccountService,
            authenticationPreferences: AuthenticationPreferences,
            fcmTokenProvider: FCMTokenProvider,
            eventBus: EventBus
        ): AuthenticationManager = with(module) {
            // All six properties are assigned inside apply before the manager is returned, so no
            // caller of this factory sees a manager with unset services. Adding a dependency means
            // adding both a parameter and an assignment here.
            AuthenticationManager().apply {
                this.authenticationService = authenticationService
                this.userService = userService
                this.accountService = accountService
                this.authenticationPreferences = authenticationPreferences
                this.fcmTokenProvider = fcmTokenProvider
                this.eventBus = eventBus
            }
        }
    }
}
