/*
 * Holds a Context and a MerchantAccount as read-only properties, and reads the account's nullable
 * bank account and card during construction.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.BankAccount
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.MerchantAccount

class MerchantAccountViewEntity(val context: Context, val merchantAccount: MerchantAccount) {
    init {
        val bankAccount: BankAccount? = merchantAccount.bankAccount
        val card: Card? = merchantAccount.card
    }
}
