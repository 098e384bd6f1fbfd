/*
 * Holds a Wallet for the view layer, with no derived values of its own.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.Wallet

class WalletViewEntity(
    val wallet: Wallet
)
