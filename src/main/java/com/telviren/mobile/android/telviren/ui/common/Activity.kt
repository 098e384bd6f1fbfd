/*
 * Base activity for screens built around a root view of type T. onCreate injects analytics,
 * permissions, the event bus and a lazy AuthenticationManager, then hands the permission launcher
 * to Permissions; onDestroy undoes that and the event bus registration made in onStart. It bundles
 * helpers that start dial, map, URL, SMS and share intents only when some app can handle them, a
 * touch-blocking loading overlay, and dialog launchers for booking, reviews and barber info. Two
 * one-shot callbacks carry results back: appCallback for the contact picker result with request
 * code 32780, and shareCallback for the share event from the event bus.
 */
package com.telviren.mobile.android.telviren.ui.common

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.livefront.bridge.Bridge
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.AnalyticsProvider
import com.telviren.mobile.android.telviren.analytics.events.URLEvent
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.contacts.Contact
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.permission.Permissions
import com.telviren.mobile.android.telviren.sharing.ShareBroadcastReceiver
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.CreateOwnerAppointmentCoordinator
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import dagger.Lazy
import java.util.regex.Pattern
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class Activity<T : View> : AppCompatActivity() {

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    lateinit var lazyDependency: Lazy<AuthenticationManager>

    @JvmField
    @Inject
    internal var permissions: Permissions? = null

    @Inject
    internal lateinit var eventBus: EventBus

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity starts. If every requested permission is granted the listener gets onAllGranted,
     * otherwise one pair per requested name with its result; two names, one granted and one
     * denied, give two pairs, true and false. Nothing happens when permissions was not injected.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionMap ->
        permissions?.let {
            val deniedPermissionNames = permissionMap.entries.filter { entry -> !entry.value }.map { entry -> entry.key }
            if (deniedPermissionNames.isEmpty()) {
                it.listener.onAllGranted()
            } else {
                // first throws if a requested name matches no Permission value.
                it.listener.onPermissionsResult(ArrayList(permissionMap.entries.map { entry ->
                    Pair(Permissions.Permission.values().first { permission -> permission.manifestName == entry.key }, entry.value)
                }))
            }
        }
    }

    /**
     * Assigning view also makes it the content view, so subclasses install their layout by setting
     * this property.
     */
    open var view: T? = null
        set(view) {
            field = view
            setContentView(view)
        }

    private var loadingDialog: DialogFragment? = null

    /**
     * One-shot callback for the contact picker; onActivityResult clears it after reporting either
     * success or error.
     */
    var appCallback: AppCallback<Contact>? = null

    /**
     * Set by share, and cleared after one onShareEvent or by onResume.
     */
    private var shareCallback: ShareCallback? = null

    fun dialPhone(phoneNumber: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + phoneNumber)
        // Starts the dialer only if some app resolves ACTION_DIAL; otherwise the call does
        // nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun openMap(address: Address?) {
        if (address == null) {
            return
        }
        // geo:0,0 with a q query asks the map app to search for the encoded address text rather
        // than show fixed coordinates.
        val uri: Uri = Uri.parse("geo:0,0?q=" + Uri.encode(AddressFormat.formatAddress(address, false)))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package means nothing opens when that map app is absent, because
        // resolveActivity then returns null.
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)

            analytics.track(URLEvent(AnalyticsEventType.URL).apply {
                // Only the part before the first ? is tracked, so query parameters stay out of
                // analytics; Pattern.quote is needed because ? is a regex metacharacter. For
                // example, a/b?c=1 is logged as a/b.
                putString("url", url.split(Pattern.quote("?").toRegex())[0])
            })
        }
    }

    /**
     * A second true call returns early while an overlay exists, so only one is shown.
     * FLAG_NOT_TOUCHABLE blocks touches on the window until a false call clears it and dismisses
     * the dialog.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            if (null != loadingDialog) {
                return
            }
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            loadingDialog = DisabledDialogFragment()
            loadingDialog?.let { showDialogFragment(dialogFragment = it) }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // dismissAllowingStateLoss lets this run after state has been saved, where dismiss
            // would throw.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun sendSms(phoneNumber: String?) {
        val smsIntent: Intent = Intent(Intent.ACTION_SENDTO)
        if (null != phoneNumber && phoneNumber.isNotEmpty()) {
            // send message to specific number
            smsIntent.data = Uri.parse("smsto:$phoneNumber")
        } else {
             // launch message app without message or number
            smsIntent.data = Uri.parse("smsto:")
        }
        // The sms_body extra is set explicitly to null, so no prefilled message text is passed.
        smsIntent.putExtra("sms_body", null as String?)
        if (smsIntent.resolveActivity(packageManager) != null) {
            startActivity(smsIntent)
        }
    }

    fun share(text: String?, callback: ShareCallback) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        //To Copy text from the message
        var copyClipboardIntent: Intent = Intent(this, CopyToClipBoardActivity::class.java)
        copyClipboardIntent.data = Uri.parse(text)
        // From API 22 the three-argument createChooser reports the chosen target to
        // ShareBroadcastReceiver through the IntentSender; API 23 and up also add FLAG_MUTABLE,
        // and below 22 that overload does not exist, so no broadcast is set up.
        val chosenIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intentReceiver: PendingIntent = PendingIntent.getBroadcast(
                this, 4322,
                Intent(this, ShareBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            Intent.createChooser(
                shareIntent,
                null,
                intentReceiver.intentSender
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val intentReceiver: PendingIntent = PendingIntent.getBroadcast(
                this, 4321,
                Intent(this, ShareBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            Intent.createChooser(
                shareIntent,
                null,
                intentReceiver.intentSender
            )
        } else {
            Intent.createChooser(shareIntent, null)
        }
        chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(copyClipboardIntent))
        startActivity(chosenIntent)
        // Stored after launching; onShareEvent delivers the chosen medium to it at most once.
        shareCallback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the contact picker
        if (32780 != requestCode || null == appCallback) {
            return
        }
        if (RESULT_OK != resultCode) {
            appCallback?.let {
                it.onError(AppError(App.getAppContext()!!.getString(R.string.error_default), null))
                appCallback = null
            }
            return
        }
        // data!! assumes a successful result always carries an Intent; a missing data URI is
        // reported as the default error.
        var uri = data!!.data
        if (uri == null) {
            appCallback?.let {
                it.onError(AppError(App.getAppContext()!!.getString(R.string.error_default), null))
                appCallback = null
            }
            return
        }
        appCallback?.let {
            var contact = Contact()
            try {
                val projection = arrayOf<String>(
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )

                var contentResolver: ContentResolver = applicationContext.contentResolver
                // Reads the display name and number from the first row. A null cursor yields empty
                // strings through the elvis fallbacks, and any exception, such as a missing
                // column, leaves both empty too.
                val cursor: Cursor? = contentResolver.query(uri!!, projection, null, null, null)
                cursor.use { _ ->
                    cursor?.moveToFirst()

                    contact.name = cursor?.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            ?: ""
                    contact.phoneNumber = PhoneNumber(cursor?.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            ?: "")
                }
            } catch (e: Exception) {
                contact.name = ""
                contact.phoneNumber = PhoneNumber("")
            }
            // Once a URI came back, the caller always gets onSuccess, possibly with an empty name
            // and number.
            it.onSuccess(contact)
            appCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are set before anything uses
        // them; super gets null, so saved fragments and view state are not restored.
        App.appComponent.inject(this)
        super.onCreate(null)
        // Hands this activity's launcher to Permissions so that requests made through it come back
        // to the callback above.
        permissions?.activityResultLauncher = permissionLauncher
    }

    override fun onDestroy() {
        permissions?.let {
            permissionLauncher.unregister()
            // Cleared only if Permissions still holds this activity's launcher, because another
            // activity may have replaced it since.
            if (it.activityResultLauncher == permissionLauncher) {
                it.activityResultLauncher = null
            }
        }
        // Pairs with the register in onStart, so a destroyed activity receives no more events.
        eventBus.unregister(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar Up button finishes the activity rather than navigating to a parent
            // screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Bridge.restoreInstanceState(this, savedInstanceState)
        // No fragment was restored (onCreate passes null), so a loading overlay never outlives
        // recreation; this only clears the touch block.
        setLoading(loading = false)
    }

    override fun onResume() {
        super.onResume()
        // The concrete subclass's simple class name is the screen name sent to every analytics
        // provider.
        val screenName = javaClass.simpleName
        for (provider: AnalyticsProvider in analytics.providers) {
            provider.onScreenView(this, screenName)
        }
        // A pending share callback is dropped on resume, so only share events arriving before this
        // point reach it.
        shareCallback = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Bridge.saveInstanceState(this, outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onShareEvent(event: Event.ShareEvent) {
        // Consumes the callback so that one share is reported at most once.
        if (null != shareCallback) {
            shareCallback?.onShare(event.medium)
            shareCallback = null
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, and registerIfNotRegistered keeps that from
        // registering twice; since unregistering happens only in onDestroy, events still arrive
        // while the activity is stopped.
        eventBus.registerIfNotRegistered(this)
    }

    fun setHomeButtonEnabled(enabled: Boolean) {
        supportActionBar?.apply {
            // With the animation off, show and hide take effect at once.
            setShowHideAnimationEnabled(false)
            if (enabled) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        // Also sets the action bar title directly, matching the CharSequence overload below.
        supportActionBar?.title = getString(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        supportActionBar?.title = title
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        // The dialog's canonical class name doubles as its fragment tag.
        val tag = dialogFragment.javaClass.canonicalName
        val fragments = supportFragmentManager.fragments
        // Skips showing when the most recently added fragment has the same class, so back-to-back
        // calls with one dialog type show it once; same-class fragments deeper in the list do not
        // block it.
        if (null != fragments && !fragments.isEmpty()
            && dialogFragment.javaClass == fragments[fragments.size - 1].javaClass) {
            return
        }
        dialogFragment.show(supportFragmentManager, tag)

    }

    /**
     * Throws if barber is null or the authenticated user is not a Client, because of the !! and
     * the cast.
     */
    fun showBookAppointment(barber: Barber?) = showDialogFragment(BookAppointmentFormDialogFragment
        .newInstance(lazyDependency.get().authenticatedUser as Client, barber!!, null, null))

    fun showWriteReview(barber: Barber?) = showDialogFragment(ReviewFormDialogFragment
        .newInstance(barber!!, lazyDependency.get().authenticatedUser as Client))

    fun showEditBarberInfo(barber: Barber?) =
        showDialogFragment(BarberInfoFormDialogFragment.newInstance(barber, false))

    /**
     * Unlike the other launchers this bypasses showDialogFragment, so the duplicate check does not
     * apply.
     */
    fun showScheduleAppointment(barber: Barber?) = CreateOwnerAppointmentCoordinator(supportFragmentManager, barber)
        .start(NavigationStyle.Present(RewindStyle.CHEVRON))
}
