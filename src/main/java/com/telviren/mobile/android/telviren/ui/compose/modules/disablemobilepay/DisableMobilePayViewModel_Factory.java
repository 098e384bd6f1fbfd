package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay;

/**
 * Declares no fields or constructor, so it needs no dependencies.
 */
public final class DisableMobilePayViewModel_Factory {}
