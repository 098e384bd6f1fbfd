/*
 * Builds the app's object graph by hand. The builder gathers the modules, the constructor stores
 * them, and initialize wires module factories into providers and fills a map from class to
 * provider. inject then sets @Inject fields by reflection, looking each field's type up in that
 * map, and get falls back to building an unbound class through its @Inject constructor. Other code
 * reaches the component through App.component, reading its public provider and module fields or
 * calling its service and view model factory methods. initialize itself calls no get, so providers
 * can be handed to one another before any instance exists.
 */
package com.telviren.mobile.android.telviren.di;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.AuthenticationService;
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.AppSettings;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.configurations.AnalyticsConfiguration;
import com.telviren.mobile.android.telviren.configurations.ApiConfiguration;
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration;
import com.telviren.mobile.android.telviren.configurations.SquareConfiguration;
import com.telviren.mobile.android.telviren.debug.DebugConfiguration;
import com.telviren.mobile.android.telviren.deeplinks.DeepLinkHandler;
import com.telviren.mobile.android.telviren.di.modules.AnalyticsModule;
import com.telviren.mobile.android.telviren.di.modules.AnalyticsModule_ProvideAnalyticsFactory;
import com.telviren.mobile.android.telviren.di.modules.ApiModule;
import com.telviren.mobile.android.telviren.di.modules.ApiModule_ProvideApiClientFactory;
import com.telviren.mobile.android.telviren.di.modules.ApiModule_ProvideAuthenticationServiceFactory;
import com.telviren.mobile.android.telviren.di.modules.ApiModule_ProvideUserServiceFactory;
import com.telviren.mobile.android.telviren.di.modules.AppModule_ProvideAppSettingsFactory;
import com.telviren.mobile.android.telviren.di.modules.AuthenticationModule;
import com.telviren.mobile.android.telviren.di.modules.AuthenticationModule_ProvideAuthenticationManagerFactory;
import com.telviren.mobile.android.telviren.di.modules.AuthenticationModule_ProvideAuthenticationProviderFactory;
import com.telviren.mobile.android.telviren.di.modules.ConfigurationsModule;
import com.telviren.mobile.android.telviren.di.modules.ConfigurationsModule_ProvideAnalyticsConfigurationFactory;
import com.telviren.mobile.android.telviren.di.modules.ConfigurationsModule_ProvideApiConfigurationFactory;
import com.telviren.mobile.android.telviren.di.modules.ConfigurationsModule_ProvideAwsConfigurationFactory;
import com.telviren.mobile.android.telviren.di.modules.DebugModule;
import com.telviren.mobile.android.telviren.di.modules.DeepLinksModule;
import com.telviren.mobile.android.telviren.di.modules.DeepLinksModule_ProvideDeepLinkHandlerFactory;
import com.telviren.mobile.android.telviren.di.modules.EventBusModule;
import com.telviren.mobile.android.telviren.di.modules.EventBusModule_ProvideEventBusFactory;
import com.telviren.mobile.android.telviren.di.modules.FirebaseModule;
import com.telviren.mobile.android.telviren.di.modules.FirebaseModule_ProvideFirebaseInstanceIdFactory;
import com.telviren.mobile.android.telviren.di.modules.FirebaseModule_ProvideFirebaseMessagingTokenProviderFactory;
import com.telviren.mobile.android.telviren.di.modules.ImagesModule;
import com.telviren.mobile.android.telviren.di.modules.ImagesModule_ProvideAWSS3ImageManagerFactory;
import com.telviren.mobile.android.telviren.di.modules.LocationModule;
import com.telviren.mobile.android.telviren.di.modules.NotificationsModule;
import com.telviren.mobile.android.telviren.di.modules.PaymentsModule;
import com.telviren.mobile.android.telviren.di.modules.PermissionModule;
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule;
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule_ProvideAuthenticationPreferencesFactory;
import com.telviren.mobile.android.telviren.di.modules.SupportModule;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.firebase.messaging.FirebaseMessagingTokenProvider;
import com.telviren.mobile.android.telviren.images.AWSS3ImageManager;
import com.telviren.mobile.android.telviren.payments.FeeProvider;
import com.telviren.mobile.android.telviren.payments.PaymentManager;
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences;
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences;
import android.app.NotificationManager;
import android.content.Context;
import com.telviren.mobile.android.telviren.location.Geocoder;

import com.stripe.android.Stripe;
import com.stripe.stripeterminal.Terminal;
import com.telviren.mobile.android.telviren.api.services.AccountService_Factory;
import com.telviren.mobile.android.telviren.api.services.AvailabilityService_Factory;
import com.telviren.mobile.android.telviren.api.services.BoothRentalService_Factory;
import com.telviren.mobile.android.telviren.api.services.CodeService;
import com.telviren.mobile.android.telviren.api.services.FeeService;
import com.telviren.mobile.android.telviren.api.services.FeeService_Factory;
import com.telviren.mobile.android.telviren.api.services.ReferralService;
import com.telviren.mobile.android.telviren.api.services.SearchService;
import com.telviren.mobile.android.telviren.api.services.ShopService_Factory;
import com.telviren.mobile.android.telviren.api.services.SubscriptionService;
import com.telviren.mobile.android.telviren.api.services.TerminalService;
import com.telviren.mobile.android.telviren.api.services.VoucherService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppActivity;
import com.telviren.mobile.android.telviren.di.modules.*;
import com.telviren.mobile.android.telviren.fraud.DeviceManager;
import com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher;
import com.telviren.mobile.android.telviren.images.GalleryImageManager;
import com.telviren.mobile.android.telviren.location.LocationManager;
import com.telviren.mobile.android.telviren.notifications.fcm.FCMTokenProvider;
import com.telviren.mobile.android.telviren.notifications.NotificationHandler;
import com.telviren.mobile.android.telviren.payments.terminal.managers.ReaderConnectionManager;
import com.telviren.mobile.android.telviren.payments.terminal.managers.ReaderDiscoveryManager;
import com.telviren.mobile.android.telviren.payments.terminal.TerminalConnectionTokenProvider_Factory;
import com.telviren.mobile.android.telviren.permission.Permissions;
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences;
import com.telviren.mobile.android.telviren.preferences.FraudPreferences;
import com.telviren.mobile.android.telviren.routing.Router;
import com.telviren.mobile.android.telviren.support.SupportManager;
import com.telviren.mobile.android.telviren.support.SupportManager_Factory;

