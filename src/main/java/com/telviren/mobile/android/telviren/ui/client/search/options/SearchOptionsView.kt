/*
 * Renders a horizontal strip with no scrollbar. The first pill shows the current sort option and
 * opens the options editor. After it comes one toggle pill per entry in filters, each preceded by
 * a fixed-width spacer. Assigning filters or selectedSortOption rebuilds the whole strip through
 * populateOptions. Changes to selectedFilters show up only on the next rebuild. Clicks go to the
 * listener, which receives the clicked pill and its filter so it can manage selection itself.
 */
package com.telviren.mobile.android.telviren.ui.client.search.options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.SearchFilter
import com.telviren.mobile.android.telviren.api.models.SearchSortOption
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.client.search.toLocalizedString
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.PillToggleButton

/**
 * [SearchOptionsView] displays a sort option button followed by a toggle button
 * for each search filter.
 */
class SearchOptionsView(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs), XMLView {

    @BindView(R.id.view_search_options_linear_layout)
    lateinit var linearLayout: LinearLayout

    /**
     * Assigning this rebuilds every button. The initial empty array is written straight to the
     * backing field, so no rebuild runs before init has bound the layout.
     */
    var filters: Array<SearchFilter> = arrayOf()
        set(value){
            field = value
            populateOptions()
        }

    /**
     * Read by populateOptions to set each pill's selected state. Mutating it does not redraw, so
     * call populateOptions afterwards.
     */
    val selectedFilters: MutableSet<SearchFilter> = HashSet()

    /**
     * When this is null, the sort pill is shown with no text.
     */
    var selectedSortOption: SearchSortOption? = SearchSortOption.RECOMMENDED
        set(value){
            field = value
            populateOptions()
        }


    var listener: Listener? = null

    /**
     * update must run first because it inflates the layout and binds linearLayout, which
     * populateOptions dereferences.
     */
    init {
        update()
        isHorizontalScrollBarEnabled = false
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))

        populateOptions()

    }

    /**
     * Clears and recreates all children so the strip mirrors the current state. With two filters
     * it ends up holding five views: sort pill, spacer, pill, spacer, pill.
     */
    fun populateOptions(){
        this.linearLayout.removeAllViews()

        val sortSelectedTitle = selectedSortOption?.toLocalizedString()
        val selectedTitleButton = PillToggleButton(context).apply{
            setRightIcon(R.drawable.icon_line_sort)
            setOnClickListener {
                this@SearchOptionsView.listener?.onEditOptions()
            }
            isAllCaps = false
            text =  sortSelectedTitle?.let {
                context.getString(R.string.view_client_search_options_button_selected_title, sortSelectedTitle)
            }
        }

        linearLayout.addView(selectedTitleButton)

        val separatorWidth = context.resources.getDimensionPixelSize(R.dimen.spacing_narrow)
        // For an empty array the range 0..-1 is empty, and only the sort pill remains.
        val filtersLength = filters.count()
        (0..filtersLength-1).forEach{ i ->

            val separator = View(context)
            separator.layoutParams = ViewGroup.LayoutParams(
                separatorWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            linearLayout.addView(separator)

            val filter = this.filters[i]

            val filterButton = PillToggleButton(context).apply{

                isAllCaps = false
                // This when is an exhaustive expression over SearchFilter, so a new enum entry
                // needs its own branch here to compile.
                text = when(filter){
                    SearchFilter.AVAILABLE_TODAY -> App.getAppContext()!!.getString(R.string.view_client_search_filter_available_today)
                    SearchFilter.MOBILE_PAY -> App.getAppContext()!!.getString(R.string.view_client_search_filter_mobile_pay)
                }
                isSelected = this@SearchOptionsView.selectedFilters.contains(filter)
                // Inside apply, this is the new pill, so the listener receives the clicked button
                // itself.
                setOnClickListener {
                    this@SearchOptionsView.listener?.onSelectedFilter(this, filter)
                }
            }

            this.linearLayout.addView(filterButton)
        }
    }


    override fun update() {
        View.inflate(context, R.layout.view_search_options, this)
        ButterKnife.bind(this)
    }

    /**
     * [Listener] provides [callbacks][Listener] for [SearchOptionsView].
     */
    interface Listener {

        /**
         * Called when the options button was selected.
         */
        fun onEditOptions()

        fun onSelectedFilter(view: PillToggleButton, filter: SearchFilter)
    }

    companion object{
        const val DEFAULT_INT = 0
    }



}
