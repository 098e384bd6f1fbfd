/*
 * Wraps an API BankAccount model for use by Compose UI code.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.BankAccount

class BankAccountViewEntity(val bankAccount: BankAccount) {

}
