/*
 * Fills in the titles and choices for the rows of the add shop form, with an integer mode picking
 * the branch that runs in onSetupRow. The profile picture row gets a second instance as its click
 * listener. That instance's onClick ignores mode, opens a circular grid image picker, and stores
 * it on the fragment before presenting it. Option rows get two parallel arrays, one of values and
 * one of display titles, so index i in one matches index i in the other.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.location.Country
import com.telviren.mobile.android.telviren.ui.forms.AddShopFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.utils.LocationUtils

// mode selects which row of the add shop form this listener sets up
class AddShopRowListener(
    private val fragment: AddShopFormDialogFragment,
    private val mode: Int
) : Row.OnSetupRowListener<Any?>, Row.OnClickRowListener<Any?> {

    /**
     * Runs once for each row during form setup; any mode other than 0 and 2 through 9 falls to the
     * else branch and is set up as the country row.
     */
    override fun onSetupRow(row: Row<*>) {
        when (mode) {
            // Both casts use as?, so a row that is not a ProfilePictureRow gets neither a title
            // nor a click handler, and no exception is thrown.
            0 -> {
                (row as? ProfilePictureRow)?.title2 =
                    fragment.getString(R.string.form_add_shop_profile_picture_row_title)
                (row as? ProfilePictureRow)?.clickRowListener = AddShopRowListener(fragment, 1)
            }
            2 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_type))
                // Commercial is written as the value before the options are set, and it is the
                // only option offered.
                row.setValue(Address.Type.COMMERCIAL)
                (row as? OptionsPickerRow<Any?>)?.setOptions(arrayOf(Address.Type.COMMERCIAL),
                    arrayOf(fragment.getString(R.string.form_add_shop_title_address_type_commercial)))
            }
            3 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_title))
            }
            4 -> {
                row.setTitle(fragment.getString(R.string.placeholder_phone_number))
            }
            5 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_line_1))
            }
            6 -> {
                row.setTitle(fragment.getString(R.string.placeholder_address_line_2))
            }
            7 -> {
                row.setTitle(fragment.getString(R.string.placeholder_city))
            }
            8 -> {
                row.setTitle(fragment.getString(R.string.placeholder_state_region))
                // A null address is passed, so the country comes from LocationUtils alone; region
                // codes become the stored values and localized region titles become the labels.
                val regions = LocationUtils.findCountry(fragment.context, null).regions
                val regionValues = regions.map { it.code }.toTypedArray()
                (row as? OptionsPickerRow<Any?>)?.setOptions(regionValues,
                    regions.map { it.getTitle(fragment.requireContext()) }.toTypedArray())
            }
            9 -> {
                row.setTitle(fragment.getString(R.string.placeholder_postal_code))
            }
            else -> {
                // The only option is the default country, and selectOption(0) picks it, so the row
                // starts with that country chosen.
                row.setTitle(fragment.getString(R.string.placeholder_country))
                (row as? OptionsPickerRow<Any?>)?.setOptions(arrayOf(Country.DEFAULT.countryCode),
                    arrayOf(fragment.requireContext().getString(Country.DEFAULT.countryNameResId)))
                (row as? OptionsPickerRow<Any?>)?.selectOption(0)
            }
        }
    }

    override fun onClick() {
        val imagePickerDialogFragment =
            ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID_CIRCLE)
        // The picker is stored on the fragment before presentDialog is called, so the fragment
        // already holds it while the dialog is shown.
        fragment.imagePickerDialogFragment = imagePickerDialogFragment
        fragment.presentDialog(imagePickerDialogFragment)
    }
}
