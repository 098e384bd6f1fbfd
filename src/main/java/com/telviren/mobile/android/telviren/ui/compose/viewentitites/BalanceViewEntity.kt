/*
 * Wraps an API Balance model for use by Compose UI code.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.Balance

class BalanceViewEntity(val balance: Balance) {

}
