/*
 * Header data: a required title, plus an optional subtitle, button labels and action callback.
 */
package com.telviren.mobile.android.telviren.ui.modals

data class ModalHeader(val title: String,
                       val subtitle: String? = null,
                       val cancelTitle: String? = null,
                       val actionTitle: String? = null,
                       val action: (() -> Unit)? = null)
