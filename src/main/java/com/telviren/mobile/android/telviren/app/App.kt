/*
 * Sets up process-wide state when the app starts. It builds the dependency graph, injects itself,
 * then configures saved-state handling, analytics, the image pipeline, notification channels,
 * support chat and the card reader SDK. It also listens to every activity's lifecycle. Create,
 * start, resume and destroy are reposted as event-bus events, and a weak reference to the started
 * app Activity is kept for getCurrentActivity. Order in onCreate matters: the graph must be built
 * and injected before any injected field below is touched.
 */
package com.telviren.mobile.android.telviren.app

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.VectorEnabledTintResources
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.core.NativeCodeSetup
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.listener.RequestLoggingListener
import com.livefront.bridge.Bridge
import com.livefront.bridge.SavedStateHandler
import com.stripe.stripeterminal.TerminalApplicationDelegate
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.configurations.SupportConfiguration
import com.telviren.mobile.android.telviren.di.AppComponent
import com.telviren.mobile.android.telviren.di.DaggerAppComponent
import com.telviren.mobile.android.telviren.di.modules.AnalyticsModule
import com.telviren.mobile.android.telviren.di.modules.ApiModule
import com.telviren.mobile.android.telviren.di.modules.AppModule
import com.telviren.mobile.android.telviren.di.modules.AuthenticationModule
import com.telviren.mobile.android.telviren.di.modules.ConfigurationsModule
import com.telviren.mobile.android.telviren.di.modules.ContactsModule
import com.telviren.mobile.android.telviren.di.modules.EventBusModule
import com.telviren.mobile.android.telviren.di.modules.FraudModule
import com.telviren.mobile.android.telviren.di.modules.ImagesModule
import com.telviren.mobile.android.telviren.di.modules.LocationModule
import com.telviren.mobile.android.telviren.di.modules.NotificationsModule
import com.telviren.mobile.android.telviren.di.modules.PaymentsModule
import com.telviren.mobile.android.telviren.di.modules.PermissionModule
import com.telviren.mobile.android.telviren.di.modules.PreferencesModule
import com.telviren.mobile.android.telviren.di.modules.RoutingModule
import com.telviren.mobile.android.telviren.di.modules.SupportModule
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.fraud.DeviceManager
import com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher
import com.telviren.mobile.android.telviren.notifications.Channel
import com.telviren.mobile.android.telviren.support.SupportManager
import com.telviren.mobile.android.telviren.ui.common.Activity
import icepick.Icepick
import io.intercom.android.sdk.Intercom
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Registered as its own lifecycle listener in onCreate. Each callback below therefore runs for
 * every activity in the process, including ones not built on the app's Activity base class.
 */
open class App: Application(),Application.ActivityLifecycleCallbacks {

    /**
     * Every injected field here is lateinit and is filled by appComponent.injectApp in onCreate.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    internal lateinit var imageFetcher: AWSS3ImageNetworkFetcher

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var supportManager: SupportManager

    @Inject
    lateinit var settings: AppSettings

    companion object {
        /**
         * JvmStatic gives Java callers a static accessor. The value is set once in onCreate, so
         * reading it earlier throws.
         */
        @JvmStatic
        lateinit var appComponent: AppComponent
        /** The same graph as [appComponent], under the name most screens read. */
        lateinit var component: AppComponent
        /**
         * Weak references keep these statics from holding a context or activity alive. get()
         * returns null once the referent has been collected.
         */
        var appContextRef: WeakReference<Context>? = null
        /**
         * Holds the last started Activity<*> until that activity pauses. It is null when no such
         * activity is in front, or when a plain android.app.Activity started last.
         */
        var activityRef: WeakReference<Activity<*>>? = null

        @JvmStatic
        fun getCurrentActivity() = activityRef?.get()

