/*
 * Four states drive LoadableContent; Disabled defaults to a full-screen spinner dialog, and Error
 * may carry a null title.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.loading

sealed class LoadableState {
    object Loading : LoadableState()
    data class Loaded(
        val isEmpty: Boolean
    ) : LoadableState()
    data class Disabled(
        val fullScreen: Boolean = true
    ) : LoadableState()
    data class Error(
        val title: String?,
        val subtitle: String? = null
    ) : LoadableState()
}