import com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform.ForgotPasswordFormViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform.ForgotPasswordFormViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform.ForgotPasswordFormViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform.ChangePasswordFormViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform.ChangePasswordFormViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform.ChangePasswordFormViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform.BookingPreferencesFormViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform.BookingPreferencesFormViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform.BookingPreferencesFormViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform.AppointmentCheckoutFormViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform.AppointmentCheckoutFormViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform.AppointmentCheckoutFormViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.priceentry.PriceEntryViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.priceentry.PriceEntryViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.priceentry.PriceEntryViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.status.StatusViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.status.StatusViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.status.StatusViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature.CollectTipAndSignatureViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature.CollectTipAndSignatureViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature.CollectTipAndSignatureViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit.CreateDepositViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit.CreateDepositViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit.CreateDepositViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods.DepositMethodsViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods.DepositMethodsViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods.DepositMethodsViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.deposits.DepositsViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.deposits.DepositsViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.deposits.DepositsViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay.DisableMobilePayViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay.DisableMobilePayViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay.DisableMobilePayViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount.MerchantAccountViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount.MerchantAccountViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount.MerchantAccountViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu.PaymentProcessingMenuViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu.PaymentProcessingMenuViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu.PaymentProcessingMenuViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.transactions.TransactionsViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.transactions.TransactionsViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.transactions.TransactionsViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice.BoothRentalInvoiceViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice.BoothRentalInvoiceViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice.BoothRentalInvoiceViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesViewModel;
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesViewModel_Factory;
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesViewModel_Factory_Impl;
import com.telviren.mobile.android.telviren.ui.compose.coordinators.DepositMethodsCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.coordinators.DepositMethodsCoordinator_Factory;
import com.telviren.mobile.android.telviren.ui.compose.coordinators.DepositMethodsCoordinator_Factory_Impl;
import com.telviren.mobile.android.telviren.api.services.AvailabilityService;
import com.telviren.mobile.android.telviren.api.services.BoothRentalService;
import com.telviren.mobile.android.telviren.api.services.ShopService;

import dagger.Lazy;
import dagger.internal.DelegateFactory;

import io.intercom.android.sdk.Intercom;

