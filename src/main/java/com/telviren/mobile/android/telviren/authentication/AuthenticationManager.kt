/*
 * Keeps the signed-in user and their account in memory, and stores the user ID and session tokens
 * in AuthenticationPreferences so a session can be restored later. Sign-up, login, token refresh
 * and restore-from-stored-ID each call a service with a callback. On success they save state
 * through setAuthenticatedUser and the account field, then notify the caller and, in most flows,
 * post an EventBus event. Login and restore then fetch the Firebase messaging token and register
 * it for push. Every result arrives asynchronously, and API errors are turned into AppError before
 * they reach callers.
 */
package com.telviren.mobile.android.telviren.authentication

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Account
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.api.services.AccountService
import com.telviren.mobile.android.telviren.api.services.AuthenticationService
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.notifications.fcm.FCMTokenProvider
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import android.util.Log
import com.telviren.mobile.android.telviren.logger.Logger
import app.callbacks.TokenListener

/**
 * A class that manages application-wide user authentication.
 */
class AuthenticationManager : ApiAuthenticationProvider {

    /* Public methods */

    fun getAccountUsers(callback: AppCallback<List<User>>) {
        // Acts only when a user is held in memory. Otherwise it returns without ever calling the
        // callback, so callers get no response at all.
        if (isAuthenticated()) {

            // Create an ApiCallback to provide callback to the subscriber.
            val apiCallback = object : ApiCallback<List<User>> {
                // Turns the API error into an AppError, so callers of this class deal with a
                // single error type.
                override fun onError(apiError: ApiError?) {
                    callback.onError(AppError.fromApiError(apiError))
                }

                override fun onSuccess(result: List<User>?) {
                    callback.onSuccess(result)
                }
            }

            // The list from the service goes to the caller unchanged and may be null.
            accountService.getAccountUsers(authenticatedUser, apiCallback)
        }
    }

    /**
     * Authentication is judged only from the in-memory user, not from stored tokens. After a
     * process restart this is false until loadAuthenticatedUser or login succeeds.
     */
    override fun isAuthenticated(): Boolean {
        return authenticatedUser != null
    }

    /**
     * Restores a session from the stored user ID in two chained calls: it fetches the user, then
     * that user's account. Nothing is saved until both have succeeded.
     */
    fun loadAuthenticatedUser(callback: AppCallback<User>) {

        // Retrieve the authenticated user ID, if it exists.
        val authenticatedUserId: String? = authenticationPreferences
                .getValue(AuthenticationPreferences.Key.AUTHENTICATED_USER_ID)

        // A null or empty stored ID both count as no session, and the error is reported at once
        // without a network call.
        if (authenticatedUserId != null && !authenticatedUserId.isEmpty()) {

            // Retrieve the authenticated user.
            val getUserCallback: ApiCallback<User> = object : ApiCallback<User> {
                override fun onError(apiError: ApiError?) {
                    callback.onError(AppError.fromApiError(apiError))
                }

                // The fetched user is not saved yet. If the account fetch below fails, the error
                // goes to the caller and the earlier in-memory state is left as it was.
                override fun onSuccess(result: User?) {
                    val user = result

                    // Retrieve the account for the authenticated user.
                    val getAccountCallback = object : ApiCallback<Account> {
                        override fun onError(apiError: ApiError?) {
                            callback.onError(AppError.fromApiError(apiError))
                        }

                        // State is saved before the caller's callback and before the event, so
                        // anyone reading authenticatedUser or account in response sees the new
                        // values.
                        override fun onSuccess(account: Account?) {

                            // Store the authenticated user.
                            setAuthenticatedUser(user)

                            // Store the account.
                            this@AuthenticationManager.account = account

                            // Provide callback with the authenticated user.
                            callback.onSuccess(authenticatedUser)

                            // Dispatch an event to indicate the user has been authenticated.
                            eventBus.post(Event.UserAuthenticatedEvent())

                            // Register the FCM token.
                            fcmTokenProvider.firebaseMessaging.token
                                    .addOnSuccessListener(TokenListener(object : AppCallback<String> {
                                        // Push registration is fire-and-forget. Its outcome never
                                        // reaches the caller, who has already been told of
                                        // success.
                                        override fun onSuccess(result: String?) {
                                            userService.registerPushToken(authenticatedUser, result)
                                        }

                                        override fun onError(error: AppError?) {
                                            // Do nothing.
                                        }
                                    }))
                                    .addOnFailureListener { e ->
                                        Log.e(Logger.tag(), "Failed to retrieve firebase messaging token")
                                        // A failure to get the token is only logged and reported
                                        // to analytics. The session stays in place.
                                        fcmTokenProvider.analytics.reportError(e.message ?: "")
                                    }
                        }
                    }
                    // The account lookup uses the user returned by getUser, which may be null if
                    // the service returned none.
                    accountService.getAccount(getAccountCallback, user)
                }
            }
            userService.getUser(authenticatedUserId, getUserCallback)
        } else {
            callback.onError(AppError.fromMessage("No authenticated user."))
        }
    }

