/*
 * Runs the booth-rental screens: it starts at the invoice list and routes the actions of each
 * module to the next step through dispatch. Each NavigationStep is built in one of two ways.
 * Invoice list, invoice detail and manage-rental become modules, while the booth-rental form and
 * the barber invite become dialog fragments. Each step therefore gets a non-null result from
 * exactly one of getFragment and getModule. Steps that carry data, such as an invoice, a shop
 * relation or a shop with its code, hold it as data-class fields copied from the action that
 * triggered them.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice.BoothRentalInvoiceModule
import com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices.BoothRentalInvoicesModule
import com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental.ManageBoothRentalModule
import com.telviren.mobile.android.telviren.ui.forms.BoothRentalFormDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.inviteshopbarber.InviteShopBarberDialogFragment

/**
 * viewMode is fixed for the coordinator's lifetime and is passed to both invoice modules.
 */
class BoothRentalCoordinator(
    fragmentManager: FragmentManager,
    val viewMode: ViewMode,
) : Coordinator(fragmentManager),
    CoordinatingNavigation<BoothRentalCoordinator.NavigationStep> {
    /**
     * Every step opened from here uses Present with a CHEVRON rewind style; only start takes its
     * style from the caller.
     */
    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is BoothRentalInvoicesModule.Action -> {
                when (action) {
                    is BoothRentalInvoicesModule.Action.ManageBoothRental -> {
                        val style = NavigationStyle.Present(RewindStyle.CHEVRON)
                        navigate(NavigationStep.ManageBoothRental, style)
                    }

                    is BoothRentalInvoicesModule.Action.ViewBoothRentalInvoice -> {
                        val style = NavigationStyle.Present(RewindStyle.CHEVRON)
                        // The invoice picked in the list moves from the action into the step, and
                        // getModule later hands it to the detail module.
                        val navigationStep = NavigationStep.BoothRentalInvoice(
                            action.boothRentalInvoice
                        )
                        navigate(navigationStep, style)
                    }
                }
            }

            is ManageBoothRentalModule.Action -> {
                when (action) {
                    is ManageBoothRentalModule.Action.InviteBarbers -> {
                        val style = NavigationStyle.Present(RewindStyle.CHEVRON)
                        // The shop and invite code travel together in the step because the invite
                        // dialog needs both to be created.
                        val navigationStep = NavigationStep.InviteBarbers(
                            action.shop,
                            action.code
                        )
                        navigate(navigationStep, style)
                    }

                    is ManageBoothRentalModule.Action.ManageBarberBoothRental -> {
                        val style = NavigationStyle.Present(RewindStyle.CHEVRON)
                        // The relation selected in the manage module becomes the payload of the
                        // form step.
                        val navigationStep = NavigationStep.BoothRentalForm(
                            action.shopBarberRelation
                        )
                        navigate(navigationStep, style)
                    }
                }
            }
        }
    }

    /**
     * This `when` and the one in getModule are exhaustive over the sealed class, so a new step
     * fails to compile until both decide how to build it.
     */
    override fun getFragment(navigationStep: NavigationStep): Fragment? {
        return when (navigationStep) {
            is NavigationStep.BoothRentalForm -> {
                // The relation is set as a property on a freshly built dialog rather than passed
                // through a factory, unlike the invite dialog below.
                BoothRentalFormDialogFragment().apply {
                    shopBarberRelation = navigationStep.shopBarberRelation
                }
            }

            is NavigationStep.InviteBarbers -> {
                with(navigationStep) {
                    InviteShopBarberDialogFragment.newInstance(shop, code)
                }
            }

            // These three steps are handled by getModule, so this lookup returns null for them.
            NavigationStep.BoothRentalInvoices,
            is NavigationStep.BoothRentalInvoice,
            NavigationStep.ManageBoothRental -> {
                null
            }
        }
    }

    /**
     * The form and invite steps return null here because getFragment builds them.
     */
    override fun getModule(navigationStep: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (navigationStep) {
            is NavigationStep.BoothRentalInvoice -> {
                val boothRentalInvoice = navigationStep.boothRentalInvoice
                BoothRentalInvoiceModule(this, viewMode, boothRentalInvoice)
            }

            NavigationStep.BoothRentalInvoices -> {
                BoothRentalInvoicesModule(this, viewMode)
            }

            NavigationStep.ManageBoothRental -> {
                ManageBoothRentalModule(this)
            }

            is NavigationStep.BoothRentalForm,
            is NavigationStep.InviteBarbers -> {
                null
            }
        }
    }

    /**
     * The flow always opens on the invoice list, shown in the caller's style.
     */
    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.BoothRentalInvoices, navigationStyle)
    }

    /**
     * The dismissal callbacks here and below only forward to the matching handlers in the base
     * Coordinator.
     */
    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

    sealed class NavigationStep {
        data class BoothRentalForm(val shopBarberRelation: ShopBarberRelation) : NavigationStep()

        /**
         * The model type needs its full name because, inside NavigationStep, the plain name
         * BoothRentalInvoice refers to this nested data class.
         */
        data class BoothRentalInvoice(
            val boothRentalInvoice: com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
        ) : NavigationStep()

        object BoothRentalInvoices : NavigationStep()

        data class InviteBarbers(val shop: Shop, val code: String) : NavigationStep()

        object ManageBoothRental : NavigationStep()
    }
}
