package com.telviren.mobile.android.telviren.di

import com.telviren.mobile.android.telviren.api.services.ActivityService
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppActivity

/**
 * The app's object graph, built by [DaggerAppComponent]. Screens, handlers, notifications and
 * services hand themselves to [inject] to get their @Inject fields set.
 */
interface AppComponent {

    fun injectApp(app: App)

    fun injectAppActivity(activity: AppActivity)

    /** Sets every @Inject field of [target] and of its superclasses. */
    fun inject(target: Any)

    fun injectBankAccountFormDialogFragment(fragment: Any) = inject(fragment)

    fun injectBarberInfoForm(fragment: Any) = inject(fragment)

    fun injectCalendarPreferencesForm(fragment: Any) = inject(fragment)

    fun injectCancellationNoShowPolicyForm(fragment: Any) = inject(fragment)

    fun injectClientBlastFormDialogFragment(fragment: Any) = inject(fragment)

    fun injectClientMenuFragment(fragment: Any) = inject(fragment)

    fun injectDebugSubMenuDialogFragment(fragment: Any) = inject(fragment)

    fun injectServiceFormDialog(fragment: Any) = inject(fragment)

    fun injectShopInfoFormDialog(fragment: Any) = inject(fragment)

    /** Gives a notification built from a push message its notification manager and services. */
    fun showNotification(notification: Any) = inject(notification)

    fun activityService(): ActivityService

    fun appointmentService(): AppointmentService

    fun barberService(): BarberService

    fun paymentService(): PaymentService

    fun userService(): UserService
}
