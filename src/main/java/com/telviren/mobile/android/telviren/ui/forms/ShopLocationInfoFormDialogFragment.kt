/*
 * Shows an address form for a shop, validates what was entered and sends it to the shop service as
 * the shop's new location. updateEmptyState builds the rows, and clearForm later reads them back
 * through getRowsById, so the RowId entries connect the two methods. A successful update is logged
 * to analytics with the saved address details and confirmed with a message. Any failure, whether
 * from local validation or from the service, goes through showError. The shop must be set before
 * the form is used, and it is kept as saved state when the fragment is recreated.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Bundle
import app.mapping2.ShopLocationRowListener
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpdateShopLocationInfoEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import icepick.State
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

class ShopLocationInfoFormDialogFragment : FormDialogFragment() {

    @Inject
    lateinit var shopAnalytics: Analytics
    @Inject
    lateinit var shopService: ShopService

    @State
    lateinit var shop: Shop

    /**
     * Reads every address row, rejects the first required field that is empty after trimming, and
     * only then starts the network update. No row value is cleared here.
     */
    override fun clearForm() {
        // Address type and country use hard casts with no null check, so those picker rows must
        // already hold a value. The text fields use safe casts and are trimmed, so a value made
        // only of spaces counts as empty.
        val type: Address.Type = getRowsById()[RowId.ADDRESS_TYPE.id] as Address.Type
        val title: String? = (getRowsById()[RowId.TITLE.id] as? String)?.trim()
        val line1: String? = (getRowsById()[RowId.LINE1.id] as? String)?.trim()
        val line2: String? = (getRowsById()[RowId.LINE2.id] as? String)?.trim()
        val city: String? = (getRowsById()[RowId.CITY.id] as? String)?.trim()
        val region: String? = (getRowsById()[RowId.REGION.id] as? String)?.trim()
        val postalCode: String? = (getRowsById()[RowId.POSTAL_CODE.id] as? String)?.trim()
        val country: String = (getRowsById()[RowId.COUNTRY.id] as String).trim()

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

        // The isNullOrEmpty checks above smart-cast the required text fields to non-null String.
        // line2 may still be null.
        val address = Address(type, title, line1, line2, city, region, postalCode, country)
        // Analytics in onSuccess uses the address the service returns, not the one built locally.
        shopService.updateLocation(shop.objectId, address, object : ApiCallback<Shop> {
            override fun onError(error: ApiError): Unit =
                    showError(AppError.fromApiError(error))

            override fun onSuccess(result: Shop) {
                val analytics = shopAnalytics
                val updatedAddress = result.address
                val event: AnalyticEvent = UpdateShopLocationInfoEvent(AnalyticsEventType.UPDATE_SHOP_LOCATION_INFO)
                // The saved address may be missing; the event is logged either way
                if (updatedAddress != null) {
                    event.putString("city", updatedAddress.city)
                    event.putString("region", updatedAddress.region)
                    event.putString("postal_code", updatedAddress.postalCode)
                    // putNumber takes the value first and the key second, the reverse of
                    // putString.
                    event.putNumber(updatedAddress.longitude, "longitude")
                    event.putNumber(updatedAddress.latitude, "latitude")
                    val timeZone = updatedAddress.timeZone
                    if (timeZone != null) {
                        // The time zone is logged by its full display name in US English, so the
                        // logged value does not depend on the device locale.
                        event.putString("time_zone", timeZone.getDisplayName(TextStyle.FULL, Locale.US))
                    }
                }
                analytics.track(event)
                showMessage(getString(R.string.form_shop_location_info_success))
            }
        })
    }

    override fun getTitle(): String =
            getString(R.string.form_shop_location_info_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    /**
     * Builds the form's only section: a header, then eight rows in the same order as RowId. Each
     * row's id is the key that clearForm looks up, so changing an id here without changing it
     * there breaks validation.
     */
    override fun updateEmptyState() {
        showSaveAction = true

        var sectionBuilder =
                Section.Builder(SectionId.ADDRESS.id)
        // The header and each row get a ShopLocationRowListener with this fragment and a distinct
        // index: 0 for the header, then 1 to 8 for the rows in display order.
        sectionBuilder.section.header = SectionHeader(ShopLocationRowListener(this, 0))

        var rowBuilder: BaseRow<*, *> = OptionsPickerRow<Any>(RowId.ADDRESS_TYPE.id, ShopLocationRowListener(this, 1))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = TitleRow(RowId.TITLE.id, ShopLocationRowListener(this, 2))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = TitleRow(RowId.LINE1.id, ShopLocationRowListener(this, 3))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = TitleRow(RowId.LINE2.id, ShopLocationRowListener(this, 4))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = TitleRow(RowId.CITY.id, ShopLocationRowListener(this, 5))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = OptionsPickerRow<Any>(RowId.REGION.id, ShopLocationRowListener(this, 6))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = TitleRow(RowId.POSTAL_CODE.id, ShopLocationRowListener(this, 7))
        sectionBuilder.section.addRow(rowBuilder)

        rowBuilder = OptionsPickerRow<Any>(RowId.COUNTRY.id, ShopLocationRowListener(this, 8))
        sectionBuilder.section.addRow(rowBuilder)

        addSection(sectionBuilder.section)
    }

    enum class SectionId : FormId {
        ADDRESS
    }

    /**
     * Row keys shared by updateEmptyState and clearForm. The declaration order matches the order
     * in which the rows are added.
     */
    enum class RowId : FormId {
        ADDRESS_TYPE,
        TITLE,
        LINE1,
        LINE2,
        CITY,
        REGION,
        POSTAL_CODE,
        COUNTRY
    }
}