    /**
     * Signs in with credentials, then follows the same closing steps as loadAuthenticatedUser. It
     * also saves the three session values and posts UserLoggedInEvent, which carries the user.
     */
    fun login(emailAddress: String, password: String, callback: AppCallback<User>) {
        // Login the user.
        val loginCallback = object : AuthenticationService.Callback {
            override fun onError(error: ApiError?) {
                callback.onError(AppError.fromApiError(error))
            }

            // The tokens and session ID are stored exactly as received, including any null value.
            override fun onAuthenticated(authenticatedUser: User?, account: Account?, accessToken: String?,
                                   refreshToken: String?, sessionId: String?) {

                // Set the authenticated user.
                setAuthenticatedUser(authenticatedUser)

                // Set the account.
                this@AuthenticationManager.account = account

                // Store the session tokens.
                authenticationPreferences.setValue(AuthenticationPreferences.Key.ACCESS_TOKEN, accessToken)
                authenticationPreferences.setValue(AuthenticationPreferences.Key.REFRESH_TOKEN, refreshToken)
                authenticationPreferences.setValue(AuthenticationPreferences.Key.SESSION_ID, sessionId)

                // Provide callback with the authenticated user.
                callback.onSuccess(this@AuthenticationManager.authenticatedUser)

                // Dispatch an event to indicate the user has logged in.
                eventBus.post(Event.UserLoggedInEvent(this@AuthenticationManager.authenticatedUser))

                // Register the FCM token.
                fcmTokenProvider.firebaseMessaging.token
                        .addOnSuccessListener(TokenListener(object : AppCallback<String> {
                            // Registers the token for whichever user is current when the token
                            // arrives, because the field is read at that moment.
                            override fun onSuccess(result: String?) {
                                userService.registerPushToken(this@AuthenticationManager.authenticatedUser, result)
                            }

                            override fun onError(error: AppError?) {
                                // Do nothing.
                            }
                        }))
                        .addOnFailureListener { e ->
                            Log.e(Logger.tag(), "Failed to retrieve firebase messaging token")
                            // A token failure here does not undo the login that has already been
                            // reported.
                            fcmTokenProvider.analytics.reportError(e.message ?: "")
                        }
            }
        }
        authenticationService.signIn(emailAddress, password, loginCallback)
    }

    /**
     * Clears the in-memory and stored session whether or not anyone is signed in. The push token
     * is unregistered only when asked and a user is present.
     */
    fun logout(unregisterPushToken: Boolean) {
        // Captured before clearing, so the unregister call and the logged-out event still refer to
        // the user being signed out.
        val authenticatedUser = this.authenticatedUser

        // This must run before setAuthenticatedUser(null) below, which wipes the field and the
        // stored ID.
        if (isAuthenticated() && unregisterPushToken) {
            // Unregister user push notifications.
            userService.unregisterPushToken(authenticatedUser)
        }

        // Clear the authenticated user.
        setAuthenticatedUser(null)

        // Clear the account.
        account = null

        // Clear the session tokens.
        authenticationPreferences.setValue(AuthenticationPreferences.Key.ACCESS_TOKEN, null)
        authenticationPreferences.setValue(AuthenticationPreferences.Key.REFRESH_TOKEN, null)
        authenticationPreferences.setValue(AuthenticationPreferences.Key.SESSION_ID, null)

        // Dispatch an event to indicate the user has been logged out.
        val userLoggedOutEvent = Event.UserLoggedOutEvent(authenticatedUser)

        // Posted even when nobody was signed in. In that case the event carries a null user.
        eventBus.post(userLoggedOutEvent)
    }

