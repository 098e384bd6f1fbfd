/*
 * Holds Option, one action sheet row: title, optional subtitle and type, a selected flag and a
 * callback.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet

class ActionSheet {

    data class Option(val title: String,
                      val subtitle: String? = null,
                      val type: ActionSheetOptionType? = null,
                      val selected: Boolean = false,
                      val action: (() -> Unit)? = null)

}
