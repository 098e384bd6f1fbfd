/*
 * Starts an owner's appointment-creation flow. When a barber is supplied, it opens the event form
 * for that barber at once. Otherwise it first shows a module listing the supplied shop barber
 * relations, and once one is picked it opens the form for that relation's barber. The step decides
 * which screen is built: getFragment builds the form dialog and getModule builds the selection
 * module, each returning null for the other step. Actions from the selection module come back
 * through dispatch, and each dismissal callback is forwarded to the matching handler on the base
 * Coordinator.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation.SelectShopBarberRelationModule
import com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

/**
 * shopBarberRelations is only read when barber is null. It is typed as List<*>, so its elements
 * are filtered by type before they reach the selection module.
 */
class CreateOwnerAppointmentCoordinator(
    fragmentManager: FragmentManager,
    private val barber: Barber? = null,
    private val shopBarberRelations: List<*> = emptyList<Any>(),
) : Coordinator(fragmentManager), CoordinatingNavigation<CreateOwnerAppointmentCoordinator.NavigationStep>,
    CreateEventFormDialogFragment.Listener {

    sealed class NavigationStep {
        data class CreateAppointmentForm(val barber: Barber) : NavigationStep()
        data class ShopBarberRelationSelection(val shopBarberRelations: List<*>) : NavigationStep()
    }

    override fun getFragment(step: NavigationStep): Fragment? {
        return when (step) {
            is NavigationStep.CreateAppointmentForm ->
                CreateEventFormDialogFragment.newInstance(step.barber).apply {
                    // Assigning this coordinator as the listener type-checks because the class
                    // implements CreateEventFormDialogFragment.Listener.
                    listener = this@CreateOwnerAppointmentCoordinator
                }
            else -> null
        }
    }

    /**
     * Elements that are not ShopBarberRelation are dropped. For example, a list of [relation, "x",
     * relation] yields a module with two entries, and an empty or fully mismatched list yields a
     * module with none.
     */
    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (step) {
            is NavigationStep.ShopBarberRelationSelection ->
                SelectShopBarberRelationModule(
                    coordinator = this,
                    shopBarberRelations = step.shopBarberRelations.filterIsInstance<ShopBarberRelation>()
                )
            else -> null
        }
    }

    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }

    override fun start(navigationStyle: NavigationStyle) {
        // Without a given barber, a shop barber relation has to be picked first
        barber?.let {
            navigate(NavigationStep.CreateAppointmentForm(it), navigationStyle)
        } ?: run {
            navigate(NavigationStep.ShopBarberRelationSelection(shopBarberRelations), navigationStyle)
        }
    }

    /**
     * If the selected relation's barber is null, no navigation happens. Otherwise the form is
     * presented with a cancel-style rewind. Any other action is ignored.
     */
    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is SelectShopBarberRelationModule.Action.ShopBarberRelationSelected ->
                action.shopBarberRelation.barber?.let { barber ->
                    navigate(NavigationStep.CreateAppointmentForm(barber), NavigationStyle.Present(
                        RewindStyle.CANCEL
                    ))
                }
        }
    }
}
