/*
 * Declares what the dependency graph offers to the rest of the app. There are two typed injectors
 * for the application and the main activity, and one untyped inject that every named helper below
 * forwards to. Getters hand out API services and the Factory types of view models and one
 * coordinator. Code that cannot receive injected fields, or needs a service outside a screen,
 * reaches the graph through these getters.
 */
package com.telviren.mobile.android.telviren.di

import com.telviren.mobile.android.telviren.api.services.ActivityService
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppActivity
import com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform.ForgotPasswordFormViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform.ChangePasswordFormViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform.BookingPreferencesFormViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform.AppointmentCheckoutFormViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.priceentry.PriceEntryViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.status.StatusViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature.CollectTipAndSignatureViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit.CreateDepositViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods.DepositMethodsViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.deposits.DepositsViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay.DisableMobilePayViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount.MerchantAccountViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu.PaymentProcessingMenuViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.transactions.TransactionsViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice.BoothRentalInvoiceViewModel
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesViewModel
import com.telviren.mobile.android.telviren.ui.compose.coordinators.DepositMethodsCoordinator

/**
 * The app's object graph, built by [DaggerAppComponent]. Screens, handlers, notifications and
 * services hand themselves to [inject] to get their @Inject fields set.
 */
interface AppComponent {

    /**
     * Typed to App, so only an App instance can be passed. Its injected fields stay unset until
     * this returns, so it must run before any of them are read.
     */
    fun injectApp(app: App)

    /**
     * The same rule holds for the activity: call this early in its start-up, before code touches
     * its injected fields.
     */
    fun injectAppActivity(activity: AppActivity)

    /** Sets every @Inject field of [target] and of its superclasses. */
    fun inject(target: Any)

    /**
     * Each named helper from here to injectShopInfoFormDialog does nothing but return
     * inject(fragment). A new screen's helper needs only the same one-line body. Because the
     * parameter is Any, passing the wrong object still compiles.
     */
    fun injectBankAccountFormDialogFragment(fragment: Any) = inject(fragment)

    fun injectBarberInfoForm(fragment: Any) = inject(fragment)

    fun injectCalendarPreferencesForm(fragment: Any) = inject(fragment)

    fun injectCancellationNoShowPolicyForm(fragment: Any) = inject(fragment)

    fun injectClientBlastFormDialogFragment(fragment: Any) = inject(fragment)

    fun injectClientMenuFragment(fragment: Any) = inject(fragment)

    /**
     * The debug sub-menu goes through the same untyped path as the other fragments. Nothing here
     * restricts it to debug builds.
     */
    fun injectDebugSubMenuDialogFragment(fragment: Any) = inject(fragment)

    fun injectServiceFormDialog(fragment: Any) = inject(fragment)

    fun injectShopInfoFormDialog(fragment: Any) = inject(fragment)

    /** Gives a notification built from a push message its notification manager and services. */
    fun showNotification(notification: Any) = inject(notification)

    /**
     * These service getters let callers obtain a service from the graph instead of constructing
     * one. Whether repeated calls return the same instance depends on how each binding is scoped.
     */
    fun activityService(): ActivityService

    fun appointmentService(): AppointmentService

    fun barberService(): BarberService

    fun paymentService(): PaymentService

    fun userService(): UserService

    /**
     * These return each view model's nested Factory rather than the view model itself. Creating
     * the view model is left to the screen that holds the factory.
     */
    fun forgotPasswordFormViewModelFactory(): ForgotPasswordFormViewModel.Factory

    fun changePasswordFormViewModelFactory(): ChangePasswordFormViewModel.Factory

    fun bookingPreferencesFormViewModelFactory(): BookingPreferencesFormViewModel.Factory

    fun barberScheduleViewModelFactory(): BarberScheduleViewModel.Factory

    fun appointmentCheckoutFormViewModelFactory(): AppointmentCheckoutFormViewModel.Factory

    fun priceEntryViewModelFactory(): PriceEntryViewModel.Factory

    fun statusViewModelFactory(): StatusViewModel.Factory

    fun collectTipAndSignatureViewModelFactory(): CollectTipAndSignatureViewModel.Factory

    fun createDepositViewModelFactory(): CreateDepositViewModel.Factory

    /**
     * Unlike its neighbours, this getter has a get prefix, so callers must use this exact name.
     */
    fun getDepositMethodsViewModelFactory(): DepositMethodsViewModel.Factory

    fun depositsViewModelFactory(): DepositsViewModel.Factory

    fun disableMobilePayViewModelFactory(): DisableMobilePayViewModel.Factory

    fun manageBoothRentalViewModelFactory(): ManageBoothRentalViewModel.Factory

    fun merchantAccountViewModelFactory(): MerchantAccountViewModel.Factory

    fun paymentProcessingMenuViewModelFactory(): PaymentProcessingMenuViewModel.Factory

    fun selectShopBarberRelationViewModelFactory(): SelectShopBarberRelationViewModel.Factory

    fun transactionDetailsViewModelFactory(): TransactionDetailsViewModel.Factory

    fun transactionsViewModelFactory(): TransactionsViewModel.Factory

    fun boothRentalInvoiceViewModelFactory(): BoothRentalInvoiceViewModel.Factory

    fun boothRentalInvoicesViewModelFactory(): BoothRentalInvoicesViewModel.Factory

    /**
     * The coordinator is also reached through a nested Factory, in the same way as the view models
     * above.
     */
    fun depositMethodsCoordinatorFactory(): DepositMethodsCoordinator.Factory
}
