/*
 * Holds the configuration that selects every text, colour and image StatusView shows.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class StatusViewState(val configuration: StatusConfiguration) : ModuleViewState()