    /**
     * Used by the API layer to renew a session. It refreshes with the stored refresh token and no
     * user ID, and reduces the outcome to the provider's plain success or failure.
     */
    override fun reauthenticate(callback: ApiAuthenticationProvider.ReauthenticationCallback) {

        // Create an AppCallback instance to wrap the callback.
        val appCallback = object : AppCallback<User> {
            override fun onError(error: AppError?) {
                callback.onFailure()
            }

            override fun onSuccess(result: User?) {
                callback.onSuccess()
            }
        }

        // Retrieve the refresh token.
        val refreshToken: String? = authenticationPreferences.getValue(AuthenticationPreferences.Key.REFRESH_TOKEN)

        // A missing or empty refresh token fails at once, without a network call.
        if (refreshToken != null && !refreshToken.isEmpty()) {
            authenticationService.refreshToken(refreshToken, null, object : AuthenticationService.Callback {
                override fun onError(error: ApiError?) {
                    appCallback.onError(AppError.fromApiError(error))
                }

                // Saves the same state as login but posts no event and registers no push token.
                override fun onAuthenticated(authenticatedUser: User?, account: Account?, accessToken: String?,
                                       refreshToken: String?, sessionId: String?) {

                    // Set the authenticated user.
                    setAuthenticatedUser(authenticatedUser)

                    // Set the account.
                    this@AuthenticationManager.account = account

                    // Store the session tokens.
                    authenticationPreferences.setValue(AuthenticationPreferences.Key.ACCESS_TOKEN, accessToken)
                    // The stored refresh token is replaced by the one in the response, so the next
                    // refresh uses the new value.
                    authenticationPreferences.setValue(AuthenticationPreferences.Key.REFRESH_TOKEN, refreshToken)
                    authenticationPreferences.setValue(AuthenticationPreferences.Key.SESSION_ID, sessionId)

                    // Provide callback with the authenticated user.
                    appCallback.onSuccess(this@AuthenticationManager.authenticatedUser)
                }
            })
        } else {
            appCallback.onError(AppError.fromMessage("Invalid refresh token."))
        }
    }

    /**
     * Same refresh flow as reauthenticate, but it passes a target user ID, which may be null. On
     * success it posts SwitchedUser before calling back, whereas login notifies the caller first.
     */
    fun refreshAccessToken(authenticatedUserId: String?, callback: AppCallback<User>) {

        // Retrieve the refresh token.
        val refreshToken: String? = authenticationPreferences.getValue(AuthenticationPreferences.Key.REFRESH_TOKEN)

        if (refreshToken != null && !refreshToken.isEmpty()) {
            // The stored refresh token is sent along with the requested user ID, and whichever
            // user the service returns becomes the signed-in user.
            authenticationService.refreshToken(refreshToken, authenticatedUserId, object : AuthenticationService.Callback {
                override fun onError(error: ApiError?) {
                    callback.onError(AppError.fromApiError(error))
                }

                override fun onAuthenticated(authenticatedUser: User?, account: Account?, accessToken: String?,
                                       refreshToken: String?, sessionId: String?) {

                    // Set the authenticated user.
                    setAuthenticatedUser(authenticatedUser)

                    // Set the account.
                    this@AuthenticationManager.account = account

                    // Store the session tokens.
                    authenticationPreferences.setValue(AuthenticationPreferences.Key.ACCESS_TOKEN, accessToken)
                    authenticationPreferences.setValue(AuthenticationPreferences.Key.REFRESH_TOKEN, refreshToken)
                    authenticationPreferences.setValue(AuthenticationPreferences.Key.SESSION_ID, sessionId)

                    // Dispatch an event to indicate the user has been switched.
                    eventBus.post(Event.SwitchedUser())

                    // Provide callback with the authenticated user.
                    callback.onSuccess(this@AuthenticationManager.authenticatedUser)
                }
            })
        } else {
            // As in reauthenticate, no stored refresh token means no request is made.
            callback.onError(AppError.fromMessage("Invalid refresh token."))
        }
    }

