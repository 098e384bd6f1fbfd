/*
 * Renders the booth rental invoices screen as a Compose body inside a navigation bar, with a
 * loading placeholder and a two-tab switch between pending and paid invoices. Both tabs read
 * date-keyed invoice maps from the view state and turn them into one list section per date through
 * the local section builder. User actions reach the screen only as Event objects passed to the
 * listener. The selected tab index is stored in the view state's counter, which each recomposition
 * reads to decide which map to show.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionPosition
import com.telviren.mobile.android.telviren.ui.compose.components.misc.EmptyContentActionStyle
import com.telviren.mobile.android.telviren.ui.compose.components.misc.SegmentedPageControl
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity
import com.telviren.mobile.android.telviren.utils.DateUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The constructor casts the generic state to BoothRentalInvoicesViewState, so passing any other
 * ModuleViewState type throws ClassCastException at construction.
 */
class BoothRentalInvoicesView(
  viewState: ModuleViewState,
  listener: ModuleView.Listener<Event>
) : ModuleView<BoothRentalInvoicesViewState, BoothRentalInvoicesView.Event>(viewState as BoothRentalInvoicesViewState, listener) {

  /**
   * Events sent to the listener; the two selection events carry the section's date key plus the
   * row's position within that date's list, not a position across the whole list.
   */
  sealed class Event {
    object ClickedManageBoothRentEmptyContentAction : Event()
    object ClickedManageNavigationButton : Event()
    class SelectedPaidBoothRentalInvoice(val dueDate: LocalDate, val index: Int) : Event()
    class SelectedPendingBoothRentalInvoice(val dueDate: LocalDate, val index: Int) : Event()
  }

  @Composable
  override fun Body() {
    // Builds one header-plus-rows section per map key; it must run inside composition because it
    // resolves string resources while choosing header titles.
    @Composable
    fun buildSections(
        boothRentalInvoices: Map<LocalDate, List<BoothRentalInvoiceViewEntity>>,
        isPaid: Boolean,
        onSelect: (LocalDate, Int) -> Unit
    ): List<ListSection> {
      // Keys are taken in the map's own iteration order, so the section order on screen follows
      // however the map was built.
      var invoicesKeyListOrdered = boothRentalInvoices.keys.toList()
      // Paid invoices are listed in reverse key order
      if (isPaid) {
        invoicesKeyListOrdered = invoicesKeyListOrdered.reversed()
      }
      val sections = mutableListOf<ListSection>()
      invoicesKeyListOrdered.forEach { date ->
        val boothRentalInvoiceList = boothRentalInvoices[date] ?: emptyList()
        // Relative labels are checked first, so today, tomorrow and yesterday never use the
        // formatted date; now() is read per key, using the device's default clock and zone.
        val headerTitle =
            when {
              DateUtils.isToday(date) -> {
                stringResource(R.string.time_today).uppercase()
              }
              LocalDateTime.now().plusDays(1).toLocalDate() == date -> {
                stringResource(R.string.time_tomorrow).uppercase()
              }
              LocalDateTime.now().minusDays(1).toLocalDate() == date -> {
                stringResource(R.string.time_yesterday).uppercase()
              }
              else -> {
                // Any other date shows the abbreviated weekday, full month name and unpadded day
                // of month, with no year, in the default locale, then uppercased.
                date.format(DateTimeFormatter.ofPattern("EEE MMMM d")).uppercase()
              }
            }
        // Each row is a deferred composable, so the list component decides when to draw it.
        val rowComposables = mutableListOf<@Composable () -> Unit>()
        boothRentalInvoiceList.forEachIndexed { index, boothRentalInvoice ->
          rowComposables.add {
            // The lambda captures this date and index, so a tap on the second row under a date
            // reports that date with index 1.
            BoothRentalInvoiceListItem(viewMode = viewState.viewMode, boothRentalInvoice) {
              onSelect(date, index)
            }
          }
        }
        sections.add(
            ListSection(header = ListSectionHeader(headerTitle, null, null), rowComposables))
      }
      return sections
    }

    // The manage button appears only in owner mode and only when at least one invoice exists in
    // either map.
    NavigationContent(
        title = stringResource(R.string.module_booth_rental_invoices_navigation_title),
        actions =
            if (viewState.viewMode == ViewMode.OWNER) {
              // Lists are flattened because a map can hold date keys whose lists are empty; such a
              // map still counts as having no invoices.
              if (viewState.pendingInvoiceEntities.values.flatten().isEmpty() &&
                  viewState.paidInvoiceEntities.values.flatten().isEmpty()) {
                emptyList()
              } else {
                listOf(
                    NavigationAction.Text(
                        stringResource(
                            R.string.module_booth_rental_invoices_navigation_button_manage)) {
                          listener.onEvent(Event.ClickedManageNavigationButton)
                        })
              }
            } else {
              emptyList()
            },
    ) {

      // While the loadable state is not showing content, the placeholder offers an action that
      // raises ClickedManageBoothRentEmptyContentAction.
      LoadableContent(
          state = viewState.loadableState,
          placeholder = {
            EmptyContent(
                null,
                stringResource(R.string.module_booth_rental_invoices_empty_title),
                stringResource(R.string.module_booth_rental_invoices_empty_subtitle),
                stringResource(R.string.module_booth_rental_invoices_empty_action_title),
                EmptyContentActionPosition.BOTTOM,
                EmptyContentActionStyle.PRIMARY) {
                  listener.onEvent(Event.ClickedManageBoothRentEmptyContentAction)
                }
          },
          content = {
            Column {
              // Segment indices follow the order of the titles list: 0 is pending, 1 is paid.
              SegmentedPageControl(
                  listOf(
                      stringResource(R.string.module_booth_rental_invoices_page_control_pending_title),
                      stringResource(R.string.module_booth_rental_invoices_page_control_paid_title))) {
                    // Stores the tapped segment's index in the shared view state so the branch
                    // below picks the matching map.
                    viewState.counter = it
                  }

              // Counter values other than 0 and 1 render only the segmented control with no list.
              if (viewState.counter == 0) {
                val boothRentalInvoices = viewState.pendingInvoiceEntities
                // A pending map whose lists are all empty falls to the empty message instead of
                // showing bare date headers.
                if (boothRentalInvoices.values.flatten().isNotEmpty()) {
                  SectionedList(
                      buildSections(
                          boothRentalInvoices,
                          false,
                      ) { date, index ->
                        listener.onEvent(Event.SelectedPendingBoothRentalInvoice(date, index))
                      })
                } else {
                  // Owner mode gets its own subtitle; every other view mode gets the barber
                  // wording.
                  EmptyContent(
                      title =
                          stringResource(
                              R.string.module_booth_rental_invoices_pending_empty_title),
                      subtitle =
                          stringResource(
                              when (viewState.viewMode) {
                                ViewMode.OWNER ->
                                    R.string
                                        .module_booth_rental_invoices_pending_empty_subtitle_owner
                                else ->
                                    R.string
                                        .module_booth_rental_invoices_pending_empty_subtitle_barber
                              }))
                }
              } else if (viewState.counter == 1) {
                val boothRentalInvoices = viewState.paidInvoiceEntities
                if (boothRentalInvoices.values.flatten().isNotEmpty()) {
                  // Passing true makes the builder reverse the key order for paid invoices.
                  SectionedList(
                      buildSections(
                          boothRentalInvoices,
                          true,
                      ) { date, index ->
                        listener.onEvent(Event.SelectedPaidBoothRentalInvoice(date, index))
                      })
                } else {
                  // Same empty handling as the pending tab, with paid-specific strings chosen by
                  // view mode.
                  EmptyContent(
                      title =
                          stringResource(
                              R.string.module_booth_rental_invoices_paid_empty_title),
                      subtitle =
                          stringResource(
                              when (viewState.viewMode) {
                                ViewMode.OWNER ->
                                    R.string
                                        .module_booth_rental_invoices_paid_empty_subtitle_owner
                                else ->
                                    R.string
                                        .module_booth_rental_invoices_paid_empty_subtitle_barber
                              }))
                }
              }
            }
          })
    }
  }
}