import dagger.internal.DoubleCheck;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Only modules that initialize or later code read through this are kept; the event bus,
     * analytics, authentication, Firebase and deep link modules are passed to initialize and then
     * dropped. debugModule is read by the feature flag form through App.component.
     */
    public final ConfigurationsModule configurationsModule;
    public final ImagesModule imagesModule;
    public final NotificationsModule notificationsModule;
    public final PreferencesModule preferencesModule;
    public final DebugModule debugModule;
    public final ApiModule apiModule;
    public final LocationModule locationModule;
    public final PermissionModule permissionModule;
    public final PaymentsModule paymentsModule;
    public final SupportModule supportModule;
    public final AppModule appModule;
    public final ContactsModule contactsModule;
    public final FraudModule fraudModule;
    public final RoutingModule routingModule;
    /**
     * The provider fields are assigned inside initialize, so they are set once the constructor
     * returns. Other classes read several of them through App.component, such as analyticsProvider
     * in the feature flag form and eventBusProvider in BarberDeepLink.
     */
    public Provider<AppSettings> appSettingsProvider;
    public Provider<AnalyticsConfiguration> analyticsConfigurationProvider;
    public Provider<ApiConfiguration> apiConfigurationProvider;
    public Provider<EventBus> eventBusProvider;
    public Provider<ApiClient> apiClientProvider;
    public Provider<AuthenticationService> authenticationServiceProvider;
    public Provider<UserService> userServiceProvider;
    public Provider<AuthenticationPreferences> authenticationPreferencesProvider;
    public Provider<FirebaseInstanceId> firebaseInstanceIdProvider;
    public Provider<FirebaseMessagingTokenProvider> firebaseMessagingTokenProviderProvider;
    public Provider<AuthenticationManager> authenticationManagerProvider;
    public Provider<Analytics> analyticsProvider;
    public Provider<ApiAuthenticationProvider> authenticationProviderProvider;
    public Provider<AwsConfiguration> awsConfigurationProvider;
    public Provider<AWSS3ImageManager> awsS3ImageManagerProvider;
    public Provider<DeepLinkHandler> deepLinkHandlerProvider;
    public Provider<DeviceManager> deviceManagerProvider;
    public Provider<CalendarPreferences> calendarPreferencesProvider;
    public Provider<PaymentManager> paymentManagerProvider;
    public Provider<FeeProvider> feeProviderProvider;
    public Provider<Router> routerProvider;

    /**
     * Every type an @Inject field may ask for, with the provider that supplies it. A type with an
     * @Inject constructor and no entry here is built on the spot from its constructor's arguments.
     */
    private final Map<Class<?>, Provider<?>> bindings = new HashMap<>();

    /**
     * Returns a fresh Builder; build() on it checks the required modules and supplies defaults for
     * the rest.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The fields are assigned before initialize runs because initialize reaches appModule,
     * fraudModule, notificationsModule, locationModule, permissionModule, paymentsModule,
     * supportModule and routingModule through this rather than through its parameters. Calling
     * initialize first would hand those factories null modules, and the router lambda would read a
     * null routingModule.
     */
    public DaggerAppComponent(ApiModule apiModule, ConfigurationsModule configurationsModule,
            EventBusModule eventBusModule, AnalyticsModule analyticsModule,
            AuthenticationModule authenticationModule, FirebaseModule firebaseModule,
            PreferencesModule preferencesModule, DebugModule debugModule, DeepLinksModule deepLinksModule,
            ImagesModule imagesModule, LocationModule locationModule, NotificationsModule notificationsModule,
            PaymentsModule paymentsModule, PermissionModule permissionModule, SupportModule supportModule,
            AppModule appModule, ContactsModule contactsModule, FraudModule fraudModule,
            RoutingModule routingModule) {
        this.configurationsModule = configurationsModule;
        this.imagesModule = imagesModule;
        this.notificationsModule = notificationsModule;
        this.preferencesModule = preferencesModule;
        this.debugModule = debugModule;
        this.apiModule = apiModule;
        this.locationModule = locationModule;
        this.permissionModule = permissionModule;
        this.paymentsModule = paymentsModule;
        this.supportModule = supportModule;
        this.appModule = appModule;
        this.contactsModule = contactsModule;
        this.fraudModule = fraudModule;
        this.routingModule = routingModule;
        initialize(apiModule, configurationsModule, eventBusModule, analyticsModule, authenticationModule,
                firebaseModule, preferencesModule, deepLinksModule, imagesModule);
    }

    /**
     * Each provider is created after the providers it is given, because a factory keeps the
     * provider objects passed to it. No get() runs here, and a get() on fcmTokenProvider before
     * setDelegate below would fail, since the delegate is still empty.
     */
    private void initialize(ApiModule apiModule, ConfigurationsModule configurationsModule,
            EventBusModule eventBusModule, AnalyticsModule analyticsModule,
            AuthenticationModule authenticationModule, FirebaseModule firebaseModule,
            PreferencesModule preferencesModule, DeepLinksModule deepLinksModule, ImagesModule imagesModule) {

        // DoubleCheck caches the first get(), so app settings, the event bus, the device manager,
        // the authentication manager, analytics, the image manager, the deep link handler, the
        // support manager and the router each exist once per component. Unwrapped factories return
        // a new instance on every get().
        this.appSettingsProvider = DoubleCheck.provider(new AppModule_ProvideAppSettingsFactory(appModule));
        // The configuration providers are not cached, so each get asks the module again, though
        // always from the one cached AppSettings.
        this.analyticsConfigurationProvider =
                new ConfigurationsModule_ProvideAnalyticsConfigurationFactory(
                        configurationsModule, appSettingsProvider);
        ConfigurationsModule_ProvideApiConfigurationFactory apiConfiguration =
                new ConfigurationsModule_ProvideApiConfigurationFactory(
                        configurationsModule, appSettingsProvider);
        this.apiConfigurationProvider = apiConfiguration;
        this.eventBusProvider = DoubleCheck.provider(new EventBusModule_ProvideEventBusFactory(eventBusModule));
        // Authentication preferences feed both the device manager and the authentication manager;
        // they are not cached, so each of those gets its own get() result.
        PreferencesModule_ProvideAuthenticationPreferencesFactory authenticationPreferences =
                new PreferencesModule_ProvideAuthenticationPreferencesFactory(preferencesModule);
        this.authenticationPreferencesProvider = authenticationPreferences;
        // Fraud preferences have no field: other code reaches them only through the device manager
        // and the FraudPreferences binding.
        PreferencesModule_ProvideFraudPreferencesFactory fraudPreferences =
                new PreferencesModule_ProvideFraudPreferencesFactory(preferencesModule);
        // The device manager is wired before the API client because the client factory takes its
        // provider.
        this.deviceManagerProvider = DoubleCheck.provider(new FraudModule_ProvideDeviceManagerFactory(
                fraudModule, fraudPreferences, authenticationPreferences));
        // The API client factory is not cached, so every service built from it or from
        // apiClientProvider triggers a separate get on the module.
        ApiModule_ProvideApiClientFactory apiClient = new ApiModule_ProvideApiClientFactory(
                apiModule, apiConfiguration, eventBusProvider, deviceManagerProvider);
        this.apiClientProvider = apiClient;
        ApiModule_ProvideAuthenticationServiceFactory authenticationService =
                new ApiModule_ProvideAuthenticationServiceFactory(apiModule, apiClient);
        this.authenticationServiceProvider = authenticationService;
        ApiModule_ProvideUserServiceFactory userService = new ApiModule_ProvideUserServiceFactory(apiModule, apiClient);
        this.userServiceProvider = userService;
        this.firebaseInstanceIdProvider =
                new FirebaseModule_ProvideFirebaseInstanceIdFactory(firebaseModule);
        this.firebaseMessagingTokenProviderProvider =
                new FirebaseModule_ProvideFirebaseMessagingTokenProviderFactory(
                        firebaseModule, firebaseInstanceIdProvider);
        // Analytics needs the authentication manager, which needs the push token provider, which
        // needs analytics: the delegate closes that loop once analytics exists.
        DelegateFactory<Analytics> analyticsDelegate = new DelegateFactory<>();
        // The token provider receives the still-empty delegate instead of analyticsProvider, which
        // does not exist yet at this point.
        NotificationsModule_ProvideFCMTokenProviderFactory fcmTokenProvider =
                new NotificationsModule_ProvideFCMTokenProviderFactory(notificationsModule, analyticsDelegate);
        // The account service factory made inline here is used only by the authentication manager
        // and is never put in bindings.
        this.authenticationManagerProvider = DoubleCheck.provider(
                new AuthenticationModule_ProvideAuthenticationManagerFactory(
                        authenticationModule,
                        authenticationService,
                        userService,
                        new AccountService_Factory(apiClient),
                        authenticationPreferences,
                        fcmTokenProvider,
                        eventBusProvider));
        // Analytics takes the cached authentication manager provider, so analytics and every
        // injected AuthenticationManager see the same manager.
        this.analyticsProvider = DoubleCheck.provider(
                new AnalyticsModule_ProvideAnalyticsFactory(
                        analyticsModule,
                        appSettingsProvider,
                        deviceManagerProvider,
                        eventBusProvider,
                        authenticationManagerProvider));
        // setDelegate may run only once and must come before the first get on fcmTokenProvider.
        // From then on the delegate forwards to the cached analytics, so the token provider and
        // every injected Analytics share one instance.
        DelegateFactory.setDelegate(analyticsDelegate, analyticsProvider);
        // Not cached: each get asks the authentication module again, over the shared
        // authentication manager.
        this.authenticationProviderProvider =
                new AuthenticationModule_ProvideAuthenticationProviderFactory(
                        authenticationModule, authenticationManagerProvider);
        ConfigurationsModule_ProvideAwsConfigurationFactory awsConfiguration =
                new ConfigurationsModule_ProvideAwsConfigurationFactory(configurationsModule, appSettingsProvider);
        this.awsConfigurationProvider = awsConfiguration;
        // The image manager is cached, while the AWS configuration it is built from is not.
        this.awsS3ImageManagerProvider =
                DoubleCheck.provider(new ImagesModule_ProvideAWSS3ImageManagerFactory(imagesModule, awsConfiguration));
        this.deepLinkHandlerProvider =
                DoubleCheck.provider(new DeepLinksModule_ProvideDeepLinkHandlerFactory(deepLinksModule));
        this.calendarPreferencesProvider =
                new PreferencesModule_ProvideCalendarPreferencesFactory(preferencesModule, authenticationManagerProvider);
        // This payment service factory has no field; bindings and provider(PaymentService.class)
        // use it, while paymentService() below builds its service directly over apiClient().
        ApiModule_ProvidePaymentServiceFactory paymentService =
                new ApiModule_ProvidePaymentServiceFactory(apiModule, apiClientProvider);
        this.paymentManagerProvider =
                new PaymentsModule_ProvidePaymentManagerFactory(paymentsModule, appSettingsProvider, paymentService);
        // The fee service factory is shared by the FeeService binding and the fee provider, but
        // each get on either runs separately.
        FeeService_Factory feeService = new FeeService_Factory(apiClientProvider, authenticationManagerProvider);
        this.feeProviderProvider = new PaymentsModule_ProvideFeeProviderFactory(paymentsModule, feeService);
        // Nothing in the terminal chain is cached here: terminal service, connection token
        // provider, Terminal, reader connection manager and reader discovery manager. Whether a
        // get yields a fresh Terminal is up to PaymentsModule.
        Provider<TerminalService> terminalService =
                new ApiModule_ProvideTerminalServiceFactory(apiModule, apiClientProvider);
        Provider<Terminal> terminal = new PaymentsModule_ProvideTerminalFactory(
                paymentsModule, new TerminalConnectionTokenProvider_Factory(terminalService));
        Provider<ReaderConnectionManager> readerConnectionManager =
                new PaymentsModule_ProvideReaderConnectionManagerFactory(paymentsModule, terminal);
        // The Intercom factory is shared by the Intercom binding and the cached SupportManager.
        SupportModule_ProvideIntercomFactory intercom = new SupportModule_ProvideIntercomFactory(supportModule);
        // The lambda reads the routingModule field and the event bus on the first get only,
        // because DoubleCheck keeps the router after that.
        this.routerProvider = DoubleCheck.provider(() -> routingModule.provideRouter(eventBusProvider.get()));

        // Keys are matched by exact class. An @Inject field or constructor parameter must be
        // declared with the bound type itself; a field typed as an interface or superclass of a
        // bound type finds no entry here and falls through to constructor lookup.
        bindings.put(AppSettings.class, appSettingsProvider);
        bindings.put(AnalyticsConfiguration.class, analyticsConfigurationProvider);
        bindings.put(ApiConfiguration.class, apiConfigurationProvider);
        bindings.put(AwsConfiguration.class, awsConfigurationProvider);
        // This key is the configurations package's DebugConfiguration, a different class from the
        // imported debug.DebugConfiguration that debugConfiguration() returns.
        bindings.put(com.telviren.mobile.android.telviren.configurations.DebugConfiguration.class,
                new ConfigurationsModule_ProvideDebugConfigurationFactory(configurationsModule, appSettingsProvider));
        bindings.put(EventBus.class, eventBusProvider);
        bindings.put(DeviceManager.class, deviceManagerProvider);
        bindings.put(AuthenticationPreferences.class, authenticationPreferencesProvider);
        bindings.put(FraudPreferences.class, fraudPreferences);
        bindings.put(CalendarPreferences.class, calendarPreferencesProvider);
        // The key is the imported preferences.FeatureFlagPreferences. Its factory gets a
        // DebugConfiguration factory of its own, separate from the one bound above but over the
        // same settings provider.
        bindings.put(FeatureFlagPreferences.class, new PreferencesModule_ProvideFeatureFlagPreferencesFactory(
                preferencesModule, new ConfigurationsModule_ProvideDebugConfigurationFactory(configurationsModule, appSettingsProvider)));
        bindings.put(ApiClient.class, apiClientProvider);
        bindings.put(AuthenticationService.class, authenticationServiceProvider);
        bindings.put(UserService.class, userServiceProvider);
        bindings.put(AuthenticationManager.class, authenticationManagerProvider);
        bindings.put(Analytics.class, analyticsProvider);
        bindings.put(ApiAuthenticationProvider.class, authenticationProviderProvider);
        // This factory holds the analytics delegate, so FCMTokenProvider injection works only
        // because setDelegate has already run earlier in this method.
        bindings.put(FCMTokenProvider.class, fcmTokenProvider);
        bindings.put(AWSS3ImageManager.class, awsS3ImageManagerProvider);
        bindings.put(AWSS3ImageNetworkFetcher.class,
                new ImagesModule_ProvideAWSS3ImageNetworkFetcherFactory(imagesModule, awsConfigurationProvider));
        bindings.put(GalleryImageManager.class, new ImagesModule_ProvideGalleryImageManagerFactory(imagesModule));
        bindings.put(Geocoder.class, new LocationModule_ProvideGecoderFactory(locationModule));
        bindings.put(LocationManager.class, new LocationModule_ProvideLocationManagerFactory(locationModule));
        bindings.put(NotificationHandler.class,
                new NotificationsModule_ProvideNotificationHandlerFactory(notificationsModule, authenticationManagerProvider));
        // Each get asks the module's Context for the system service again; the raw Object result
        // is accepted because the map holds Provider<?>.
        bindings.put(NotificationManager.class, () -> notificationsModule.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
        // The method references call the module on every get; nothing is cached here.
        bindings.put(io.customer.messagingpush.CustomerIOFirebaseMessagingService.Companion.class,
                notificationsModule::provideCustomerIOMessagingCompanion);
        bindings.put(io.intercom.android.sdk.push.IntercomPushClient.class, notificationsModule::provideIntercomPushClient);
        bindings.put(DeepLinkHandler.class, deepLinkHandlerProvider);
        // Permissions is also wrapped in DoubleCheck, so one instance exists per component.
        bindings.put(Permissions.class, DoubleCheck.provider(new PermissionModule_ProvidePermissionsFactory(permissionModule)));
        bindings.put(PaymentManager.class, paymentManagerProvider);
        bindings.put(FeeService.class, feeService);
        bindings.put(FeeProvider.class, feeProviderProvider);
        // Stripe is built by the module from the cached settings on each get.
        bindings.put(Stripe.class, new PaymentsModule_ProvideStripeFactory(paymentsModule, appSettingsProvider));
        bindings.put(Terminal.class, terminal);
        bindings.put(ReaderConnectionManager.class, readerConnectionManager);
        bindings.put(ReaderDiscoveryManager.class,
                new PaymentsModule_ProvideReaderDiscoveryManagerFactory(paymentsModule, terminal, readerConnectionManager));
        bindings.put(Intercom.class, intercom);
        bindings.put(SupportManager.class, DoubleCheck.provider(
                new SupportManager_Factory(intercom, authenticationManagerProvider, eventBusProvider)));
        bindings.put(Router.class, routerProvider);
        // The service factories here are not cached, so each injected field or provider(...) call
        // gets its own module call; the appointment service also receives the shared event bus.
        bindings.put(ActivityService.class, new ApiModule_ProvideActivityServiceFactory(apiModule, apiClientProvider));
        bindings.put(AppointmentService.class,
                new ApiModule_ProvideAppointmentServiceFactory(apiModule, apiClientProvider, eventBusProvider));
        ApiModule_ProvideBarberClientRelationServiceFactory barberClientRelationService =
                new ApiModule_ProvideBarberClientRelationServiceFactory(apiModule, apiClientProvider);
        // The service posts its changes on the bus, so its eventBus field is set as each is built.
        bindings.put(BarberClientRelationService.class, () -> {
            BarberClientRelationService service = barberClientRelationService.get();
            service.eventBus = eventBusProvider.get();
            return service;
        });
        bindings.put(BarberService.class,
                new ApiModule_ProvideBarberServiceFactory(apiModule, apiClientProvider, authenticationManagerProvider));
        bindings.put(PaymentService.class, paymentService);
        bindings.put(TerminalService.class, terminalService);
        // The fully qualified names are the same classes as the imports; the shop service receives
        // the cached image manager.
        bindings.put(com.telviren.mobile.android.telviren.api.services.ShopService.class,
                new ShopService_Factory(apiClientProvider, eventBusProvider, awsS3ImageManagerProvider));
        bindings.put(com.telviren.mobile.android.telviren.api.services.AvailabilityService.class,
                new AvailabilityService_Factory(apiClientProvider));
        bindings.put(com.telviren.mobile.android.telviren.api.services.BoothRentalService.class,
                new BoothRentalService_Factory(apiClientProvider, authenticationManagerProvider));
        // These lambdas call the constructors directly with a separate apiClientProvider.get()
        // each time, so no module method or @Inject constructor is involved for these five
        // services.
        bindings.put(CodeService.class, () -> new CodeService(apiClientProvider.get()));
        bindings.put(ReferralService.class, () -> new ReferralService(apiClientProvider.get()));
        bindings.put(SearchService.class, () -> new SearchService(apiClientProvider.get()));
        bindings.put(SubscriptionService.class, () -> new SubscriptionService(apiClientProvider.get()));
        bindings.put(VoucherService.class, () -> new VoucherService(apiClientProvider.get()));
    }

    @Override
    public void injectApp(App app) {
        // Both typed entry points go through the reflective inject, so App and AppActivity follow
        // the same field rules as any other target.
        inject(app);
    }

    @Override
    public void injectAppActivity(AppActivity activity) {
        inject(activity);
    }

    /**
     * Sets each @Inject field declared by the target's class and its superclasses. A Lazy or
     * Provider field gets a handle that resolves on use.
     */
    @Override
    public void inject(Object target) {
        // Walks from the runtime class up to, but not including, Object. Subclass fields are set
        // first, then each superclass's, so a field declared in a parent is filled too.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only javax.inject.Inject counts; a field carrying any other annotation named
                // Inject is skipped.
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                Object value;
                // The declared type must be exactly Lazy or Provider; any other type, a subtype
                // included, goes to the eager branch and is looked up as a binding.
                if (field.getType() == Lazy.class || field.getType() == Provider.class) {
                    // Example: Lazy<Analytics> resolves Analytics.class, and
                    // Provider<List<String>> resolves List.class through its raw type. A raw Lazy
                    // or Provider field has no ParameterizedType, and a wildcard argument is not a
                    // Class, so both fail the casts with ClassCastException.
                    Type argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    Class<?> valueType = (Class<?>) (argument instanceof ParameterizedType
                            ? ((ParameterizedType) argument).getRawType() : argument);
                    // Resolution is deferred: the provider calls get on each use, while
                    // DoubleCheck.lazy resolves once on the first get() and returns that same
                    // value afterwards.
                    Provider<?> provider = () -> get(valueType);
                    value = field.getType() == Lazy.class ? DoubleCheck.lazy(provider) : provider;
                } else {
                    // Resolved now, so a type nobody provides throws during inject rather than on
                    // first use.
                    value = get(field.getType());
                }
                // setAccessible lets private fields be set. An exception from get or set leaves
                // the fields set so far in place; nothing is rolled back.
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    /**
     * The bound provider's instance, or a new instance built through the type's @Inject
     * constructor (its fields injected too) when nothing is bound.
     */
    private Object get(Class<?> type) {
        // A bound type always comes from its provider, even when the class also has an @Inject
        // constructor.
        Provider<?> provider = bindings.get(type);
        if (provider != null) {
            return provider.get();
        }
        // Constructors are scanned in the order getDeclaredConstructors returns, which Java leaves
        // unspecified, and the first one with @Inject is used. A class with no such constructor,
        // or an interface, which has none at all, ends at the exception below.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                Class<?>[] parameters = constructor.getParameterTypes();
                Object[] arguments = new Object[parameters.length];
                // Each parameter goes through get again, recursively. A primitive parameter has no
                // binding and no constructor, so an int argument ends with "Nothing provides int".
                for (int i = 0; i < parameters.length; i++) {
                    arguments[i] = get(parameters[i]);
                }
                try {
                    constructor.setAccessible(true);
                    // Nothing is cached, so every get on an unbound type builds a new instance. An
                    // exception thrown inside the constructor arrives wrapped in
                    // InvocationTargetException, a ReflectiveOperationException, and so surfaces
                    // as "Cannot create".
                    Object instance = constructor.newInstance(arguments);
                    // Field injection runs after the constructor has returned, so the constructor
                    // cannot read @Inject fields.
                    inject(instance);
                    return instance;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + type, e);
                }
            }
        }
        throw new IllegalStateException("Nothing provides " + type.getName());
    }

    /**
     * Builds a new ActivityService over apiClient() on each call, without using the
     * ActivityService binding.
     */
    public final ActivityService activityService() {
        return new ActivityService(apiClient());
    }

    /**
     * Builds a client through the module's companion rather than through apiClientProvider,
     * reading apiConfiguration from the cached settings on every call. A null configuration throws
     * NullPointerException with the shown message before the event bus or device manager are asked
     * for.
     */
    public final ApiClient apiClient() {
        AppSettings settings = appSettingsProvider.get();
        ApiConfiguration configuration = settings.apiConfiguration;
        Objects.requireNonNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return ApiModule_ProvideApiClientFactory.Companion.provideApiClient(
                this.apiModule, configuration, eventBusProvider.get(), deviceManagerProvider.get());
    }

    /**
     * These three resolve through bindings on every call; since those factories are not cached,
     * BarberDeepLink gets a separate BarberService for each link it builds.
     */
    public final AppointmentService appointmentService() {
        return provider(AppointmentService.class).get();
    }

    public final BarberClientRelationService barberClientRelationService() {
        return provider(BarberClientRelationService.class).get();
    }

    public final BarberService barberService() {
        return provider(BarberService.class).get();
    }

    /**
     * The file is chosen on each call, so a login or logout switches files on the next call.
     */
    public final CalendarPreferences calendarPreferences() {
        return calendarPreferencesProvider.get();
    }

    /**
     * Example: the DEVELOPMENT environment gives ON, and any other environment gives OFF.
     */
    public final DebugConfiguration debugConfiguration() {
        AppSettings settings = appSettingsProvider.get();
        return settings.environment == AppSettings.Environment.DEVELOPMENT
                ? DebugConfiguration.ON
                : DebugConfiguration.OFF;
    }

    /**
     * Each call creates a new FeeProvider over a new FeeService.
     */
    public final FeeProvider feeProvider() {
        return feeProviderProvider.get();
    }

    /**
     * Not cached, so each call asks PaymentsModule again.
     */
    public final PaymentManager paymentManager() {
        return paymentManagerProvider.get();
    }

    /**
     * paymentService() and userService() each construct a new service over a new apiClient() call
     * on every use.
     */
    public final PaymentService paymentService() {
        return new PaymentService(apiClient());
    }

    public final UserService userService() {
        return new UserService(apiClient());
    }

    /**
     * Each call builds new factory wrappers. The providers passed in belong to the component, so
     * the cached ones (authentication manager, analytics, event bus) are shared with every view
     * model made.
     */
    @Override
    public ForgotPasswordFormViewModel.Factory forgotPasswordFormViewModelFactory() {
        return new ForgotPasswordFormViewModel_Factory_Impl(new ForgotPasswordFormViewModel_Factory(authenticationServiceProvider, analyticsProvider));
    }

    @Override
    public ChangePasswordFormViewModel.Factory changePasswordFormViewModelFactory() {
        return new ChangePasswordFormViewModel_Factory_Impl(new ChangePasswordFormViewModel_Factory(authenticationManagerProvider, userServiceProvider, analyticsProvider));
    }

    @Override
    public BookingPreferencesFormViewModel.Factory bookingPreferencesFormViewModelFactory() {
        // provider(...) defers the bindings lookup until the view model factory calls get, and a
        // new lookup happens on each such call.
        return new BookingPreferencesFormViewModel_Factory_Impl(new BookingPreferencesFormViewModel_Factory(provider(BarberService.class), analyticsProvider));
    }

    @Override
    public BarberScheduleViewModel.Factory barberScheduleViewModelFactory() {
        return new BarberScheduleViewModel_Factory_Impl(new BarberScheduleViewModel_Factory(authenticationManagerProvider,
                provider(AppointmentService.class), provider(AvailabilityService.class), calendarPreferencesProvider,
                eventBusProvider, analyticsProvider));
    }

    @Override
    public AppointmentCheckoutFormViewModel.Factory appointmentCheckoutFormViewModelFactory() {
        return new AppointmentCheckoutFormViewModel_Factory_Impl(new AppointmentCheckoutFormViewModel_Factory(eventBusProvider,
                provider(AppointmentService.class), provider(PaymentService.class), analyticsProvider));
    }

    @Override
    public PriceEntryViewModel.Factory priceEntryViewModelFactory() {
        // The price entry, status, tip and signature, mobile pay, shop relation and transaction
        // details factories take no component dependencies.
        return new PriceEntryViewModel_Factory_Impl(new PriceEntryViewModel_Factory());
    }

    @Override
    public StatusViewModel.Factory statusViewModelFactory() {
        return new StatusViewModel_Factory_Impl(new StatusViewModel_Factory());
    }

    @Override
    public CollectTipAndSignatureViewModel.Factory collectTipAndSignatureViewModelFactory() {
        return new CollectTipAndSignatureViewModel_Factory_Impl(new CollectTipAndSignatureViewModel_Factory());
    }

    @Override
    public CreateDepositViewModel.Factory createDepositViewModelFactory() {
        return new CreateDepositViewModel_Factory_Impl(new CreateDepositViewModel_Factory(provider(FeeService.class),
                provider(PaymentService.class), analyticsProvider));
    }

    @Override
    public DepositMethodsViewModel.Factory getDepositMethodsViewModelFactory() {
        return new DepositMethodsViewModel_Factory_Impl(new DepositMethodsViewModel_Factory(provider(PaymentService.class)));
    }

    @Override
    public DepositsViewModel.Factory depositsViewModelFactory() {
        return new DepositsViewModel_Factory_Impl(new DepositsViewModel_Factory(provider(PaymentService.class)));
    }

    @Override
    public DisableMobilePayViewModel.Factory disableMobilePayViewModelFactory() {
        return new DisableMobilePayViewModel_Factory_Impl(new DisableMobilePayViewModel_Factory());
    }

    @Override
    public ManageBoothRentalViewModel.Factory manageBoothRentalViewModelFactory() {
        return new ManageBoothRentalViewModel_Factory_Impl(new ManageBoothRentalViewModel_Factory(provider(ShopService.class)));
    }

    @Override
    public MerchantAccountViewModel.Factory merchantAccountViewModelFactory() {
        return new MerchantAccountViewModel_Factory_Impl(new MerchantAccountViewModel_Factory(provider(PaymentService.class), eventBusProvider));
    }

    @Override
    public PaymentProcessingMenuViewModel.Factory paymentProcessingMenuViewModelFactory() {
        return new PaymentProcessingMenuViewModel_Factory_Impl(new PaymentProcessingMenuViewModel_Factory(provider(PaymentService.class), eventBusProvider));
    }

    @Override
    public SelectShopBarberRelationViewModel.Factory selectShopBarberRelationViewModelFactory() {
        return new SelectShopBarberRelationViewModel_Factory_Impl(new SelectShopBarberRelationViewModel_Factory());
    }

    @Override
    public TransactionDetailsViewModel.Factory transactionDetailsViewModelFactory() {
        return new TransactionDetailsViewModel_Factory_Impl(new TransactionDetailsViewModel_Factory());
    }

    @Override
    public TransactionsViewModel.Factory transactionsViewModelFactory() {
        return new TransactionsViewModel_Factory_Impl(new TransactionsViewModel_Factory(authenticationManagerProvider, provider(PaymentService.class)));
    }

    @Override
    public BoothRentalInvoiceViewModel.Factory boothRentalInvoiceViewModelFactory() {
        return new BoothRentalInvoiceViewModel_Factory_Impl(new BoothRentalInvoiceViewModel_Factory(provider(BoothRentalService.class)));
    }

    @Override
    public BoothRentalInvoicesViewModel.Factory boothRentalInvoicesViewModelFactory() {
        return new BoothRentalInvoicesViewModel_Factory_Impl(new BoothRentalInvoicesViewModel_Factory(authenticationManagerProvider,
                provider(BoothRentalService.class), provider(ShopService.class)));
    }

    @Override
    public DepositMethodsCoordinator.Factory depositMethodsCoordinatorFactory() {
        return new DepositMethodsCoordinator_Factory_Impl(new DepositMethodsCoordinator_Factory(provider(PaymentService.class)));
    }

    /** A provider that resolves the type through get(Class) on each call. */
    private <T> Provider<T> provider(Class<T> type) {
        return () -> type.cast(get(type));
    }

    /**
     * Collects the modules App passes in. Modules that hold no Context are made here when not
     * given.
     */
    public static final class Builder {
        /**
         * A null field means the module was not given; build() either creates a default or fails
         * for it.
         */
        private AnalyticsModule analyticsModule;
        private ApiModule apiModule;
        private AppModule appModule;
        private AuthenticationModule authenticationModule;
        private ConfigurationsModule configurationsModule;
        private ContactsModule contactsModule;
        private DebugModule debugModule;
        private DeepLinksModule deepLinksModule;
        private EventBusModule eventBusModule;
        private FirebaseModule firebaseModule;
        private FraudModule fraudModule;
        private ImagesModule imagesModule;
        private LocationModule locationModule;
        private NotificationsModule notificationsModule;
        private PaymentsModule paymentsModule;
        private PermissionModule permissionModule;
        private PreferencesModule preferencesModule;
        private RoutingModule routingModule;
        private SupportModule supportModule;

        /**
         * Every setter returns this for chaining. A later call replaces the earlier module, and
         * passing null puts the field back to not given.
         */
        public Builder analyticsModule(AnalyticsModule module) { analyticsModule = module; return this; }

        public Builder apiModule(ApiModule module) { apiModule = module; return this; }

        public Builder appModule(AppModule module) { appModule = module; return this; }

        public Builder authenticationModule(AuthenticationModule module) { authenticationModule = module; return this; }

        public Builder configurationsModule(ConfigurationsModule module) { configurationsModule = module; return this; }

        public Builder contactsModule(ContactsModule module) { contactsModule = module; return this; }

        public Builder debugModule(DebugModule module) { debugModule = module; return this; }

        public Builder deepLinksModule(DeepLinksModule module) { deepLinksModule = module; return this; }

        public Builder eventBusModule(EventBusModule module) { eventBusModule = module; return this; }

        public Builder firebaseModule(FirebaseModule module) { firebaseModule = module; return this; }

        public Builder fraudModule(FraudModule module) { fraudModule = module; return this; }

        public Builder imagesModule(ImagesModule module) { imagesModule = module; return this; }

        public Builder locationModule(LocationModule module) { locationModule = module; return this; }

        public Builder notificationsModule(NotificationsModule module) { notificationsModule = module; return this; }

        public Builder paymentsModule(PaymentsModule module) { paymentsModule = module; return this; }

        public Builder permissionModule(PermissionModule module) { permissionModule = module; return this; }

        public Builder preferencesModule(PreferencesModule module) { preferencesModule = module; return this; }

        public Builder routingModule(RoutingModule module) { routingModule = module; return this; }

        public Builder supportModule(SupportModule module) { supportModule = module; return this; }

        /**
         * Arguments are evaluated left to right, so the first required module that is absent is
         * the one reported. For example, with both preferencesModule and imagesModule unset, the
         * NullPointerException says "preferencesModule must be set". The required modules are
         * analytics, preferences, images, location, notifications, payments, contacts and fraud.
         */
        public AppComponent build() {
            return new DaggerAppComponent(
                    apiModule != null ? apiModule : new ApiModule(),
                    configurationsModule != null ? configurationsModule : new ConfigurationsModule(),
                    eventBusModule != null ? eventBusModule : new EventBusModule(),
                    Objects.requireNonNull(analyticsModule, "analyticsModule must be set"),
                    authenticationModule != null ? authenticationModule : new AuthenticationModule(),
                    firebaseModule != null ? firebaseModule : new FirebaseModule(),
                    Objects.requireNonNull(preferencesModule, "preferencesModule must be set"),
                    debugModule != null ? debugModule : new DebugModule(Objects.requireNonNull(analyticsModule, "analyticsModule must be set").getContext()),
                    deepLinksModule != null ? deepLinksModule : new DeepLinksModule(),
                    Objects.requireNonNull(imagesModule, "imagesModule must be set"),
                    Objects.requireNonNull(locationModule, "locationModule must be set"),
                    Objects.requireNonNull(notificationsModule, "notificationsModule must be set"),
                    Objects.requireNonNull(paymentsModule, "paymentsModule must be set"),
                    permissionModule != null ? permissionModule : new PermissionModule(),
                    supportModule != null ? supportModule : new SupportModule(),
                    appModule != null ? appModule : new AppModule(),
                    Objects.requireNonNull(contactsModule, "contactsModule must be set"),
                    Objects.requireNonNull(fraudModule, "fraudModule must be set"),
                    routingModule != null ? routingModule : new RoutingModule());
        }
    }
}
