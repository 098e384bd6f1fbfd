/*
 * Defines a single dispatch entry point that accepts actions of a type the implementer chooses.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework

interface PageCoordinator<Action> {
    fun dispatch(action: Action)
}
