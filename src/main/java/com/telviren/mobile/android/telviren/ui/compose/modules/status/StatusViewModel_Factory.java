package com.telviren.mobile.android.telviren.ui.compose.modules.status;

/**
 * Declares no fields or constructor, so it needs no dependencies.
 */
public final class StatusViewModel_Factory {}
