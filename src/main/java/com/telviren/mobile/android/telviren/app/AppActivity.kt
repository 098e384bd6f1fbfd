/*
 * Launch and routing screen. On a fresh creation it captures the launch intent and any
 * notification it carries. On start it checks Play services, then loads the authenticated user and
 * opens the home activity for that user's type, or authentication on failure. If a pending
 * notification targets another user of the same account, it switches to that user first. Later,
 * through the event bus, it handles the pending notification and routes the pending intent once a
 * home activity resumes. It also reacts to login, logout, user-switch, network-error and
 * payment-required events. pendingNotification and pendingIntent are the state shared between
 * onCreate, onStart and these handlers.
 */
package com.telviren.mobile.android.telviren.app

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.api.models.Account
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Owner
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.logger.Logger
import com.telviren.mobile.android.telviren.notifications.Notification
import com.telviren.mobile.android.telviren.notifications.NotificationHandler
import com.telviren.mobile.android.telviren.routing.Router
import com.telviren.mobile.android.telviren.ui.authentication.AuthenticationActivity
import com.telviren.mobile.android.telviren.ui.barber.BarberActivity
import com.telviren.mobile.android.telviren.ui.client.ClientActivity
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.owner.OwnerActivity
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionPricingDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.LogoView
import com.telviren.mobile.android.telviren.utils.ToastUtils
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its only content is a LogoView, created in onCreate, shown while the screen decides where to go.
 */
open class AppActivity : Activity<LogoView>() {

    /**
     * Injected together with the other fields by injectAppActivity at the start of onCreate;
     * unusable before then.
     */
    @Inject
    lateinit var analytics2: Analytics

    @Inject
    lateinit var notificationHandler: NotificationHandler

    /**
     * Both are set only on a fresh onCreate. Each is consumed at most once and cleared when a home
     * activity resumes.
     */
    var pendingIntent: Intent? = null
    var pendingNotification: com.telviren.mobile.android.telviren.notifications.Notification? = null
    /**
     * JvmField exposes this as a plain Java field for injection. While it is null, routing of the
     * pending intent is skipped.
     */
    @JvmField
    @Inject
    var router: Router? = null


