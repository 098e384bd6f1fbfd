/*
 * Renders the booth rental invoice screen from a view state and reports button clicks back to the
 * module. On each recomposition, Body rebuilds a list of sections from the current invoice entity.
 * It then shows that list inside a titled navigation container and a loading wrapper. The view
 * never changes the invoice itself; clicks become Event objects handed to the listener.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.ui.compose.components.button.ActionButton
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.ActionButtonGroup
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * The state is cast to BoothRentalInvoiceViewState without a check, so passing any other
 * ModuleViewState subtype throws ClassCastException at construction.
 */
class BoothRentalInvoiceView(
    state: ModuleViewState,
    listener: ModuleView.Listener<BoothRentalInvoiceView.Event>
) : ModuleView<BoothRentalInvoiceViewState, BoothRentalInvoiceView.Event>(
    state as BoothRentalInvoiceViewState,
    listener
) {

    @Composable
    override fun Body() {
        // The list is rebuilt on every recomposition, so sections always match the latest entity
        // and view mode. While the entity is null, the list stays empty and LoadableContent
        // decides what appears.
        val sections: ArrayList<ListSection> = arrayListOf()

        // Sections are added in display order: overview first, optional owner actions second,
        // payment summary last.
        viewState.entity.value?.let { entity ->

            sections += ListSection(
                header = null,
                items = listOf {
                    // Both overview and payment summary receive the whole entity; the overview
                    // also gets viewMode so it can vary by role.
                    BoothRentalInvoiceOverviewListItem(
                        viewMode = viewState.viewMode,
                        boothRentalInvoice = entity
                    )
                }
            )

            // Owner actions are only offered while the invoice is still unpaid
            if (viewState.viewMode == ViewMode.OWNER && BoothRentalInvoice.Status.PAID != entity.boothRentalInvoice.status) {
                // This headerless section sits between the overview and the summary. For example,
                // an owner viewing a PAID invoice gets only two sections, while a non-owner never
                // sees it.
                sections += ListSection(
                    items = listOf {
                        // Button order in the list sets the order on screen: mark as paid, then
                        // send reminder.
                        ActionButtonGroup(
                            actionButtons = listOf(
                                {
                                    // Clicking only emits ClickedMarkAsPaidButton; any status
                                    // change and the resulting hiding of these actions depend on
                                    // the listener updating the state.
                                    ActionButton(
                                        text = stringResource(R.string.module_booth_rental_invoice_action_button_mark_as_paid),
                                        icon = IconResource(
                                            drawableId = R.drawable.icon_line_check_circle,
                                            color = ThemeComposition.color.positive.value
                                        ),
                                        color = ThemeComposition.color.positive,
                                        onClick = { listener.onEvent(Event.ClickedMarkAsPaidButton) }
                                    )
                                },
                                {
                                    ActionButton(
                                        text = stringResource(R.string.module_booth_rental_invoice_action_button_send_reminder),
                                        icon = IconResource(
                                            drawableId = R.drawable.icon_line_airplane,
                                            color = ThemeComposition.color.primary.value
                                        ),
                                        color = ThemeComposition.color.primary,
                                        onClick = { listener.onEvent(Event.ClickedSendReminderButton) }
                                    )
                                }
                            )
                        )
                    }
                )
            }

            // The payment summary is added whenever an entity exists, whatever the view mode or
            // status.
            sections += ListSection(
                header = ListSectionHeader(
                    stringResource(R.string.module_booth_rental_invoice_section_title_payment_summary),
                    null,
                    null
                ),
                items = listOf {
                    BoothRentalInvoicePaymentSummaryListItem(
                        boothRentalInvoice = entity
                    )
                }
            )
        }

        NavigationContent(
            title = stringResource(R.string.module_booth_rental_invoice_navigation_title)
        ) {
            // The sections are built outside this wrapper, so they are computed even while the
            // loading state hides them.
            LoadableContent(
                state = viewState.loadableState.value
            ) {
                SectionedList(
                    sections = sections
                )
            }
        }
    }

    /**
     * Both events carry no data, so the handler must take the invoice from its own state.
     */
    sealed class Event {
        object ClickedMarkAsPaidButton : Event()
        object ClickedSendReminderButton : Event()
    }
}
