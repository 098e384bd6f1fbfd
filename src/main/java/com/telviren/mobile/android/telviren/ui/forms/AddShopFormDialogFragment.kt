package com.telviren.mobile.android.telviren.ui.forms

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.AddShopEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Owner
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

/**
 * Form for an Owner to add a shop. It builds the rows, checks the required values and submits them
 * through shopService.
 */
class AddShopFormDialogFragment : FormDialogFragment(), ImagePickerDialogFragment.Listener {


    @Inject lateinit var authenticationManager: AuthenticationManager

    @Inject lateinit var shopService: ShopService

    private lateinit var imagePickerDialogFragment: ImagePickerDialogFragment

    override fun clearForm() {
        // Only an authenticated Owner can add a shop. For any other user, save returns without
        // showing an error.
        val user = authenticationManager.authenticatedUser as? Owner ?: return

        // The picture is checked before any text field, so it is the first error reported when
        // several values are missing.
        val profilePicture = rowsById[RowId.PROFILE_PICTURE.id] as? Bitmap
        if (profilePicture == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_shop_profile_picture)))
            return
        }

        val addressType = rowsById[RowId.ADDRESS_TYPE.id] as Address.Type

        // Text values are trimmed, so whitespace-only input counts as empty in the checks below.
        val title = (rowsById[RowId.TITLE.id] as? String)?.trim()

        val line1 = (rowsById[RowId.LINE1.id] as? String)?.trim()

        // line2 is optional and passed on as is, even when null or empty.
        val line2 = (rowsById[RowId.LINE2.id] as? String)?.trim()

        val city = (rowsById[RowId.CITY.id] as? String)?.trim()

        val region = (rowsById[RowId.REGION.id] as? String)?.trim()

        val postalCode = (rowsById[RowId.POSTAL_CODE.id] as? String)?.trim()

        val countryCode = (rowsById[RowId.COUNTRY.id] as String).trim()

        // Required fields are checked in this order, and the first one missing shows its own
        // message and stops the save.
        if (title.isNullOrEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_shop_name)))
            return
        }

        if (line1.isNullOrEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_line_1)))
            return
        }

        if (city.isNullOrEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_city)))
            return
        }

        if (region.isNullOrEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_region)))
            return
        }

        if (postalCode.isNullOrEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_postal_code)))
            return
        }

        // The address is built only after every check passed, so title, line1, city, region and
        // postalCode are non-empty here.
        val address = Address(addressType,
                              title,
                              line1,
                              line2,
                              city,
                              region,
                              postalCode,
                              countryCode)

        // The phone number is optional, and a missing value is sent as null.
        val phoneNumber = rowsById[RowId.PHONE_NUMBER.id] as? PhoneNumber

        setProgressVisible(true)

        // The request is made for the owner's objectId, and any API error is shown through
        // AppError.fromApiError.
        shopService.addShop(user.id!!, profilePicture, address, phoneNumber, object : ApiCallback<Shop> {
            override fun onError(error: ApiError) {
                runOnUi { setProgressVisible(false) }
                showError(AppError.fromApiError(error))
            }

            override fun onSuccess(result: Shop) {
                runOnUi { setProgressVisible(false) }
                showMessage(getString(R.string.form_add_shop_success))

                // Analytics uses the shop returned by the server rather than the form values, so
                // coordinates and time zone come from the stored address.
                analytics?.track(AddShopEvent(AnalyticsEventType.ADD_SHOP).apply {
                    putString("shop_id", result.objectId)

                    // Address fields are tracked only when the returned shop has an address, while
                    // shop_id and phone_number are always put.
                    result.address?.let { shopAddress ->
                        putString("city", shopAddress.city)

                        putString("region", shopAddress.region)

                        putString("postal_code", shopAddress.postalCode)

                        putNumber(shopAddress.longitude, "longitude")

                        putNumber(shopAddress.latitude, "latitude")

                        // The time zone is recorded as its full display name in US English, so the
                        // value does not change with the device locale.
                        shopAddress.timeZone?.let { timeZone ->
                            putString("time_zone", timeZone.getDisplayName(TextStyle.FULL, Locale.US))
                        }
                    }

                    // The returned number is normalized, and null is passed when the shop has
                    // none.
                    putString("phone_number", result.phoneNumber?.normalize())
                })
            }
        })
    }

    override fun getTitle() = getString(R.string.form_add_shop_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base class starts up.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)

        showToolbar = true
    }

    /**
     * Builds the blank form as one section. Each row is created with a RowId, and save reads its
     * value back with that same id.
     */
    override fun updateEmptyState() {
        showSaveAction = true

        Section.Builder().apply {
            section.addRow(ProfilePictureRow(RowId.PROFILE_PICTURE.id,
                                             object : ProfilePictureRow.Listener {
                                                 override fun onRowActionClick(row: BaseRow<*, *>) {
                                                     showImagePicker()
                                                 }
                                             }))

            // The address type is chosen from a dialog that lists only BARBERSHOP and SALON.
            section.addRow(OptionsPickerRow<Address.Type>(RowId.ADDRESS_TYPE.id,
                                            object : OptionsPickerRow.Listener<Address.Type> {
                                                override fun onValueSelectClick(row: OptionsPickerRow<Address.Type>) {
                                                    val adapter = object : ArrayAdapter<Address.Type>(
                                                            requireActivity(),
                                                            R.layout.support_simple_spinner_dropdown_item,
                                                            mutableListOf<Address.Type>().apply {
                                                                add(Address.Type.BARBERSHOP)
                                                                add(Address.Type.SALON)
                                                            }) {
                                                        override fun getView(position: Int,
                                                                             convertView: View?,
                                                                             parent: ViewGroup) =
                                                                (super.getView(position,
                                                                               convertView,
                                                                               parent) as TextView).apply {
                                                                    // Each item shows a localized label instead of the
                                                                    // enum name. The else branch is never reached with
                                                                    // the two items added above.
                                                                    text = when (getItem(position)) {
                                                                        Address.Type.BARBERSHOP -> getString(
                                                                                R.string.form_add_shop_address_type_barbershop_title)

                                                                        Address.Type.SALON -> getString(
                                                                                R.string.form_add_shop_address_type_salon_title)

                                                                        else -> null
                                                                    }
                                                                }

                                                        // The drop-down list uses the same labels as the
                                                        // closed view.
                                                        override fun getDropDownView(position: Int,
                                                                                     convertView: View?,
                                                                                     parent: ViewGroup) =
                                                                (super.getDropDownView(position,
                                                                                       convertView,
                                                                                       parent) as TextView).apply {
                                                                    text = when (getItem(position)) {
                                                                        Address.Type.BARBERSHOP -> getString(
                                                                                R.string.form_add_shop_address_type_barbershop_title)

                                                                        Address.Type.SALON -> getString(
                                                                                R.string.form_add_shop_address_type_salon_title)

                                                                        else -> null
                                                                    }
                                                                }
                                                    }

                                                    AlertDialog.Builder(
                                                            requireActivity())
                                                            .setCancelable(true)
                                                            .setTitle(R.string.form_add_shop_address_type_picker_title)
                                                            .setAdapter(adapter) { _, which ->
                                                                row.value = adapter.getItem(which)
                                                                // The row is redrawn after its value changes so it
                                                                // shows the chosen type.
                                                                row.refreshView()
                                                            }
                                                            .create()
                                                            .show()
                                                }

                                                override fun onValueClearClick(row: OptionsPickerRow<Address.Type>) {
                                                    // Clearing the row resets it to no selection.
                                                    row.value = null
                                                    row.refreshView()
                                                }
                                            }))

            section.addRow(TitleRow(RowId.TITLE.id, object : TitleRow.Listener {
                // The shop name is mirrored into the action bar subtitle as it is typed, which
                // requires the host activity to be an AppCompatActivity.
                override fun onValueChanged(row: TitleRow) {
                    (activity as AppCompatActivity).supportActionBar
                            ?.subtitle = row.value
                }
            }))

            section.addRow(PhoneNumberRow(RowId.PHONE_NUMBER.id,
                                          object : PhoneNumberRow.Listener {}))

            section.addRow(TitleRow(RowId.LINE1.id, object : TitleRow.Listener {}))

            section.addRow(TitleRow(RowId.LINE2.id, object : TitleRow.Listener {}))

            section.addRow(TitleRow(RowId.CITY.id, object : TitleRow.Listener {}))

            // Region options come from R.array.au_state_codes, and the chosen code string is what
            // gets stored and sent as region.
            section.addRow(OptionsPickerRow<String>(RowId.REGION.id,
                                            object : OptionsPickerRow.Listener<String> {
                                                override fun onValueSelectClick(row: OptionsPickerRow<String>) {
                                                    val adapter = object : ArrayAdapter<String>(
                                                            requireActivity(),
                                                            R.layout.support_simple_spinner_dropdown_item,
                                                            resources.getStringArray(
                                                                    R.array.au_state_codes).toMutableList()) {
                                                        override fun getView(position: Int,
                                                                             convertView: View?,
                                                                             parent: ViewGroup) =
                                                                (super.getView(position,
                                                                               convertView,
                                                                               parent) as TextView).apply {
                                                                    // Codes are displayed exactly as they appear in the
                                                                    // array.
                                                                    text = getItem(position)
                                                                }

                                                        override fun getDropDownView(position: Int,
                                                                                     convertView: View?,
                                                                                     parent: ViewGroup) =
                                                                (super.getDropDownView(position,
                                                                                       convertView,
                                                                                       parent) as TextView).apply {
                                                                    text = getItem(position)
                                                                }
                                                    }

                                                    AlertDialog.Builder(
                                                            requireActivity())
                                                            .setCancelable(true)
                                                            .setTitle(R.string.form_add_shop_region_picker_title)
                                                            .setAdapter(adapter) { _, which ->
                                                                row.value = adapter.getItem(which)
                                                                row.refreshView()
                                                            }
                                                            .create()
                                                            .show()
                                                }

                                                override fun onValueClearClick(row: OptionsPickerRow<String>) {
                                                    row.value = null
                                                    row.refreshView()
                                                }
                                            }))

            section.addRow(TitleRow(RowId.POSTAL_CODE.id, object : TitleRow.Listener {}))

            // The country row gets an empty listener, so no picker or clear action is set up here.
            // save reads its value as a String.
            section.addRow(OptionsPickerRow<String>(RowId.COUNTRY.id, object : OptionsPickerRow.Listener<String> {}))
        }.also { builder ->
            addSection(builder.section)
        }
    }

    override fun onImagePicked(image: Bitmap) {
        if (image != null) {
            (findRow(RowId.PROFILE_PICTURE.id) as? ProfilePictureRow)?.apply {
                value = Bitmap.createBitmap(image)
                refreshView()
            }
            // The picker is dismissed only after a non-null image has been stored.
            imagePickerDialogFragment.dismiss()
        }
    }

    private fun showImagePicker() {
        // A new picker is created on every tap, replacing the field that onImagePicked
        // dismisses.
        imagePickerDialogFragment = ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID_CIRCLE)
        imagePickerDialogFragment.show(childFragmentManager, null)
    }

    enum class RowId : FormId {
        PROFILE_PICTURE, ADDRESS_TYPE, PHONE_NUMBER, TITLE, LINE1, LINE2, CITY, REGION, POSTAL_CODE, COUNTRY
    }
}
