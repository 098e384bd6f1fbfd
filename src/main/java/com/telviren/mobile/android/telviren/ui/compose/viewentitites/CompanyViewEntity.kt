/*
 * Wraps a company. getAddress builds a new AddressViewEntity on each call, or returns null when
 * the company has no address.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.Company

class CompanyViewEntity(val company: Company) {
    fun getAddress() = company.address?.let { AddressViewEntity(it) }
}
