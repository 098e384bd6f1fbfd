/*
 * Splits an Address into a title part and a description part, and joins them with a separator.
 * getComponents picks the fields for each part from the singleLine and alternativeUI flags. Both
 * formatAddress overloads go through it, and the three-argument overload always uses the
 * multi-line layout with a default ", " separator.
 */
package com.telviren.mobile.android.telviren.utils.formats

import com.telviren.mobile.android.telviren.api.models.Address

object AddressFormat {

    class AddressComponents(val title: String, val description: String)

    @JvmStatic
    fun getComponents(
        address: Address,
        separator: String,
        alternativeUI: Boolean,
        singleLine: Boolean
    ): AddressComponents {

        val title = StringBuilder()
        val description = StringBuilder()

        // The address title is preferred when alternativeUI is set and a title is available

        if (singleLine) {
            // In single-line mode, a usable title gives the title plus "city, region postal".
            // Otherwise the city becomes the title and the description is only "region postal".
            // The StringBuilders are not used on this path.
            val isName = alternativeUI && !address.title.isEmpty()
            val titleText = (if (isName) address.title else address.city)
            val descriptionText = if (isName) {
                address.city + ", " + address.region + " " + address.postalCode
            } else {
                address.region + " " + address.postalCode
            }
            return AddressComponents(titleText, descriptionText)
        } else {
            if (alternativeUI && !address.title.isEmpty()) {
                title.append(address.title)
                if (address.line1.isNotEmpty()) {
                    description.append(address.line1)
                    description.append(separator)
                }
            } else if (address.line1.isEmpty()) {
                // With no usable title and an empty line1, the method returns early, so line2 and
                // the separator are never added.
                title.append(address.city)
                description.append(address.region).append(" ").append(address.postalCode)
                return AddressComponents(title.toString(), description.toString())
            } else {
                title.append(address.line1)
            }

            // For example, with separator " | ", an empty title, line1 L1 and line2 L2, the title
            // is L1 and the description is "L2 | C, R P".
            if (address.line2.isNotEmpty()){
                description.append(address.line2)
                description.append(separator)
            }
            description.append(address.city).append(", ").append(address.region).append(" ").append(
                    address.postalCode
                )
            return AddressComponents(title.toString(), description.toString())
        }
    }

    fun formatAddress(address: Address, separator: String, alternativeUI: Boolean, singleLine: Boolean): String {
        val components = getComponents(address, separator, alternativeUI, singleLine)

        val title = components.title.takeUnless { it.isEmpty() } ?: ""
        val description = components.description.takeUnless { it.isEmpty() } ?: ""
        return StringBuilder()
            .append(title)
            .append(separator)
            .append(description)
            .toString()
    }

    fun formatAddress(
        address: Address,
        alternativeUI: Boolean,
        separator: String = ", "
    ): String {
        return formatAddress(address, separator, alternativeUI, false)
    }
}
