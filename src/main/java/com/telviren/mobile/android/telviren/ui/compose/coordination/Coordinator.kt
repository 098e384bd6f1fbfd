/*
 * Base for coordinators that drive a flow of screens on a shared FragmentManager, recording each
 * shown step in history and nested coordinators in children. Construction commits an empty
 * transaction under a random back-stack name, marking where the flow's entries begin. finish pops
 * back through that mark, dismisses dialog steps and detaches from the parent. Subclasses open
 * their first step in start, and results leave through signals, a shared flow fed by sendSignal.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.UUID

@Suppress("NestedLambdaShadowedImplicitParameter")
abstract class Coordinator(
    val fragmentManager: FragmentManager,
) : ModuleCoordinator, CoordinatorListener {

    abstract fun start(navigationStyle: NavigationStyle)

    var parent: CoordinatorListener? = null

    val backStackName = UUID.randomUUID().toString()

    /**
     * Ordered oldest to newest: the last item is the step on top, which currentContext reads.
     */
    val history = ArrayList<CoordinatorHistoryItem>()

    val children = ArrayList<Coordinator>()

    private val mutableSignals = MutableSharedFlow<ModuleSignal>()
    val signals = mutableSignals.asSharedFlow()

    fun finish() {
        // Iterates over a copy so that history may change while dialogs are being dismissed
        // without disturbing the loop.
        val history = ArrayList(history)
        history.forEach { item -> (item.fragment as? DialogFragment)?.dismiss() }

        fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        this.history.clear()

        (parent as? Coordinator)?.let { parent ->
            parent.children.remove(this)

            val module = parent.history.lastOrNull()?.module
            module?.viewModel?.onStop()
        }
    }

    fun currentContext(): Context = history.lastOrNull()?.fragment?.requireContext()
        ?: App.getAppContext()!!

    fun getString(@StringRes resourceId: Int, vararg formatArgs: Any): String = currentContext().resources.getString(
        resourceId,
        *formatArgs,
    )

    fun sendSignal(signal: ModuleSignal) {
        // A fresh coroutine per call keeps the caller from suspending; with no collector attached,
        // emit returns at once and the signal is dropped.
        CoroutineScope(Dispatchers.Default).launch {
            mutableSignals.emit(signal)
        }
    }

    init {
        fragmentManager.beginTransaction().apply {
            addToBackStack(backStackName)
            commit()
        }
    }

}
