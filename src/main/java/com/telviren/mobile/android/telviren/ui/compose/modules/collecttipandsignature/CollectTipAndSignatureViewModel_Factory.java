package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature;

/**
 * Declares no fields or constructor, so it needs no dependencies to build.
 */
public final class CollectTipAndSignatureViewModel_Factory {}