        /**
         * Precondition: onCreate has already run. Before that appContextRef is null and the !!
         * throws NullPointerException.
         */
        @JvmStatic
        fun getAppContext() = appContextRef!!.get()
    }

    /**
     * Lifecycle steps are republished as events, so subscribers such as AppActivity can react to
     * them without registering lifecycle callbacks of their own.
     */
    override fun onActivityCreated(activity: android.app.Activity, bundle: Bundle?) {
        eventBus.post(Event.ActivityCreatedEvent(activity))
    }

    override fun onActivityDestroyed(activity: android.app.Activity) {
        eventBus.post(Event.ActivityDestroyedEvent(activity))
    }

    override fun onActivityPaused(activity: android.app.Activity) {
        // Identity check: only the activity recorded by onActivityStarted clears the reference. A
        // pause of any other activity leaves the current one in place.
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    override fun onActivityResumed(activity: android.app.Activity) {
        eventBus.post(Event.ActivityResumedEvent(activity))
    }

    override fun onActivitySaveInstanceState(activity: android.app.Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: android.app.Activity) {
        eventBus.post(Event.ActivityStartedEvent(activity))
        // An activity not built on the app's Activity base class clears the reference instead of
        // replacing it. This is why getCurrentActivity only ever returns an Activity<*>.
        if (activity is Activity<*>) {
            activityRef = WeakReference(activity)
        } else {
            activityRef = null
        }
    }

    override fun onActivityStopped(activity: android.app.Activity) {}

    override fun onCreate() {
        super.onCreate()
        // Registering before injection is harmless. Activities are created only after
        // Application.onCreate returns, and by then eventBus is injected.
        registerActivityLifecycleCallbacks(this)
        appContextRef = WeakReference(applicationContext)
        // Modules that need Android resources get the application context rather than an activity,
        // so the graph never holds a screen.
        appComponent = DaggerAppComponent.builder()
            .analyticsModule(AnalyticsModule(applicationContext))
            .apiModule(ApiModule())
            .appModule(AppModule())
            .authenticationModule(AuthenticationModule())
            .configurationsModule(ConfigurationsModule())
            .contactsModule(ContactsModule(applicationContext))
            .eventBusModule(EventBusModule())
            .fraudModule(FraudModule(applicationContext))
            .imagesModule(ImagesModule(applicationContext))
            .locationModule(LocationModule(applicationContext))
            .notificationsModule(NotificationsModule(applicationContext))
            .paymentsModule(PaymentsModule(applicationContext))
            .permissionModule(PermissionModule())
            .preferencesModule(PreferencesModule(applicationContext))
            .routingModule(RoutingModule())
            .supportModule(SupportModule())
            .build()
        component = appComponent
        // Every call after this line uses the injected fields, so this injection must come first.
        appComponent.injectApp(this)

        // Bridge delegates the writing and reading of each object's saved state to Icepick through
        // this handler.
        Bridge.initialize(applicationContext, object : SavedStateHandler {
            override fun saveInstanceState(o: Any, bundle: Bundle) {
                Icepick.saveInstanceState(o, bundle)
            }

            override fun restoreInstanceState(o: Any, bundle: Bundle?) {
                Icepick.restoreInstanceState(o, bundle)
            }
        })
        deviceManager.configure()
        // Each analytics provider gets onAppCreate in list order. Only then is analytics
        // subscribed to its bus and updateProviderUser called, so every provider has seen
        // onAppCreate before the user update.
        val providers = analytics.providers
        for (i in providers.indices) {
            providers[i].onAppCreate(this)
        }
        analytics.eventBus.registerIfNotRegistered(analytics)
        analytics.updateProviderUser()

        // Reads AppCompat statics so their classes get initialized
        AppCompatDelegate.getDefaultNightMode()
        VectorEnabledTintResources.shouldBeUsed()
        // This logging listener, together with the VERBOSE minimum level set below, makes Fresco
        // log each image request.
        val requestListeners = HashSet<RequestListener>()
        requestListeners.add(RequestLoggingListener())
        // Images come through the injected imageFetcher rather than the pipeline's default network
        // fetcher. Without Fresco's native code: images are held in Java memory and decoded by the
        // platform.
        val config = ImagePipelineConfig.Builder(applicationContext)
            .setNetworkFetcher(imageFetcher)
            .setRequestListeners(requestListeners)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .apply { experiment().setNativeCodeDisabled(true) }
            .build()
        // Native code is turned off globally as well as in the config, before Fresco.initialize
        // builds the pipeline.
        NativeCodeSetup.setUseNativeCode(false)
        // Sets up the default image pipeline and the drawee controller supplier from this config;
        // a second call only logs a warning.
        Fresco.initialize(applicationContext, config, null, false)
        FLog.setMinimumLoggingLevel(FLog.VERBOSE)

        // Notification channels exist only from API 26 (Android O), so older versions skip this
        // step. Creating a channel with an id that already exists does not duplicate it, so
        // repeating this on every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(Channel.IMPORTANT.createChannel(this))
            notificationManager.createNotificationChannel(Channel.INFORMATIONAL.createChannel(this))
            notificationManager.createNotificationChannel(Channel.OTHER.createChannel(this))
        }
        val supportConfiguration: SupportConfiguration = settings.supportConfiguration
        // Intercom is initialized from the configured keys before supportManager is registered on
        // the bus and its intercom handle is used on the next lines.
        Intercom.initialize(this, supportConfiguration.sdkKey, supportConfiguration.appId)
        eventBus.registerIfNotRegistered(supportManager)
        supportManager.intercom.get().setBottomPadding(150)
        // The card reader SDK's application delegate receives this onCreate here and each
        // memory-trim level in onTrimMemory below.
        TerminalApplicationDelegate.onCreate(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        TerminalApplicationDelegate.onTrimMemory(this, level)
    }
}
