/*
 * Wraps ContactsAdapter in a list view that builds its own adapter and an empty-search state. Its
 * setters pass values on to that adapter: a new listener is forwarded, and new contacts trigger a
 * rebuild and then the LOADED state.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.content.Context
import android.util.AttributeSet
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.utils.Loadable

class ContactsRecyclerView(
        context: Context,
        attrs: AttributeSet?
) : RecyclerView<ContactsAdapter>(
        context,
        attrs) {

    var listener: Listener? = null
        set(value) {
            field = value
            // The adapter is set in init, so the non-null assertion holds after construction.
            adapter!!.listener = value
        }

    var indexedContacts: Map<String, List<ContactsViewEntity>> = emptyMap()
        set(value) {
            field = value
            // The data must reach the adapter before rebuildItems, and the state turns LOADED only
            // once the rebuild is done.
            val adapter = adapter!!
            adapter.indexedContacts = value
            adapter.rebuildItems()
            setState(Loadable.State.LOADED)
        }

    init {
        val adapter = ContactsAdapter(context)
        adapter.indexedContacts = emptyMap()
        this.adapter = adapter

        val emptyState = EmptyState()
        emptyState.title = context.getString(R.string.view_contact_picker_empty_search_title)
        emptyState.description = context.getString(R.string.view_contact_picker_empty_search_description)
        setEmptyState(emptyState)
    }

    interface Listener : ContactsAdapter.Listener
}
