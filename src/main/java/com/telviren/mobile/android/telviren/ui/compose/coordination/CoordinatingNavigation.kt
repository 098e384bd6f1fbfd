/*
 * Shows a Module or Fragment for each navigation step in one of three styles and records each one
 * as a CoordinatorHistoryItem on the Coordinator. navigate asks getModule first and uses
 * getFragment only when no module comes back. Dismiss callbacks and dismissCurrent both remove
 * history entries and call onStop on a module's view model. Every default method casts this to
 * Coordinator, so an implementer that is not also a Coordinator throws ClassCastException on first
 * use. An emptied history finishes the coordinator.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

import androidx.fragment.app.Fragment
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModulePresentFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleTabFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment

/**
 * A coordinating navigation shows the [Module] or [Fragment] for each [NavigationStep] and
 * keeps track of it in the [Coordinator]'s history.
 */
interface CoordinatingNavigation<NavigationStep> :
    DialogFragment.DismissListener,
    ModalDialogFragment.DismissListener,
    ModuleSheetFragment.DismissListener {

    /**
     * Consulted only when getModule returns null for the same step. The result is used only if its
     * type matches the style: DialogFragment for Present, ModalDialogFragment for Sheet,
     * TabBarFragment for Tab. Otherwise nothing is shown or recorded.
     */
    fun getFragment(step: NavigationStep): Fragment?

    fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>?

    /**
     * Show the module or fragment for a [NavigationStep] using the given [NavigationStyle].
     */
    fun navigate(step: NavigationStep, navigationStyle: NavigationStyle) {
        // Each branch adds at most one history entry. None does nothing, and Tab records an entry
        // without ever calling show.
        when (navigationStyle) {
            is NavigationStyle.Present -> {
                val module = getModule(step)
                if (module != null) {
                    // Wraps the module in a new present fragment, passing on the style's
                    // rewindStyle and sending its dismissal back to this navigation's listener
                    // methods.
                    val fragment = ModulePresentFragment<Module<*, *, *, *, *, *>>()
                    fragment.module = module
                    fragment.rewindStyle = navigationStyle.rewindStyle
                    fragment.dismissListener = this
                    fragment.show(
                        (this as Coordinator).fragmentManager,
                        module::class.java.canonicalName
                    )
                    (this as Coordinator).history.add(
                        CoordinatorHistoryItem(
                            navigationStyle = navigationStyle,
                            fragment = fragment,
                            module = module,
                        )
                    )
                } else {
                    val fragment = getFragment(step)
                    // A fragment of any other type, or null, is dropped: nothing is shown and no
                    // history entry is added.
                    if (fragment is DialogFragment<*>) {
                        fragment.dismissListener = this
                        fragment.show(
                            (this as Coordinator).fragmentManager,
                            fragment::class.java.canonicalName
                        )
                        (this as Coordinator).history.add(
                            CoordinatorHistoryItem(
                                navigationStyle = navigationStyle,
                                fragment = fragment,
                                module = null,
                            )
                        )
                    }
                }
            }

            is NavigationStyle.Sheet -> {
                val module = getModule(step)
                if (module != null) {
                    val fragment = ModuleSheetFragment()
                    fragment.module = module
                    fragment.rewindStyle = navigationStyle.rewindStyle
                    fragment.dismissListener = this
                    fragment.show(
                        (this as Coordinator).fragmentManager,
                        module::class.java.canonicalName
                    )
                    (this as Coordinator).history.add(
                        CoordinatorHistoryItem(
                            navigationStyle = navigationStyle,
                            fragment = fragment,
                            module = module,
                        )
                    )
                } else {
                    val fragment = getFragment(step)
                    if (fragment is ModalDialogFragment<*>) {
                        fragment.dismissListener = this
                        fragment.show(
                            (this as Coordinator).fragmentManager,
                            fragment::class.java.canonicalName
                        )
                        (this as Coordinator).history.add(
                            CoordinatorHistoryItem(
                                navigationStyle = navigationStyle,
                                fragment = fragment,
                                module = null,
                            )
                        )
                    }
                }
            }

            is NavigationStyle.Tab -> {
                val module = getModule(step)
                if (module != null) {
                    // The tab fragment gets its module but is neither shown nor given a dismiss
                    // listener here, so it is only recorded in history.
                    val fragment = ModuleTabFragment<Module<*, *, *, *, *, *>>()
                    fragment.module = module
                    (this as Coordinator).history.add(
                        CoordinatorHistoryItem(
                            navigationStyle = navigationStyle,
                            fragment = fragment,
                            module = module,
                        )
                    )
                } else {
                    val fragment = getFragment(step)
                    if (fragment is TabBarFragment<*>) {
                        (this as Coordinator).history.add(
                            CoordinatorHistoryItem(
                                navigationStyle = navigationStyle,
                                fragment = fragment,
                                module = null,
                            )
                        )
                    }
                }
            }

            NavigationStyle.None -> {}
        }
    }

    fun removeFromHistory(fragment: Fragment) {
        val coordinator = this as Coordinator
        // Searches from the end, so if the same fragment appears twice the newest entry is
        // removed. A result of -1, for example for a fragment that dismissCurrent already removed,
        // leaves everything unchanged.
        val index = coordinator.history.indexOfLast { it.fragment == fragment }
        if (index >= 0) {
            coordinator.history.removeAt(index)
            if (index > 0) {
                // Calls onStop on the module view model of the entry just below the removed one.
                // Example: with history [A, B, C], dismissing B removes index 1 and leaves [A, C],
                // and A's onStop is called. Removing index 0 calls nothing, and fragment-only
                // entries have no module.
                coordinator.history[index - 1].module?.viewModel?.onStop()
            }
            // No more items in the history, so the coordinator can finish.
            if (coordinator.history.isEmpty()) {
                coordinator.finish()
            }
        }
    }

    /**
     * Each dismiss callback goes into removeFromHistory, so a user-dismissed dialog, sheet or
     * modal leaves history the same way.
     */
    fun onDialogDismiss(fragment: DialogFragment<*>) {
        removeFromHistory(fragment)
    }

    fun onModuleSheetDismiss(fragment: ModuleSheetFragment) {
        removeFromHistory(fragment)
    }

    fun onModalDialogDismiss(fragment: ModalDialogFragment<*>) {
        removeFromHistory(fragment)
    }

    /**
     * Dismiss the current presented/sheet coordination step.
     */
    fun dismissCurrent(removeIfEmpty: Boolean) {
        val coordinator = this as Coordinator
        // Check if current fragment is tab fragment
        coordinator.history.lastOrNull()?.navigationStyle?.let { navigationStyle ->
            // If the current item is tabbed, dismissing doesn't do anything.
            if (navigationStyle == NavigationStyle.Tab) {
                // A Tab entry on top makes the whole call a no-op: history, fragments and the
                // coordinator are all left untouched.
                return
            }
        }

        // Try to dismiss the fragment.
        val fragment = coordinator.history
            .removeLastOrNull()
            ?.fragment
        // The entry is removed before its fragment is dismissed. If a dismiss callback follows for
        // this fragment, removeFromHistory finds no entry and does nothing.
        when (fragment) {
            is DialogFragment<*> -> {
                fragment.dismiss()
            }

            is ModuleSheetFragment -> {
                fragment.dismiss()
            }

            else -> {
                // Any other fragment type pops the fragment manager's back stack instead. So does
                // null, which comes from an already empty history.
                coordinator.fragmentManager.popBackStack()
            }
        }

        // The new top entry's module view model gets onStop. Example: with history [A, B],
        // dismissing B calls A's onStop.
        coordinator.history.lastOrNull()?.module?.viewModel?.onStop()

        // If there are no coordinations left, finish the coordinator.
        if (removeIfEmpty && coordinator.history.isEmpty()) {
            // With removeIfEmpty false, the coordinator stays alive even when its history is
            // empty.
            coordinator.finish()
        }
    }
}
