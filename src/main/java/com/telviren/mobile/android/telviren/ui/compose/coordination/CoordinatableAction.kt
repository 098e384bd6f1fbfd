/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

interface CoordinatableAction
