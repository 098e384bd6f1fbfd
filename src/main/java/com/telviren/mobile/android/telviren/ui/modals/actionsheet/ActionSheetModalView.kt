/*
 * A recycler view that shows action sheet options with zero spacing and dividers. Setting options
 * or listener forwards the value to the adapter created in init. A new options list rebuilds the
 * rows and marks the view as loaded.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet

import android.content.Context
import android.util.AttributeSet
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.utils.Loadable

class ActionSheetModalView : RecyclerView<ActionSheetModalAdapter> {

    /* Properties */

    var options: List<ActionSheet.Option> = listOf()
        set(value) {

            field = value

            adapter.options = value

            // rebuildItems is needed after replacing options so the rows match the new list.
            adapter.rebuildItems()

            // Marking the view LOADED after each assignment means an empty list also counts as
            // loaded.
            setState(Loadable.State.LOADED)
        }

    var listener: Listener? = null
        set(value) {

            field = value

            adapter.listener = value
        }

    /* Constructors */

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        adapter = ActionSheetModalAdapter(context).apply {

            // The options initializer is declared above this init block, so it has already run.
            // This fills the adapter's lateinit options with an empty list before anything counts
            // items.
            options = this@ActionSheetModalView.options

            sections.add(ActionSheetModalAdapter.Section.OPTION)
        }

        addDividerDecoration()
    }

    /* UI */

    override fun getSpacing(): Int = 0

    /* Listener */

    interface Listener: ActionSheetModalAdapter.Listener
}
