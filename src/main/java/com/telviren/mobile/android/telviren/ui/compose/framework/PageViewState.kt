package com.telviren.mobile.android.telviren.ui.compose.framework

import androidx.lifecycle.ViewModel

/**
 * [PageViewState] holds the state that a [PageView] renders.
 */
abstract class PageViewState : ViewModel()
