package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails;

/**
 * Declares no fields or constructor, so it needs no dependencies.
 */
public final class TransactionDetailsViewModel_Factory {}
