/*
 * Receives coordination actions that view models send through their dispatch method.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module

import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction

interface ModuleCoordinator {

    fun dispatch(action: CoordinatableAction)
}
