/*
 * Adapter that always holds a single section with a single row. The section depends on whether
 * paymentMethod is set, and both are reread on every rebuildItems call, so callers set
 * paymentMethod and then rebuild, as PaymentMethodDialogView does. Each section's view type is its
 * layout resource id, which createItemViewHolder maps back to the matching row view.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.content.Context
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

/**
 * The client's saved payment method as one row, or an "add payment method" row when there is
 * none. Tapping either row asks the listener to edit the payment method.
 */
class PaymentMethodAdapter(context: Context) :
    RecyclerViewAdapter<PaymentMethodAdapter.Section>(context) {

    var paymentMethod: PaymentMethodViewEntity? = null

    var listener: Listener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*>? {
        return when (viewType) {
            R.layout.recycler_item_view_payment_method ->
                PaymentMethodRecyclerItemView.ViewHolder(PaymentMethodRecyclerItemView(context))
            R.layout.recycler_item_view_add_payment_method ->
                AddPaymentMethodRecyclerItemView.ViewHolder(AddPaymentMethodRecyclerItemView(context))
            else -> null
        }
    }

    /**
     * The section and position are ignored, so either row triggers the same callback; nothing
     * happens while listener is null.
     */
    override fun onItemBound(view: RecyclerItemView, section: Section, position: Int) {
        listener?.onEditPaymentMethod()
    }

    override fun rebuildItems() {
        // Clearing first keeps repeated rebuilds from piling up sections, so the list never holds
        // more than one row.
        sections.clear()
        // For example, a null paymentMethod gives ADD_PAYMENT_METHOD and the add row is shown.
        sections.add(if (paymentMethod != null) Section.PAYMENT_METHOD else Section.ADD_PAYMENT_METHOD)
        // Runs after the section list is replaced so the base rebuild works from the new section.
        super.rebuildItems()
    }

    /**
     * Every section has exactly one row.
     */
    override fun countItems(section: Section): Int = 1

    /**
     * The returned layout ids must match the cases in createItemViewHolder; a null section gets
     * -2, which createItemViewHolder answers with null.
     */
    override fun getSectionViewType(section: Section?): Int {
        return when (section) {
            Section.PAYMENT_METHOD -> R.layout.recycler_item_view_payment_method
            Section.ADD_PAYMENT_METHOD -> R.layout.recycler_item_view_add_payment_method
            else -> -2
        }
    }

    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>?, section: Section?, position: Int) {
        // Only the saved method has data to bind; the add row is left as inflated. The cast relies
        // on this section's view type producing a PaymentMethodRecyclerItemView holder, and
        // selection is always off here.
        if (section == Section.PAYMENT_METHOD) {
            (holder as PaymentMethodRecyclerItemView.ViewHolder).bind(paymentMethod, false)
        }
    }

    interface Listener {

        fun onEditPaymentMethod()
    }

    enum class Section : RecyclerViewSection {

        PAYMENT_METHOD,
        ADD_PAYMENT_METHOD;

        override fun getTitle(context: Context): String? = null

        override fun getActionText(context: Context): String? = null

        override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT
    }
}
