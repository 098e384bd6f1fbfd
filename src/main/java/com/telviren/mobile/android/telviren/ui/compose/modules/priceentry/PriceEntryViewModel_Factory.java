package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry;

/**
 * Declares no fields or constructor, so it needs no dependencies.
 */
public final class PriceEntryViewModel_Factory {}
