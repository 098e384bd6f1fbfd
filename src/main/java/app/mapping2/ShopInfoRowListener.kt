/*
 * Prepares the rows of the shop info form from fragment.shop. The profile picture row shows the
 * shop's picture and name. The bio row shows the bio, with a counter limited by
 * fragment.maxBioLength, and any other mode gives the phone number row. The picture row gets a
 * mode 3 instance as its click listener. Its onClick ignores mode and opens a circular grid image
 * picker through showDialog.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.forms.ShopInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView

// mode selects which row of the shop info form this listener sets up
class ShopInfoRowListener(
    private val fragment: ShopInfoFormDialogFragment,
    private val mode: Int
) : Row.OnSetupRowListener<Any?>, Row.OnClickRowListener<Any?> {

    override fun onSetupRow(row: Row<*>) {
        when (mode) {
            0 -> {
                (row as? ProfilePictureRow)?.pictureUrl = fragment.shop.profilePictureUrl
                (row as? ProfilePictureRow)?.name = fragment.shop.name
                (row as? ProfilePictureRow)?.clickRowListener = ShopInfoRowListener(fragment, 3)
            }
            1 -> {
                row.setTitle(fragment.getString(R.string.placeholder_bio))
                row.value = fragment.shop.bio
                (row as? TextRow)?.counterMaxLength = fragment.maxBioLength
            }
            else -> {
                row.setTitle(fragment.getString(R.string.placeholder_phone_number))
                row.value = fragment.shop.phoneNumber
            }
        }
    }

    override fun onClick() {
        val imagePickerDialogFragment =
            ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID_CIRCLE)
        // The picker is stored on the fragment before showDialog, so the fragment holds it by the
        // time the dialog is shown.
        fragment.imagePickerDialogFragment = imagePickerDialogFragment
        fragment.showDialog(imagePickerDialogFragment)
    }
}
