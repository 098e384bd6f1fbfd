package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation;

/**
 * Declares no fields or constructor, so it needs no dependencies.
 */
public final class SelectShopBarberRelationViewModel_Factory {}