    /**
     * Picks the home screen by the user's runtime type. Example: a Client starts ClientActivity.
     * Returns without navigating when no user is authenticated or the user is none of Barber,
     * Client or Owner.
     */
    fun openHomeForUser() {
        val user: User = lazyDependency.get().authenticatedUser ?: return
        val intent: Intent = when (user) {
            is Barber -> {
                Intent(this, BarberActivity::class.java)
            }
            is Client -> {
                Intent(this, ClientActivity::class.java)
            }
            is Owner -> {
                Intent(this, OwnerActivity::class.java)
            }
            else -> {
                return
            }
        }
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResumedEvent(event: Event.ActivityResumedEvent) {
        // App posts this event for every resumed activity in the process. Only the three home
        // activities go further, so pending work waits until a home screen is in front.
        val activity: android.app.Activity? = event.activity
        if (activity is BarberActivity || activity is ClientActivity
            || activity is OwnerActivity
        ) {
            val notification = pendingNotification
            if (notification != null) {
                // Open the notification only if it belongs to the current account and user
                val notificationId: String? = notification.id
                if (notificationId != null) {
                    val authenticationManager: AuthenticationManager = notificationHandler.authenticationManager
                    // The notification's id must equal the account id, and appliesTo must accept
                    // the authenticated user. The account must already be loaded here, since the
                    // !! throws otherwise.
                    if (notificationId == authenticationManager.account!!.accountId
                        && notification.appliesTo(authenticationManager.authenticatedUser)
                    ) {
                        notification.handle()
                    }
                }
                // Cleared whether or not it was handled, so a notification is acted on at most
                // once and a mismatched one is simply dropped.
                pendingNotification = null
            }
            // The launch intent is routed after the notification and then dropped. With no router,
            // nothing is routed and the intent stays pending.
            if (router != null && pendingIntent != null) {
                router!!.route(this, pendingIntent!!)
                pendingIntent = null
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection comes before super.onCreate, so injected fields are already set while the base
        // class's onCreate runs.
        App.appComponent.injectAppActivity(this)
        super.onCreate(bundle)
        setHomeButtonEnabled(false)
        view = LogoView(this)
        view!!.setBackgroundColor(ContextCompat.getColor(this,R.color.background_tertiary))
        view!!.setTextSize(100f)
        eventBus.registerIfNotRegistered(this)

        // Only a fresh start reads the intent. After recreation from saved state both pending
        // fields stay null, so an earlier notification or intent is not acted on again.
        if (bundle == null) {
            var notification: com.telviren.mobile.android.telviren.notifications.Notification? = null
            if (getIntent() != null && intent.action != null) {
                if (intent.action == "ACTION_NOTIFICATION") {
                    // A missing extra yields null. An extra of another type fails the cast; the
                    // exception is logged and the notification stays null.
                    try {
                        notification = intent.getSerializableExtra("EXTRA_NOTIFICATION") as com.telviren.mobile.android.telviren.notifications.Notification?
                    } catch (e: Exception) {
                        Log.e(Logger.tag(), e.toString())
                    }
                }
            }
            pendingNotification = notification
            // Every fresh launch intent is kept, not only notification ones, and is later handed
            // to the router.
            pendingIntent = getIntent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkErrorEvent(event: Event.NetworkErrorEvent) {
        // Every network error event shows its own toast, so several failing requests show several
        // toasts.
        ToastUtils.showStyledToast(this, getString(R.string.api_error_network_error))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentRequiredErrorEvent(event: Event.PaymentRequiredErrorEvent) {
        // The dialog goes on the app's current started activity, which may not be this one. When
        // none is recorded, neither the dialog nor the toast appears.
        val activity: Activity<*>? = App.getCurrentActivity()
        if (activity != null) {
            activity.showDialogFragment(SubscriptionPricingDialogFragment.newInstance(this))
            ToastUtils.showStyledToast(this, getString(R.string.error_pro_feature_discovered))
        }
    }

    override fun onStart() {
        super.onStart()
        val googleApi = GoogleApiAvailability.getInstance()
        val errorCode = googleApi.isGooglePlayServicesAvailable(this)
        // Without Play services, a resolvable error shows the platform dialog with request code 0
        // and an unresolvable one shows nothing. In both cases no user is loaded and no home
        // screen is opened.
        if (errorCode != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(errorCode)) {
                val errorDialog =
                    googleApi.getErrorDialog(this, errorCode, 0)
                errorDialog!!.show()
            }
        } else {
            val authenticatedUser: User? = lazyDependency.get().authenticatedUser
            val account: Account? = lazyDependency.get().account
            val tag: String? = if (pendingNotification != null) pendingNotification!!.tag else null

            // A notification for another user of the same account switches to that user first
            if (pendingNotification != null && tag != null && pendingNotification!!.id != null && authenticatedUser !=null && account != null
                && tag != authenticatedUser.id && pendingNotification!!.id == account.accountId
            ) {
                // On success the notification stays pending: the switch opens the new user's home
                // (onSwitchedUserEvent), and that home's resume opens it (onActivityResumedEvent).
                // On failure the user is reloaded and sent home, or to authentication if that also
                // fails.
                lazyDependency.get().refreshAccessToken(tag, object : AppCallback<User> {
                    override fun onSuccess(user: User) {}

                    override fun onError(error: AppError) {
                        lazyDependency.get().loadAuthenticatedUser(object : AppCallback<User> {
                            override fun onSuccess(result: User) {
                                openHomeForUser()
                            }

                            override fun onError(error: AppError) {
                                startActivity(
                                    Intent(
                                        this@AppActivity,
                                        AuthenticationActivity::class.java
                                    )
                                )
                            }
                        })
                    }
                })
            } else {
                // Reloads the current user. Success opens that user's home; failure sends them to
                // authentication.
                lazyDependency.get().loadAuthenticatedUser(object : AppCallback<User> {
                    override fun onSuccess(result: User) {
                        openHomeForUser()
                    }

                    override fun onError(error: AppError) {
                        startActivity(
                            Intent(
                                this@AppActivity,
                                AuthenticationActivity::class.java
                            )
                        )
                    }
                })
            }
            if (getIntent() != null) {
                for (provider in analytics2.providers) {
                    // Providers take no action on the launch intent.
                }
            }
        }
    }

    /**
     * After a user switch the authenticated user has changed, so the matching home activity is
     * opened again. An AppActivity opened by a push for the other user leaves that to the app's
     * first AppActivity, under it, so the home opens once; it opens the push when that home resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchedUserEvent(@SuppressWarnings("unused") event: Event.SwitchedUser) {
        if (pendingNotification == null) openHomeForUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedInEvent(@SuppressWarnings("unused") event: Event.UserLoggedInEvent) {
        // A login opens the new user's home. It does nothing if no user is authenticated when the
        // event arrives.
        openHomeForUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutEvent(@SuppressWarnings("unused") event: Event.UserLoggedOutEvent) {
        // Logout starts authentication regardless of which screen is in front.
        startActivity(Intent(this, AuthenticationActivity::class.java))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
