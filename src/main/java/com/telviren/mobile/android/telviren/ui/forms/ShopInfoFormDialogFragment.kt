/*
 * Dialog form for editing a shop's profile picture, bio and phone number. onCreate injects the
 * analytics and shop service before calling the base class, and updateEmptyState lays out one
 * section holding the three rows. onImagePicked copies a picked image into the picture row.
 * clearForm reads the three row values and sends them in one updateInfo call for the held shop. On
 * success it records an analytics event from the shop the server returned and shows a message.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.graphics.Bitmap
import android.os.Bundle
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpdateShopInfoEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import icepick.State
import javax.inject.Inject
import app.mapping2.ShopInfoRowListener

class ShopInfoFormDialogFragment : FormDialogFragment(), ImagePickerDialogFragment.Listener {

  val maxBioLength = 500

  /**
   * Must be assigned before clearForm runs; its objectId identifies the shop to update.
   */
  @State
  lateinit var shop: Shop

  @Inject
  lateinit var shopAnalytics: Analytics

  @Inject
  lateinit var shopService: ShopService

  /**
   * Must be assigned before onImagePicked is called, since that method dismisses it; reading it
   * while unset throws UninitializedPropertyAccessException.
   */
  lateinit var imagePickerDialogFragment: ImagePickerDialogFragment

  override fun getTitle(): String =
    getString(R.string.form_shop_info_title)

  override fun updateEmptyState() {
    val builder = Section.Builder()
    builder.section.addRow(ProfilePictureRow(RowId.PROFILE_PICTURE.id, ShopInfoRowListener(this, 0)))
    builder.section.addRow(TextRow(RowId.BIO.id, ShopInfoRowListener(this, 1)))
    builder.section.addRow(PhoneNumberRow(RowId.PHONE_NUMBER.id, ShopInfoRowListener(this, 2)))
    addSection(builder.section)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate, so the injected fields are already set while the base
    // onCreate runs.
    App.appComponent.injectShopInfoFormDialog(this)
    super.onCreate(savedInstanceState)
    showToolbar = true
  }

  override fun onImagePicked(bitmap: Bitmap) {
    bitmap?.let {
      (findRow(RowId.PROFILE_PICTURE.id) as? ProfilePictureRow)?.apply {
        // The row stores a bitmap made by Bitmap.createBitmap from the picked one, and refreshView
        // then redraws the row with it.
        value = Bitmap.createBitmap(it)
        refreshView()
      }
      imagePickerDialogFragment.dismiss()
    }
  }

  override fun clearForm() {
    // Safe casts turn a missing or differently typed value into null. A blank bio trims to an
    // empty string, not null.
    val image = getRowsById()[RowId.PROFILE_PICTURE.id] as? Bitmap
    val bio = (getRowsById()[RowId.BIO.id] as? String)?.trim()
    val phoneNumber = getRowsById()[RowId.PHONE_NUMBER.id] as? PhoneNumber

    // Nothing is checked before this call, so null values go straight to updateInfo.
    shopService.updateInfo(shop.objectId, bio, phoneNumber, image, object: ApiCallback<Shop> {
      override fun onSuccess(value: Shop) {
        shopAnalytics.track(UpdateShopInfoEvent(AnalyticsEventType.UPDATE_SHOP_INFO).apply {
          // Event fields come from the returned Shop, not from the form input, and each one is
          // added only when it is non-null.
          value.bio?.also { putNumber(it.length, "bio_length") }
          value.phoneNumber?.also { putString("phone_number", it.normalize()) }
        })
        showMessage(getString(R.string.form_shop_info_success))
      }

      override fun onError(error: ApiError) {
        showError(AppError.fromApiError(error))
      }
    })
  }

  enum class RowId: FormId {
    PROFILE_PICTURE,
    BIO,
    PHONE_NUMBER
  }
}
