/*
 * Wraps an individual and builds its AddressViewEntity once, at construction, leaving it null when
 * the individual has no address.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.Individual

class IndividualViewEntity(val individual: Individual) {

    val address = individual.address?.let { AddressViewEntity(it) }
}
