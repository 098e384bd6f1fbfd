/*
 * Asks for contacts permission once the view is ready, reads the phone rows into contacts, and
 * redraws through refresh. refresh filters by the current query, groups the contacts into lettered
 * sections, pushes them to the view, and keeps contactsByIndex in step with those sections.
 * Checking a contact updates selectedContacts and the count. Done sends a copy of the selection to
 * the listener. The stored query lets a reload or a permission result reapply the search in
 * effect.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.contacts.Contact
import com.telviren.mobile.android.telviren.permission.Permissions
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.PhoneNumber

/**
 * Lists the device's contacts by first letter, lets the user search and check some, and hands the
 * checked ones to the host (the fragment that showed it, when it is a Listener) on Done.
 */
class ContactPickerDialogFragment : DialogFragment<ContactPickerView>(), ContactPickerView.Listener {

    /**
     * Looked up on every access, with hostFragment tried first. If neither host implements
     * Listener, Done does nothing.
     */
    val listener: Listener?
        get() = (hostFragment ?: parentFragment) as? Listener

    var contacts: List<Contact> = emptyList()

    /**
     * A LinkedHashSet keeps check order and holds each contact once, as judged by Contact's
     * equality.
     */
    var selectedContacts: MutableSet<Contact> = LinkedHashSet()

    /**
     * The contacts shown in each section, by section index.
     */
    var contactsByIndex: Map<Int, List<Contact>> = emptyMap()

    /**
     * Kept so that refresh calls after a load or a permission result keep the last search.
     */
    private var query: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = ContactPickerView(requireContext(), null).also { it.listener = this }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        val title = getString(R.string.navigation_action_done)
        toolbar.menu.add(title).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // toList gives the listener a snapshot, so later checks do not change a list it
            // already has. The selection is not cleared and the dialog is not dismissed here, so
            // each tap sends the list again.
            actionView = MenuItemActionView(context, title) {
                listener?.onContactsSelected(this@ContactPickerDialogFragment, selectedContacts.toList())
            }
        }
    }

    override fun onContentViewReady(view: ContactPickerView) {
        super.onContentViewReady(view)
        // With no activity attached, this returns before asking for permission, and nothing is
        // loaded.
        val permissions = (activity as Activity<*>?)?.permissions ?: return
        permissions.requestPermissions(Permissions.PermissionGroup.CONTACTS_PICKER, object : Permissions.Listener {
            // Contacts are read only when every permission in the group is granted.
            override fun onAllGranted() {
                loadContacts()
            }

            // Redraws with whatever contacts are already loaded, which is an empty list if none
            // were read.
            override fun onPermissionsResult(results: ArrayList<Pair<Permissions.Permission, Boolean>?>) {
                refresh(query)
            }
        })
    }

    private fun loadContacts() {
        val loaded = ArrayList<Contact>()
        // The phone table has one row per number, so a contact with two numbers appears twice.
        // Rows come sorted by display name, and use closes the cursor. A null cursor leaves the
        // list empty.
        requireContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                loaded.add(Contact().apply {
                    name = cursor.getString(0) ?: ""
                    phoneNumber = PhoneNumber(cursor.getString(1) ?: "")
                })
            }
        }
        // This replaces the whole list. Contacts already in selectedContacts stay selected even if
        // they are missing from the new list.
        contacts = loaded
        refresh(query)
    }

    fun onSearch(query: String?) {
        this.query = query
        refresh(query)
    }

    /**
     * Shows the contacts whose name holds the query (all of them for none), grouped by first letter.
     */
    fun refresh(query: String?) {
        // Without a context this does nothing, and contactsByIndex keeps its previous sections.
        val context = context ?: return
        // A null or empty query keeps every contact. Otherwise the match is a case-insensitive
        // substring test, and a contact with a null name is hidden.
        val shown = contacts.filter { query.isNullOrEmpty() || it.name?.contains(query, ignoreCase = true) == true }
        // The key is the uppercased first character, so "anna" and "Adam" share "A". An empty or
        // null name falls under "#". groupBy keeps the keys in order of first appearance.
        val grouped = shown.groupBy { it.name?.firstOrNull()?.uppercaseChar()?.toString() ?: "#" }
        // Section i is the i-th group in that same order. For Adam, anna and Bo this gives 0 to
        // [Adam, anna] and 1 to [Bo].
        contactsByIndex = grouped.values.withIndex().associate { it.index to it.value }
        (contentView as ContactPickerView).indexedContacts = grouped.mapValues { entry ->
            entry.value.map { ContactsViewEntity(context, it, selectedContacts.contains(it)) }
        }
    }

    fun onContactChecked(contact: Contact, checked: Boolean) {
        // Checking an already selected contact leaves the set unchanged. Unchecking one that is
        // not selected does nothing.
        if (checked) selectedContacts.add(contact) else selectedContacts.remove(contact)
        // The count shown is the set's size, which may include contacts hidden by the current
        // search.
        updateSelectedCount(selectedContacts.size)
    }

    fun updateSelectedCount(count: Int) {
        (contentView as ContactPickerView).selectedCount = count
    }

    /**
     * Only hides the progress indicator. The error itself is not shown.
     */
    fun onError(error: ApiError) {
        setProgressVisible(false)
    }

    interface Listener {
        /**
         * Hands over the picker itself along with the checked contacts in the order they were
         * checked.
         */
        fun onContactsSelected(fragment: ContactPickerDialogFragment, contacts: List<Contact>)
    }
}
