/*
 * Adds no fields of its own beyond what ModuleViewState provides.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class DisableMobilePayViewState : ModuleViewState()
