/*
 * List view that shows section index strings. Assigning sectionIndexes replaces the adapter with
 * an ArrayAdapter that renders each string in the section index item layout, and item clicks go to
 * an empty handler.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.ListView
import com.telviren.mobile.android.telviren.R

class SectionIndexListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {

    companion object {

        const val DEFAULT_POSITION: Int = 0

    }

    var listener: Listener? = null

    var sectionIndexes: List<String> = listOf()
        set(value) {
            field = value
            context?.let { ArrayAdapter(it, R.layout.view_list_item_section_index, R.id.view_list_item_section_index_text_view, value).also { adapter = it } }
        }

    init {
        setOnItemClickListener { _, _, _, _ -> }
    }

    interface Listener

}
