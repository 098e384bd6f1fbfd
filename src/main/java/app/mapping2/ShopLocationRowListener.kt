/*
 * Fills the rows of the shop location form from fragment.shop and its address, with one instance
 * per row chosen by mode. Each address field row gets its current value, and a shop without an
 * address leaves those values null. Pickers get two parallel arrays, one of values and one of
 * titles. The region picker's country comes from LocationUtils using the shop's address, while the
 * country picker offers only the default country.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.location.Country
import com.telviren.mobile.android.telviren.ui.forms.ShopLocationInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.utils.LocationUtils

// mode selects which row of the shop location form this listener sets up
class ShopLocationRowListener(
    private val fragment: ShopLocationInfoFormDialogFragment,
    private val mode: Int
) : Row.OnSetupRowListener<Any?> {

    override fun onSetupRow(row: Row<*>) {
        when (mode) {
            0 -> {
                row.setTitle(fragment.getString(R.string.form_shop_location_info_section_header_address))
            }
            1 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_type))
                // The type can be null for a shop without an address, while commercial is still
                // the only option listed.
                row.value = fragment.shop.address?.type
                (row as? OptionsPickerRow<Any?>)?.setOptions(arrayOf(Address.Type.COMMERCIAL),
                    arrayOf(fragment.getString(R.string.form_shop_location_info_title_address_type_commercial)))
            }
            2 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_title))
                // The address title starts as the shop's name, not as any field of the address.
                row.value = fragment.shop.name
            }
            3 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_line_1))
                row.value = fragment.shop.address?.line1
            }
            4 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_line_2))
                row.value = fragment.shop.address?.line2
            }
            5 -> {
                row.setTitle(fragment.getString(R.string.placeholder_city))
                row.value = fragment.shop.address?.city
            }
            6 -> {
                row.setTitle(fragment.getString(R.string.placeholder_state_region))
                row.value = fragment.shop.address?.region

                // The regions depend on the country that LocationUtils finds for this address;
                // region codes are the stored values and their string resources give the labels.
                val regions = LocationUtils.findCountry(fragment.context, fragment.shop.address).regions
                // The selected index is the position of the saved region among the codes. For
                // example, with codes A, B and C and a saved region of B, the index is 1; a null
                // region or one that is not in the list gives -1.
                val regionValues = regions.map { it.code }.toTypedArray()
                (row as? OptionsPickerRow<Any?>)?.setOptions(regionValues,
                    regions.map { fragment.requireContext().getString(it.title) }.toTypedArray())
                (row as? OptionsPickerRow<Any?>)?.selectOption(
                    regionValues.indexOf(fragment.shop.address?.region))
            }
            7 -> {
                row.setTitle(fragment.getString(R.string.placeholder_postal_code))
                row.value = fragment.shop.address?.postalCode
            }
            else -> {
                // The country comes from Country.DEFAULT rather than from the shop's address, and
                // index 0 selects it.
                row.setTitle(fragment.getString(R.string.placeholder_country))
                (row as? OptionsPickerRow<Any?>)?.setOptions(arrayOf(Country.DEFAULT.countryCode),
                    arrayOf(fragment.requireContext().getString(Country.DEFAULT.countryNameResId)))
                (row as? OptionsPickerRow<Any?>)?.selectOption(0)
            }
        }
    }
}
