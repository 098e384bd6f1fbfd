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

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Wires the app's object graph by hand. Modules kept as fields are used by the factory methods
 * below and by other callers, such as debugModule in the feature flag form.
 */
public final class DaggerAppComponent implements AppComponent {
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

    public DaggerAppComponent(ApiModule apiModule, ConfigurationsModule configurationsModule,
            EventBusModule eventBusModule, AnalyticsModule analyticsModule,
            AuthenticationModule authenticationModule, FirebaseModule firebaseModule,
            PreferencesModule preferencesModule, DebugModule debugModule, DeepLinksModule deepLinksModule,
            ImagesModule imagesModule, LocationModule locationModule, NotificationsModule notificationsModule,
            PaymentsModule paymentsModule, PermissionModule permissionModule, SupportModule supportModule) {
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
        // Only the modules that back providers are passed on; the rest are used directly from the
        // fields.
        initialize(apiModule, configurationsModule, eventBusModule, analyticsModule, authenticationModule,
                firebaseModule, preferencesModule, deepLinksModule, imagesModule);
    }

    /**
     * Order matters: each provider is built after the providers it takes, so apiClientProvider
     * needs apiConfigurationProvider and eventBusProvider to be assigned first. Moving a line up
     * would pass a null provider into a factory.
     */
    private void initialize(ApiModule apiModule, ConfigurationsModule configurationsModule,
            EventBusModule eventBusModule, AnalyticsModule analyticsModule,
            AuthenticationModule authenticationModule, FirebaseModule firebaseModule,
            PreferencesModule preferencesModule, DeepLinksModule deepLinksModule, ImagesModule imagesModule) {

        // Scoped bindings are wrapped in DoubleCheck unless they already are
        Provider appSettings = AppModule_ProvideAppSettingsFactory.INSTANCE;
        // DoubleCheck caches the first get(), so app settings, the event bus, the authentication
        // manager, analytics, the image manager and the deep link handler each exist once per
        // component. Unwrapped factories return a new instance on every get().
        if (!(appSettings instanceof DoubleCheck)) {
            appSettings = new DoubleCheck<>(appSettings);
        }
        this.appSettingsProvider = appSettings;
        this.analyticsConfigurationProvider =
                new ConfigurationsModule_ProvideAnalyticsConfigurationFactory(
                        configurationsModule, appSettingsProvider);
        this.apiConfigurationProvider =
                new ConfigurationsModule_ProvideApiConfigurationFactory(
                        configurationsModule, appSettingsProvider);
        Provider eventBus = new EventBusModule_ProvideEventBusFactory(eventBusModule);
        if (!(eventBus instanceof DoubleCheck)) {
            eventBus = new DoubleCheck<>(eventBus);
        }
        this.eventBusProvider = eventBus;
        // This provider is separate from apiClient() below, which builds its own client on each
        // call.
        this.apiClientProvider =
                new ApiModule_ProvideApiClientFactory(
                        apiModule, apiConfigurationProvider, eventBusProvider);
        this.authenticationServiceProvider =
                new ApiModule_ProvideAuthenticationServiceFactory(
                        apiModule, apiClientProvider, apiConfigurationProvider);
        this.userServiceProvider =
                new ApiModule_ProvideUserServiceFactory(apiModule, apiClientProvider);
        this.authenticationPreferencesProvider =
                new PreferencesModule_ProvideAuthenticationPreferencesFactory(preferencesModule);
        this.firebaseInstanceIdProvider =
                new FirebaseModule_ProvideFirebaseInstanceIdFactory(firebaseModule);
        this.firebaseMessagingTokenProviderProvider =
                new FirebaseModule_ProvideFirebaseMessagingTokenProviderFactory(
                        firebaseModule, firebaseInstanceIdProvider);
        Provider authenticationManager =
                new AuthenticationModule_ProvideAuthenticationManagerFactory(
                        authenticationModule,
                        authenticationServiceProvider,
                        userServiceProvider,
                        authenticationPreferencesProvider,
                        firebaseMessagingTokenProviderProvider,
                        eventBusProvider);
        if (!(authenticationManager instanceof DoubleCheck)) {
            authenticationManager = new DoubleCheck<>(authenticationManager);
        }
        this.authenticationManagerProvider = authenticationManager;
        Provider analytics =
                new AnalyticsModule_ProvideAnalyticsFactory(
                        analyticsModule,
                        analyticsConfigurationProvider,
                        authenticationManagerProvider,
                        eventBusProvider);
        this.analyticsProvider = !(analytics instanceof DoubleCheck) ? new DoubleCheck<>(analytics) : analytics;
        this.authenticationProviderProvider =
                new AuthenticationModule_ProvideAuthenticationProviderFactory(
                        authenticationModule, authenticationManagerProvider);
        this.awsConfigurationProvider =
                new ConfigurationsModule_ProvideAwsConfigurationFactory(
                        configurationsModule, appSettingsProvider);
        Provider awsS3ImageManager =
                new ImagesModule_ProvideAWSS3ImageManagerFactory(imagesModule, awsConfigurationProvider);
        this.awsS3ImageManagerProvider =
                !(awsS3ImageManager instanceof DoubleCheck) ? new DoubleCheck<>(awsS3ImageManager) : awsS3ImageManager;
        Provider deepLinkHandler = new DeepLinksModule_ProvideDeepLinkHandlerFactory(deepLinksModule);
        this.deepLinkHandlerProvider =
                !(deepLinkHandler instanceof DoubleCheck) ? new DoubleCheck<>(deepLinkHandler) : deepLinkHandler;
    }

