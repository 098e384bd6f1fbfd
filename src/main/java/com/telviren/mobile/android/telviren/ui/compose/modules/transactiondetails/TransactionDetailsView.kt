/*
 * Builds the transaction details screen as a sectioned list under a navigation title. Body reads
 * the transaction from the view state's entityState and adds sections in a fixed order: an
 * optional customer overview, a customer payment summary that is always present, and a merchant
 * revenue breakdown for certain statuses. The list is rebuilt on each composition, so a change to
 * entityState.value changes which sections appear.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsCustomerPaymentSummaryListItem
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsMerchantRevenueBreakdownListItem

/**
 * The constructor casts the generic view state, so passing any other ModuleViewState type throws
 * ClassCastException at construction.
 */
class TransactionDetailsView(
    viewState: ModuleViewState,
    listener: ModuleView.Listener<Any>,
) : ModuleView<TransactionDetailsViewState, Any>(viewState as TransactionDetailsViewState, listener) {

    @Composable
    override fun Body() {

        // The inherited viewState is cast back to the concrete type to reach entityState.
        val viewState: TransactionDetailsViewState =
            viewState as TransactionDetailsViewState

        // Insertion order is display order, and SectionedList receives the sections exactly as
        // they are added below.
        val sections = mutableListOf<ListSection>()

        // Only show the section when a customer is present with the transaction.
        if (viewState.entityState.value.transaction.customer != null) {
            // listOf with a trailing lambda makes a one-element list whose only item is the
            // composable lambda.
            sections.add(
                ListSection(
                    items = listOf {
                        TransactionDetailsOverviewListItem(transaction = viewState.entityState.value)
                    },
                ),
            )
        }

        // Added unconditionally, with a header but no action, so the screen always has at least
        // this section.
        sections.add(
            ListSection(
                header = ListSectionHeader(
                    title = stringResource(id = R.string.module_transactions_details_section_header_customer_payment_summary),
                    action = null,
                    onAction = null,
                ),
                items = listOf {
                    TransactionDetailsCustomerPaymentSummaryListItem(
                        transaction = viewState.entityState.value,
                    )
                },
            ),
        )

        // Show the list item when the status of the transaction is one of:
        //  - pending
        //  - authorized
        //  - processed
        //  - under review
        when (viewState.entityState.value.transaction.status) {
            // Example: a PENDING transaction with a customer yields three sections, while a
            // transaction with no customer and a status outside these four yields only the payment
            // summary.
            Transaction.Status.PENDING,
            Transaction.Status.AUTHORIZED,
            Transaction.Status.PROCESSED,
            Transaction.Status.UNDER_REVIEW,
            -> sections.add(
                ListSection(
                    header = ListSectionHeader(
                        stringResource(
                            id = R.string.module_transactions_details_section_header_merchant_revenue_breakdown,
                        ),
                        null,
                        null,
                    ),
                    items = listOf {
                        TransactionDetailsMerchantRevenueBreakdownListItem(transaction = viewState.entityState.value)
                    },
                ),
            )
            else -> {}
        }

        NavigationContent(
            title = stringResource(id = R.string.module_transactions_details_navigation_title),
        ) {
            SectionedList(sections = sections)
        }
    }
}
