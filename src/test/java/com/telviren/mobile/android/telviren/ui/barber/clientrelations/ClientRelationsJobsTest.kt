/*
 * Exercises the barber's Clients tab against a local server. Each test builds a barber home
 * through FormsJobs, often with a client who related to the barber by a PUT to
 * barber-client-relations. It opens tab 3 and drives the screen with the shared tap, waitFor and
 * idle helpers. It then polls the barber's relations from the server with until. PhoneContacts is
 * registered as the contacts provider only in barberImportsAPhoneContact, and client blasts are
 * sent inside FormsJobs.pro.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.start.HostRunner
import com.telviren.mobile.android.telviren.start.StartHost
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.idle
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.roots
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.tap
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.views
import com.telviren.mobile.android.telviren.ui.compose.PaymentsJobsTest.Companion.waitFor
import com.telviren.mobile.android.telviren.ui.forms.ClientBlastFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.FormsJobs
import com.telviren.mobile.android.telviren.ui.forms.FormsJobs.until
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The barber's clients, from the Clients tab. */
@RunWith(HostRunner::class)
class ClientRelationsJobsTest {

    /** The phone's contacts as the contacts provider answers: one person with a mobile number. */
    class PhoneContacts : ContentProvider() {
        /**
         * Returning true tells the system the provider loaded.
         */
        override fun onCreate() = true
        /**
         * Every query, whatever its uri or selection, gets the same single row. MatrixCursor
         * rejects a row whose length differs from its column count, so the caller's projection
         * must hold exactly two columns, name then number.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Ada Contact", "5550142")) }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes do nothing: inserts return no uri, and deletes and updates report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun s(id: Int) = app.getString(id)

    /** A barber whose client booked through the app, so they are related. */
    private fun withClient(): Pair<FormsJobs.Home, StartHost.Session> {
        // The client signs up first and then relates itself to the barber, which is what puts
        // "Start Client" on the barber's list.
        val client = StartHost.signUp("client")
        val home = FormsJobs.barberHome(app)
        FormsJobs.api(client, "PUT", "barber-client-relations", """{"barber_id":"${home.session.userId}"}""")
        return home to client
    }

    private fun clientsTab(home: FormsJobs.Home) {
        // Tab 3 is the Clients tab, and idle lets the switch finish before the screen is read.
        home.activity.selectTab(3)
        idle()
    }

    /** The Clients tab's toolbar actions: 0 the client blast, 1 add from contacts. */
    private fun toolbarAction(index: Int) {
        // Collects every MenuItemActionView across all window roots in tree order and keeps only
        // the shown ones, so index 0 and 1 count only visible actions.
        roots().flatMap { views(it).toList() }.filterIsInstance<MenuItemActionView>().filter { it.isShown }[index].performClick()
        idle()
    }

    /**
     * The barber's relations from the server as JSON objects; the tests match text inside them or
     * read single fields.
     */
    private fun relations(home: FormsJobs.Home) = home.api("GET", "barbers/${home.session.userId}/barber-client-relations").asJsonArray.map { it.asJsonObject }

    @Test
    fun clientsTabListsMyClients() {
        val (home, _) = withClient()
        clientsTab(home)
        waitFor("Start Client")
    }

    @Test
    fun barberImportsAPhoneContact() {
        // Registering under the contacts authority routes the app's contact queries to
        // PhoneContacts, and the granted permission keeps the app from asking for access.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val home = FormsJobs.barberHome(app)
        clientsTab(home)
        // Action 1 opens the import from the phone's contacts.
        toolbarAction(1)
        waitFor("Ada Contact")
        tap("Ada Contact")
        tap(s(R.string.navigation_action_done))
        // Polls the server until some relation's JSON mentions the imported name.
        until("the contact imported") { relations(home).any { it.toString().contains("Ada Contact") } }
    }

    @Test
    fun barberResendsAnInvite() {
        val home = FormsJobs.barberHome(app)
        // Imports the contact straight through the API, so the list holds one relation without
        // going through the phone's contacts.
        home.api("POST", "barber/me/barber-client-relations/import", """{"contacts":[{"name":"Ada Contact","phone_number":"5550142"}]}""")
        clientsTab(home)
        waitFor("Ada Contact")
        // Clicks the first shown resend button found by its id across all roots.
        roots().flatMap { views(it).toList() }.first { it.id == R.id.recycler_item_view_barber_client_relation_resend_invite_button && it.isShown }.performClick()
        // single() fails if more than one relation exists, and that relation's JSON must then hold
        // invited true.
        until("the invite sent") { relations(home).single().toString().contains("\"invited\":true") }
    }

    @Test
    fun barberMessagesAllClients() {
        val (home, client) = withClient()
        clientsTab(home)
        toolbarAction(0)
        val form = FormsJobs.shown(home, ClientBlastFormDialogFragment::class.java)
        // setValue fills the message row directly instead of typing into it.
        form.findRow(ClientBlastFormDialogFragment.RowId.MESSAGE.id).setValue("Open Saturday")
        // Both the send and the wait for delivery sit inside the pro block, so the client's feed
        // is checked before that block ends.
        FormsJobs.pro {
            tap(s(R.string.form_client_blast_action_send))
            until("the client told") { FormsJobs.api(client, "GET", "users/${client.userId}/activity").toString().contains("Open Saturday") }
        }
    }

    @Test
    fun barberKeepsNotesOnAClient() {
        val (home, _) = withClient()
        clientsTab(home)
        waitFor("Start Client")
        tap("Start Client")
        val dialog = FormsJobs.shown(home, BarberClientRelationDialogFragment::class.java)
        var notes: EditText? = null
        // The notes field sits at the end of the dialog's lists. Each pass scrolls every
        // RecyclerView to its last item and searches all roots again, until the field is bound.
        until("the notes shown") {
            views(dialog.requireView()).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            notes = roots().flatMap { views(it).toList() }.firstOrNull { it.id == R.id.recycler_item_view_barber_client_relation_notes_edit_text } as EditText?
            notes != null
        }
        notes!!.setText("Likes a low fade")
        // Dismissing the dialog is the step that must save the notes; the poll below reads them
        // back from the server.
        dialog.dismiss()
        until("the notes saved") { relations(home).single()["barberRelation"].asJsonObject["notes"].asString == "Likes a low fade" }
    }

    @Test
    fun removedClientLeavesTheList() {
        val (home, _) = withClient()
        clientsTab(home)
        waitFor("Start Client")
        tap("Start Client")
        // seek brings the remove action into view so the tap can reach it.
        FormsJobs.seek(s(R.string.view_barber_client_relation_action_remove))
        tap(s(R.string.view_barber_client_relation_action_remove))
        tap(s(R.string.alert_yes))
        until("removed") { relations(home).isEmpty() }
    }

    @Test
    fun blockedClientCannotBook() {
        val (home, client) = withClient()
        clientsTab(home)
        waitFor("Start Client")
        tap("Start Client")
        waitFor(s(R.string.view_barber_client_relation_action_block))
        tap(s(R.string.view_barber_client_relation_action_block))
        tap(s(R.string.alert_yes))
        until("blocked") { relations(home).single()["barberRelation"].asJsonObject["blocked"].asBoolean }
        // runCatching keeps the exception from the booking request so its message can be checked.
        val refused = runCatching { FormsJobs.requested(home, client) }.exceptionOrNull()
        // Compared with true instead of using assertTrue because the message may be null, which
        // yields null and fails the check.
        assertEquals(true, refused?.message?.contains("403"))
    }
}
