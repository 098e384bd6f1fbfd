/*
 * Marker interface with no members, implemented by Coordinator and used to type its parent.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

interface CoordinatorListener
