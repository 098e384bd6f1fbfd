package com.telviren.mobile.android.telviren.start

import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.os.Process
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part in binding Firebase Sessions' own service (robolectric.properties names it): on a
 * device the system creates SessionLifecycleService in the app's process and connects the client to
 * the binder of its onBind. Robolectric connects a null binder, and the client's first message then
 * fails on a Firebase thread, whose crash handler ends the process.
 */
@Implements(className = "com.google.firebase.sessions.SessionLifecycleServiceBinderImpl")
class SessionServiceShadow {

    @Implementation
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SessionLifecycleService::class.java).setAction(Process.myPid().toString())
            .putExtra("ClientCallbackMessenger", callback).setPackage(app.packageName)
        val service = SessionLifecycleService().apply { onCreate() }
        Handler(Looper.getMainLooper()).post { serviceConnection.onServiceConnected(intent.component, service.onBind(intent)) }
    }
}