    public final ActivityService activityService() {
        return new ActivityService(apiClient());
    }

    /**
     * Builds a new ApiClient on every call, reading the configuration straight from the shared
     * AppSettings instead of apiConfigurationProvider.
     */
    public final ApiClient apiClient() {
        AppSettings settings = appSettingsProvider.get();
        ApiConfiguration configuration = settings.apiConfiguration;
        // A null apiConfiguration throws NullPointerException with this message instead of
        // producing a client without a configuration.
        Objects.requireNonNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return ApiModule_ProvideApiClientFactory.proxyProvideApiClient(
                this.apiModule, configuration, eventBusProvider.get());
    }

    /**
     * Every service built here gets its own ApiClient, while the event bus is the shared instance.
     */
    public final AppointmentService appointmentService() {
        return new AppointmentService(apiClient(), eventBusProvider.get());
    }

    public final BarberClientRelationService barberClientRelationService() {
        return new BarberClientRelationService(apiClient(), eventBusProvider.get());
    }

    public final BarberService barberService() {
        return new BarberService(apiClient());
    }

    /**
     * The file is chosen on each call, so a login or logout switches files on the next call. For
     * example, user id 42 uses "42.CALENDAR", and a signed-out user uses "CALENDAR". Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public final CalendarPreferences calendarPreferences() {
        AuthenticationManager manager = authenticationManagerProvider.get();
        // Signed-in users get their own calendar preferences file
        return manager.isLoggedIn()
                ? new CalendarPreferences(preferencesModule.context.getSharedPreferences(
                        manager.user.id + "." + "CALENDAR", 0))
                : new CalendarPreferences(preferencesModule.context.getSharedPreferences("CALENDAR", 0));
    }

    /**
     * Evaluated on each call, but AppSettings is cached, so the result stays the same for the
     * component's lifetime.
     */
    public final DebugConfiguration debugConfiguration() {
        AppSettings settings = appSettingsProvider.get();
        return settings.environment == AppSettings.Environment.DEVELOPMENT
                ? DebugConfiguration.ON
                : DebugConfiguration.OFF;
    }

    /**
     * The authentication manager is shared, but each call creates a new PaymentService and
     * therefore a new ApiClient.
     */
    public final FeeProvider feeProvider() {
        return new FeeProvider(authenticationManagerProvider.get(), paymentService());
    }

    public final PaymentManager paymentManager() {
        AppSettings settings = appSettingsProvider.get();
        SquareConfiguration configuration = settings.squareConfiguration;
        // A null squareConfiguration fails here with NullPointerException before PaymentManager is
        // created.
        Objects.requireNonNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return new PaymentManager(configuration);
    }

    public final PaymentService paymentService() {
        return new PaymentService(apiClient());
    }

    public final UserService userService() {
        return new UserService(apiClient());
    }
}
