/*
 * A loadable contact picker: a searchable, sectioned contact list with a section index,
 * bulk-selection buttons and a selection count. Assigning indexedContacts pushes the map to the
 * recycler view and its keys to the section index, then marks the view loaded. The listener is
 * forwarded to both child views. Search events reach the listener through a cast to
 * ContactPickerDialogFragment, and they update searching, which enables or disables the bulk
 * buttons. The empty state appears only when no search is active and there are no contacts.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.ui.recyclerview.SectionIndexListView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.Loadable
import ui.contacts.listeners.ContactPickerSelectAllListener

class ContactPickerView(
    context: Context,
    attrs: AttributeSet?
) : LoadableView<ConstraintLayout>(context, attrs) {

    /**
     * Set from the search callbacks. While true, both bulk-selection buttons are disabled and the
     * empty state is suppressed.
     */
    var searching = false
        set(value) {
            field = value
            selectAllButton.isEnabled = !searching
            unselectAllButton.isEnabled = !searching
        }

    /**
     * Maps each section key to that section's contacts. Any assignment, including an empty map,
     * sets the state to LOADED.
     */
    var indexedContacts: Map<String, List<ContactsViewEntity>> = emptyMap()
        set(value) {
            field = value
            contactsRecyclerView.indexedContacts = field
            // The section index takes the keys in the map's iteration order, so the caller's map
            // order decides the index order.
            sectionIndexListView.sectionIndexes = field.keys.toList()
            setState(Loadable.State.LOADED)
        }

    /**
     * One listener is shared by the recycler view and the section index. While it is null, the
     * search callbacks do nothing.
     */
    var listener: Listener? = null
        set(value) {
            field = value
            contactsRecyclerView.listener = value
            sectionIndexListView.listener = value
        }

    /**
     * Views
     */

    @BindView(R.id.view_contact_picker_contacts_recycler_view)
    lateinit var contactsRecyclerView: ContactsRecyclerView

    @BindView(R.id.view_contact_picker_search_bar)
    lateinit var searchBar: SearchBar

    @BindView(R.id.view_contact_picker_section_index_list_view)
    lateinit var sectionIndexListView: SectionIndexListView

    @BindView(R.id.view_contact_picker_select_all_button)
    lateinit var selectAllButton: Button

    @BindView(R.id.view_contact_picker_selection_count_text_view)
    lateinit var selectionCountTextView: TextView

    @BindView(R.id.view_contact_picker_unselect_all_button)
    lateinit var unselectAllButton: Button

    /**
     * Init
     */

    init {
        inflate(context, R.layout.view_contact_picker, null).apply {
            // The inflated root becomes the content that LoadableView manages. The cast throws if
            // the layout root is not a ConstraintLayout.
            contentView = this as ConstraintLayout
        }

        // Must run after inflation and before any of the lateinit views below are touched, or
        // accessing them throws.
        ButterKnife.bind(this)

        setEmptyState(
            RecyclerView.EmptyState().apply {
                title =
                    this@ContactPickerView.context.getString(R.string.view_contact_picker_empty_no_contacts_title)
                description =
                    this@ContactPickerView.context.getString(R.string.view_contact_picker_empty_no_contacts_description)
            })

        /**
         * SearchBar
         */

        searchBar.setListener(object : SearchBar.Listener {

            override fun onSearch() {
                listener?.apply {
                    // Requires the listener to be a ContactPickerDialogFragment; any other
                    // Listener implementation fails the cast below.
                    val query = this@ContactPickerView.searchBar.query
                    // The listener is the hosting dialog fragment
                    val fragment = this as ContactPickerDialogFragment
                    // A null or empty query sets searching to false, which re-enables the bulk
                    // buttons.
                    fragment.onSearch(query)
                    (fragment.contentView as ContactPickerView).searching = !query.isNullOrEmpty()
                }
            }

            override fun onTextChanged(text: String?) {
                listener?.apply {
                    // The listener is the hosting dialog fragment
                    val fragment = this as ContactPickerDialogFragment
                    // Works like onSearch but runs on every text change, using the typed text
                    // instead of the bar's query.
                    fragment.onSearch(text)
                    (fragment.contentView as ContactPickerView).searching = !text.isNullOrEmpty()
                }
            }

        })

        /**
         * Select/Unselect All buttons
         */

        selectAllButton.setOnClickListener(ContactPickerSelectAllListener(this, 0))

        // Both buttons use the same listener class with this view and differ only in the integer
        // argument.
        unselectAllButton.setOnClickListener(ContactPickerSelectAllListener(this, 1))
    }

    /**
     * While searching is true the empty state never shows, even for an empty result map.
     */
    override fun shouldShowEmptyState(): Boolean =
        !searching && indexedContacts.isEmpty()

    /**
     * Listener
     */

    interface Listener : ContactsRecyclerView.Listener, SectionIndexListView.Listener

    /**
     * Selected count
     */

    var selectedCount: Int = 0
        set(value) {
            field = value
            // A count of zero hides the label but keeps its layout space, because it uses
            // INVISIBLE rather than GONE.
            selectionCountTextView.visibility = when (selectedCount) {
                0 -> INVISIBLE
                else -> VISIBLE
            }
            // The text is updated even while hidden. For example, a count of 3 formats the count
            // string with 3.
            selectionCountTextView.text = context.getString(
                R.string.view_contact_picker_selected_contacts_count, selectedCount
            )
        }

}
