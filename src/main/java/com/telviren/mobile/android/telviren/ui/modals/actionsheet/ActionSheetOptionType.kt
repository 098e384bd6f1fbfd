/*
 * Base type for the kinds of action-sheet option; one kind carries a profile picture URL.
 */
package com.telviren.mobile.android.telviren.ui.modals.actionsheet

abstract class ActionSheetOptionType {

    class ProfilePicture(val url: String) : ActionSheetOptionType()

}
