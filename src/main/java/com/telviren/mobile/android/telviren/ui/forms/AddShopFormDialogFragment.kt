/*
 * Drives a form for adding a shop. updateEmptyState lays out a single section of rows keyed by
 * RowId, and onImagePicked fills the picture row. clearForm reads rowsById, checks the required
 * fields, builds an Address and sends it through shopService. When the call succeeds, it shows a
 * message and records an analytics event with the new shop's details.
 */
package com.telviren.mobile.android.telviren.ui.forms

import app.mapping2.AddShopRowListener
import android.graphics.Bitmap
import android.os.Bundle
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
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

class AddShopFormDialogFragment : FormDialogFragment(), ImagePickerDialogFragment.Listener {


    /**
     * Injected in onCreate; read only in clearForm.
     */
    @Inject lateinit var authenticationManager: AuthenticationManager

    @Inject lateinit var shopService: ShopService

    /**
     * This must be assigned before onImagePicked runs, because that method dismisses it.
     */
    lateinit var imagePickerDialogFragment: ImagePickerDialogFragment

    /**
     * Validates and submits the form. Any user who is not an Owner makes it return silently with
     * no error. Checks run in field order and stop at the first failure, so the user sees one
     * error at a time.
     */
    override fun clearForm() {
        val user = authenticationManager.authenticatedUser as? Owner ?: return

        val profilePicture = rowsById[RowId.PROFILE_PICTURE.id] as? Bitmap
        if (profilePicture == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_shop_profile_picture)))
            return
        }

        // This is a hard cast, so it throws if the address type row holds no Address.Type value;
        // the country cast below acts the same way.
        val addressType = rowsById[RowId.ADDRESS_TYPE.id] as Address.Type

        // Text values are trimmed before the checks, so a value made only of spaces counts as
        // empty and fails as missing.
        val title = (rowsById[RowId.TITLE.id] as? String)?.trim()

        val line1 = (rowsById[RowId.LINE1.id] as? String)?.trim()

        val line2 = (rowsById[RowId.LINE2.id] as? String)?.trim()

        val city = (rowsById[RowId.CITY.id] as? String)?.trim()

        val region = (rowsById[RowId.REGION.id] as? String)?.trim()

        val postalCode = (rowsById[RowId.POSTAL_CODE.id] as? String)?.trim()

        val countryCode = (rowsById[RowId.COUNTRY.id] as String).trim()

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

        val address = Address(addressType,
                              title,
                              line1,
                              line2,
                              city,
                              region,
                              postalCode,
                              countryCode)

        val phoneNumber = rowsById[RowId.PHONE_NUMBER.id] as? PhoneNumber

        // The progress indicator is hidden again in both callbacks, so it always ends when the
        // call finishes.
        setProgressVisible(true)

        // The non-null assertion throws if the authenticated owner has no id.
        shopService.addShop(user.id!!, profilePicture, address, phoneNumber, object : ApiCallback<Shop> {
            override fun onError(error: ApiError) {
                // Only the progress change is wrapped in runOnUi; showError and showMessage are
                // called as they are.
                runOnUi { setProgressVisible(false) }
                showError(AppError.fromApiError(error))
            }

            override fun onSuccess(result: Shop) {
                runOnUi { setProgressVisible(false) }
                showMessage(getString(R.string.form_add_shop_success))

                // Analytics may be null, and then nothing is tracked.
                analytics?.track(AddShopEvent(AnalyticsEventType.ADD_SHOP).apply {
                    putString("shop_id", result.objectId)

                    // Location fields are added only when the returned shop carries an address;
                    // the time zone adds a full US-English display name only when it is present.
                    result.address?.let { shopAddress ->
                        putString("city", shopAddress.city)

                        putString("region", shopAddress.region)

                        putString("postal_code", shopAddress.postalCode)

                        putNumber(shopAddress.longitude, "longitude")

                        putNumber(shopAddress.latitude, "latitude")

                        shopAddress.timeZone?.let { timeZone ->
                            putString("time_zone", timeZone.getDisplayName(TextStyle.FULL, Locale.US))
                        }
                    }

                    // A shop with no phone number passes null here.
                    putString("phone_number", result.phoneNumber?.normalize())
                })
            }
        })
    }

    override fun getTitle() = getString(R.string.form_add_shop_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, so both injected services are set before any
        // base-class setup.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)

        showToolbar = true
    }

    /**
     * Turns on the save action and builds the form's single section. Row order here is the order
     * shown on screen; each row's id is the key clearForm later reads from rowsById.
     */
    override fun updateEmptyState() {
        showSaveAction = true

        Section.Builder().apply {
            section.addRow(ProfilePictureRow(RowId.PROFILE_PICTURE.id, AddShopRowListener(this@AddShopFormDialogFragment, 0)))

            section.addRow(OptionsPickerRow<Address.Type>(RowId.ADDRESS_TYPE.id, AddShopRowListener(this@AddShopFormDialogFragment, 2)))

            // The shop title row adds to the shared setup: each edit also becomes the action bar
            // subtitle. This assumes the host activity is an AppCompatActivity, or the cast
            // throws.
            section.addRow(TitleRow(RowId.TITLE.id, object : TitleRow.Listener {
                override fun onSetupRow(row: Row<*>) {
                    // Shared setup runs first, then the interface's default onSetupRow.
                    AddShopRowListener(this@AddShopFormDialogFragment, 3).onSetupRow(row)
                    super.onSetupRow(row)
                }

                override fun onValueChanged(row: TitleRow) {
                    (activity as AppCompatActivity).supportActionBar
                            ?.subtitle = row.value
                }
            }))

            section.addRow(PhoneNumberRow(RowId.PHONE_NUMBER.id, AddShopRowListener(this@AddShopFormDialogFragment, 4)))

            section.addRow(TitleRow(RowId.LINE1.id, AddShopRowListener(this@AddShopFormDialogFragment, 5)))

            section.addRow(TitleRow(RowId.LINE2.id, AddShopRowListener(this@AddShopFormDialogFragment, 6)))

            section.addRow(TitleRow(RowId.CITY.id, AddShopRowListener(this@AddShopFormDialogFragment, 7)))

            // The chosen region code string is what gets stored and sent as region.
            section.addRow(OptionsPickerRow<String>(RowId.REGION.id, AddShopRowListener(this@AddShopFormDialogFragment, 8)))

            section.addRow(TitleRow(RowId.POSTAL_CODE.id, AddShopRowListener(this@AddShopFormDialogFragment, 9)))

            // save reads the country's value as a String.
            section.addRow(OptionsPickerRow<String>(RowId.COUNTRY.id, AddShopRowListener(this@AddShopFormDialogFragment, 10)))
        }.also { builder ->
            addSection(builder.section)
        }
    }

    /**
     * Copies the picked bitmap into the profile picture row, redraws that row, and closes the
     * picker.
     */
    override fun onImagePicked(image: Bitmap) {
        if (image != null) {
            (findRow(RowId.PROFILE_PICTURE.id) as? ProfilePictureRow)?.apply {
                value = Bitmap.createBitmap(image)
                refreshView()
            }
            imagePickerDialogFragment.dismiss()
        }
    }

    /**
     * Each entry's id keys a row in rowsById; clearForm and findRow look up rows through these
     * ids.
     */
    enum class RowId : FormId {
        PROFILE_PICTURE, ADDRESS_TYPE, PHONE_NUMBER, TITLE, LINE1, LINE2, CITY, REGION, POSTAL_CODE, COUNTRY
    }
}
