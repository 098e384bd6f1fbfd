package com.telviren.mobile.android.telviren.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as Android starts an app: the API stand-in runs before App is created, and the content
 * providers of the manifest (Firebase's FirebaseInitProvider) are installed before App.onCreate, which
 * Robolectric leaves off unless asked.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        StartHost.startStandIn()
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Each test is a fresh process, as on a device: the app's bus is EventBus.getDefault(), a static,
        // and would keep the activities and services of the tests before as subscribers.
        sandbox.robolectricClassLoader.loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance")
            .apply { isAccessible = true }.set(null, null)
        // An answer of the test before that reached the main looper after its reset would run against
        // no application: the queue starts empty, as a new process's does.
        sandbox.robolectricClassLoader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // The app's calls still in flight post their answers to the main looper; they land before the test
    // ends (OkHttp names its thread after the call's address while it runs the call and its callback),
    // so the next test's reset clears them.
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) Thread.sleep(20)
        super.afterTest(method, bootstrappedMethod)
    }
}
