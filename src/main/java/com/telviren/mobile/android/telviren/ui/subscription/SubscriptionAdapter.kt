/*
 * Builds the subscription screen's list from five sections, each drawn by its own item view.
 * Callers set the public fields and then trigger rebuildItems. That call keeps the promotion
 * section always, adds the other sections only when their data is present, and then defers to the
 * base adapter. The base adapter then asks countItems for sizes and getSectionViewType for view
 * types. It creates holders through createItemViewHolder and fills them through bindItem, which
 * reads the same fields again. The fields therefore need to stay consistent with the sections
 * until the next rebuild.
 */
package com.telviren.mobile.android.telviren.ui.subscription

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Invoice
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.alerts.AlertRecyclerItemView
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodRecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

import java.time.format.DateTimeFormatter

class SubscriptionAdapter(
    context: Context
) : RecyclerViewAdapter<SubscriptionAdapter.Section>(
    context
) {
    /**
     * These fields are the adapter's whole input. Changing one has no effect until rebuildItems
     * runs again.
     */
    @JvmField var alert : Alert? = null
    @JvmField var subscription: SubscriptionViewModel? = null
    @JvmField var paymentMethod: PaymentMethodViewEntity? = null
    @JvmField var invoices: List<InvoiceViewModel>? = null
    @JvmField var listener: Listener? = null

    /**
     * The order of the add calls in rebuildItems, not the order of the declarations here, sets the
     * on-screen order. Any new constant must also be handled in countItems and bindItem, whose
     * when blocks list every section.
     */
    enum class Section : RecyclerViewSection {

        PRO,
        ALERT,
        SUBSCRIPTION,
        PAYMENT_METHOD,
        INVOICES;

        /**
         * Every section, including any that reaches the else branch, spans one exact column.
         */
        override fun getSpan(): RecyclerViewSpan {
            return when (this) {
                PRO -> RecyclerViewSpan.ONE_EXACT
                ALERT -> RecyclerViewSpan.ONE_EXACT
                SUBSCRIPTION -> RecyclerViewSpan.ONE_EXACT
                PAYMENT_METHOD -> RecyclerViewSpan.ONE_EXACT
                else -> RecyclerViewSpan.ONE_EXACT
            }
        }

        /**
         * No section has a title; every case returns null.
         */
        override fun getTitle(
            context: Context
        ): String? {
            return when (this) {
                else -> null
            }
        }

        /**
         * SUBSCRIPTION, PAYMENT_METHOD and INVOICES get a header string from resources. PRO and
         * ALERT return null, so they carry no header text.
         */
        override fun getActionText(
            context: Context
        ): String? {
            return when (this) {
                SUBSCRIPTION -> context.getString(R.string.view_subscription_section_header_subscription)
                PAYMENT_METHOD -> context.getString(R.string.view_subscription_section_header_payment_method)
                INVOICES -> context.getString(R.string.view_subscription_section_header_invoices)
                else -> null
            }
        }
    }

    interface Listener {

    }

    /**
     * The section list is cleared and rebuilt in a fixed order: PRO, then ALERT, SUBSCRIPTION and
     * PAYMENT_METHOD when non-null, then INVOICES when it has items. For example, a null alert
     * with two invoices gives PRO, SUBSCRIPTION, PAYMENT_METHOD, INVOICES. invoices is asserted
     * non-null here, so it must be assigned, even to an empty list, before a rebuild, or a
     * NullPointerException is thrown.
     */
    override fun rebuildItems() {
        sections.apply {
            clear()
            add(Section.PRO)

            if (alert != null)
                add(Section.ALERT)

            if (subscription != null)
                add(Section.SUBSCRIPTION)

            if (paymentMethod != null)
                add(Section.PAYMENT_METHOD)

            if (invoices!!.isNotEmpty()) {
                add(Section.INVOICES)
            }
        }

        return super.rebuildItems()
    }

    /**
     * Each single-value section holds one row. INVOICES holds one row per invoice, e.g. three
     * invoices give three rows.
     */
    override fun countItems(
        section: Section
    ): Int {
        return when (section as Section) {
            Section.PRO,
            Section.ALERT ,
            Section.SUBSCRIPTION ,
            Section.PAYMENT_METHOD -> 1
            Section.INVOICES -> invoices!!.size
        }
    }

    /**
     * The view type is the section's layout resource id, which keeps types distinct and lets
     * createItemViewHolder switch on the same ids.
     */
    override fun getSectionViewType(
        section: Section
    ): Int {
        return when (section as Section) {
            Section.PRO -> R.layout.recycler_item_view_pro_subscription_promotion
            Section.ALERT -> R.layout.recycler_item_view_alert
            Section.SUBSCRIPTION -> R.layout.recycler_item_view_subscription
            Section.PAYMENT_METHOD -> R.layout.recycler_item_view_payment_method
            Section.INVOICES -> R.layout.recycler_item_view_invoice
            else -> -2
        }
    }

    /**
     * Maps each layout id from getSectionViewType to a holder wrapping a new item view. An id not
     * listed here yields null.
     */
    override fun createItemViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerItemView.ViewHolder<*>? {
        val context = context
        return when (viewType) {
            R.layout.recycler_item_view_pro_subscription_promotion -> {
                ProSubscriptionPromotionRecyclerItemView.ViewHolder(
                    ProSubscriptionPromotionRecyclerItemView(
                        context
                    )
                )
            }
            R.layout.recycler_item_view_subscription -> {
                SubscriptionRecyclerItemView.ViewHolder(
                    SubscriptionRecyclerItemView(
                        context
                    )
                )
            }
            R.layout.recycler_item_view_payment_method -> {
                PaymentMethodRecyclerItemView.ViewHolder(
                    PaymentMethodRecyclerItemView(
                        context
                    )
                )
            }
            R.layout.recycler_item_view_invoice -> {
                InvoiceRecyclerItemView.ViewHolder(
                    InvoiceRecyclerItemView(
                        context
                    )
                )
            }
            R.layout.recycler_item_view_alert -> {
                AlertRecyclerItemView.ViewHolder(
                    AlertRecyclerItemView(
                        context
                    )
                )
            }
            else -> null
        }
    }

    /**
     * Each branch casts the holder to the type created for that section's layout. A section and
     * holder that disagree would therefore throw ClassCastException.
     */
    override fun bindItem(
        holder: RecyclerItemView.ViewHolder<*>,
        section: Section,
        position: Int
    ) {
        when (section as Section) {
            Section.PRO -> {
                val promotionHolder = holder as ProSubscriptionPromotionRecyclerItemView.ViewHolder
                // A new listener wrapping this adapter is made on every bind and replaces whatever
                // the recycled view held.
                val promotionListener = ProPromotionListener(this@SubscriptionAdapter)
                (promotionHolder.recyclerItemView as ProSubscriptionPromotionRecyclerItemView).setListener(
                    promotionListener)
            }
            Section.ALERT -> {
                val alertHolder = holder as AlertRecyclerItemView.ViewHolder
                // Copied into a local before use; ALERT is only present when the field was
                // non-null at the last rebuild.
                val alert = alert

                alertHolder.recyclerItemView.alertView.alert = (
                    alert
                )
            }
            Section.SUBSCRIPTION -> {
                val subscriptionHolder = holder as SubscriptionRecyclerItemView.ViewHolder
                // Asserted non-null, which holds as long as the field has not been cleared since
                // the rebuild that added this section.
                val subscription = subscription!!

                (subscriptionHolder.recyclerItemView).apply {
                    levelTextView.text = subscription.levelText

                    statusTextView.apply {
                        text = subscription.statusText
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                subscription.statusColor
                            )
                        )
                    }
                    descriptionTextView.apply {
                        // trialEndText is a computed property, so it is built twice here, once for
                        // visibility and once for the text. The line is hidden whenever the
                        // subscription is not in trial or has no trial end.
                        visibility = when (subscription.trialEndText) {
                            null -> View.GONE
                            else -> View.VISIBLE
                        }
                        text = subscription.trialEndText
                    }
                }
            }
            Section.PAYMENT_METHOD -> {
                val paymentMethodHolder = holder as PaymentMethodRecyclerItemView.ViewHolder
                // The second argument is passed as false for this screen; the holder's use of it
                // is not shown here.
                paymentMethodHolder.bind(
                    paymentMethod,
                    false
                )
            }
            Section.INVOICES -> {
                val invoiceHolder = holder as InvoiceRecyclerItemView.ViewHolder
                // position is used directly as the index into invoices, so it must lie between 0
                // and the list's size minus one.
                val invoice = invoices!![position]

                invoiceHolder.recyclerItemView.apply {
                    val viewModel = invoice.invoice
                    amountTextView.text = PriceFormat.formatCurrency(
                        viewModel.amount
                    )

                    // The reference is shown after a hash and a space.
                    numberTextView.text = "# ${viewModel.reference}"

                    statusTextView.apply {
                        // Status strings come from the invoice's own context. FAILED adds the
                        // attempt count in parentheses, so three attempts show the failed label
                        // followed by "(3)". Any other status falls back to the unknown label.
                        text = when (viewModel.status) {
                            Invoice.Status.UPCOMING -> invoice.context.getString(R.string.status_upcoming)
                            Invoice.Status.DUE -> invoice.context.getString(R.string.status_due)
                            Invoice.Status.PAID -> invoice.context.getString(R.string.status_paid)
                            Invoice.Status.FAILED -> "${invoice.context.getString(R.string.status_failed)} (${viewModel.attempts})"
                            else -> invoice.context.getString(R.string.status_unknown)
                        }
                        // Colors follow the same statuses: silver, yellow, green, red, and
                        // transparent for anything else.
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                when (viewModel.status) {
                                    Invoice.Status.UPCOMING -> R.color.accent_silver
                                    Invoice.Status.DUE -> R.color.accent_yellow
                                    Invoice.Status.PAID -> R.color.accent_green
                                    Invoice.Status.FAILED -> R.color.accent_red
                                    else -> R.color.transparent
                                }
                            )
                        )
                    }
                    // The pattern prints month and day without zero padding and a two-digit year.
                    // A null due date leaves the text null through the safe call.
                    dateTextView.text = viewModel.dueDate?.format(
                        DateTimeFormatter.ofPattern("M/d/yy")
                    )
                }
            }
        }
    }
}
