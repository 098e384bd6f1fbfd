/*
 * A row view for one contact, with a checkbox and a name label, inflated from its layout through
 * RecyclerItemView. The checkbox is made non-clickable and disabled at construction, so the user
 * cannot toggle it directly. The Listener interface and ViewHolder declare no members of their
 * own.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.content.Context

import butterknife.BindView

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox
import com.telviren.mobile.android.telviren.ui.widgets.TextView

class ContactRecyclerItemView(
    context: Context
) : RecyclerItemView(context, R.layout.recycler_item_view_contact) {

    /**
     * Views
     */

    @BindView(R.id.recycler_item_view_contact_checkbox)
    lateinit var checkbox: CheckBox

    @BindView(R.id.recycler_item_view_contact_name_text_view)
    lateinit var nameTextView: TextView

    /**
     * The checkbox must already be bound when this block runs, or the lateinit access throws.
     */
    init {
        checkbox.apply {
            isClickable = false
            isEnabled = false
        }
    }

    /**
     * Listener
     */

    var listener: Listener? = null

    interface Listener {

    }

    /**
     * ViewHolder
     */

    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ContactRecyclerItemView>(view) {

    }

}
