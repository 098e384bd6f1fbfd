package com.telviren.mobile.android.telviren.start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README, "Start"): the API stand-in, then App and the launcher activity under
 * Robolectric as the launcher intent starts them; it follows the activities started until one stays
 * in front, saves a PNG of its window in target/screens/ and prints the texts on it.
 * -Dstart.user=barber|client|owner first signs up a user of that type and saves their session.
 * Its name does not end in Test, so `mvn test` leaves it out.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        System.getProperty("start.user")?.takeIf { it.isNotEmpty() }?.let {
            val session = StartHost.signUp(it)
            if (it == "owner") StartHost.addShop(session, "Start Shop")
            StartHost.saveSession(app, session)
        }
        StartHost.playServicesPresent()
        val front = StartHost.launch(app)
        // The home's rows fade in on the main looper; a device has drawn them before anyone looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        save(front)
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN ${activity.javaClass.name} -> $file")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("TEXT ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