    /**
     * Registers the user and then logs in with the same email and password. Success therefore
     * means a session already exists and the login steps, including the logged-in event, have run.
     */
    fun signup(name: String, emailAddress: String, phoneNumber: String, password: String, confirmPassword: String,
               barber: Boolean, callback: AppCallback<User>) {
        // Register the user.
        val registerCallback = object : ApiCallback<Void> {
            override fun onError(apiError: ApiError?) {
                callback.onError(AppError.fromApiError(apiError))
            }

            // Registration returns no body. Login errors are already AppError values, so they are
            // passed on without conversion.
            override fun onSuccess(result: Void?) {
                // Login the user.
                val loginCallback = object : AppCallback<User> {
                    override fun onError(error: AppError?) {
                        callback.onError(error)
                    }

                    override fun onSuccess(result: User?) {
                        callback.onSuccess(result)
                    }
                }
                // If registration succeeded but this login fails, the caller gets only the login
                // error.
                login(emailAddress, password, loginCallback)
            }
        }
        authenticationService.signUp(name, emailAddress, phoneNumber, password, confirmPassword, barber,
                registerCallback)
    }

    /**
     * The only way to change authenticatedUser, since its setter is private. It also writes the
     * user's ID, or null when clearing, so that loadAuthenticatedUser restores the same user
     * later.
     */
    fun setAuthenticatedUser(user: User?) {
        this.authenticatedUser = user

        // Store the authenticated user ID.
        val authenticatedUserId: String? = user?.id
        authenticationPreferences.setValue(AuthenticationPreferences.Key.AUTHENTICATED_USER_ID, authenticatedUserId)
    }

    /**
     * Re-fetches only the account for the current user; the user object itself is not reloaded.
     * When no one is signed in, the callback is never invoked.
     */
    fun updateAuthenticatedUser(callback: ApiAuthenticationProvider.UpdateAuthenticatedUserCallback) {
        if (isAuthenticated()) {
            // If the user is authenticated, get the authenticated user.
            val authenticatedUser = authenticatedUser

            // Retrieve the account for the authenticated user.
            val getAccountCallback = object : ApiCallback<Account> {
                // On failure the account is cleared rather than left outdated, and the caller
                // receives null.
                override fun onError(apiError: ApiError?) {
                    this@AuthenticationManager.account = null
                    callback.onUserUpdated(null)
                }

                override fun onSuccess(account: Account?) {
                    this@AuthenticationManager.account = account
                    // The caller gets the user captured when the request started, while the event
                    // reads the field when the request completes.
                    callback.onUserUpdated(authenticatedUser)

                    eventBus.post(Event.AuthenticatedUserUpdatedEvent(this@AuthenticationManager.authenticatedUser))
                }
            }
            accountService.getAccount(getAccountCallback, authenticatedUser)
        }
    }

    /**
     * Like the other lateinit dependencies, this must be assigned before any method uses it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fcmTokenProvider: FCMTokenProvider

    lateinit var eventBus: EventBus

    lateinit var authenticationPreferences: AuthenticationPreferences

    /* Public properties */

    lateinit var authenticationService: AuthenticationService

    /**
     * Used by getAccountUsers, loadAuthenticatedUser and updateAuthenticatedUser for account
     * lookups.
     */
    lateinit var accountService: AccountService

    lateinit var userService: UserService

    /**
     * The account associated with the currently authenticated user.
     */
    var account: Account? = null

    /**
     * The currently authenticated user.
     */
    var authenticatedUser: User? = null
            /**
             * The private setter forces every change through setAuthenticatedUser, which keeps
             * this field and the stored user ID in step.
             */
            private set

}
