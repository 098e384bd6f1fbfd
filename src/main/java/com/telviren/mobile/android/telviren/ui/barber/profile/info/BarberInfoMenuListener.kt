/*
 * Runs one profile-menu action, chosen by the integer code passed in at construction, against the
 * given BarberInfoFragment. Everything happens inside fragment.apply, so names such as barber,
 * mode, showDialog and the services resolve on the fragment, and any state set here lives there.
 * Some codes open form dialogs or the image picker. Others call relation services with callbacks
 * that receive the fragment, or start an owner appointment coordinator.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info

import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.services.RemoveShopBarberRelationCallback
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.CreateOwnerAppointmentCoordinator
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu

class BarberInfoMenuListener(
    val fragment: BarberInfoFragment,
    val action: Int
) : ActionMenu.Action.Listener {

    /**
     * The code is matched on each tap. Any value not listed, such as 8 or -1, falls through to the
     * else branch, which deletes the shop-barber relation.
     */
    override fun onMenuAction() {
        fragment.apply {
            when (action) {
                1 -> {
                    // The edit form opens only when the shown barber equals the signed-in user;
                    // for anyone else the tap does nothing.
                    if (barber == authenticationManager.user) {
                        showDialog(BarberInfoFormDialogFragment.newInstance(barber, false))
                    }
                }
                2 -> {
                    // The picking mode and the picker instance are both stored on the fragment
                    // rather than on this listener, so they remain after this call returns.
                    mode = BarberInfoFragment.ImagePickingMode.PHOTO
                    imagePickerDialogFragment = ImagePickerDialogFragment.newInstance(
                        ImagePickerView.OverlayMode.GRID
                    )
                    showDialog(imagePickerDialogFragment)
                }
                3 -> {
                    // Same flow as code 2, but with PROFILE_PICTURE mode and the GRID_CIRCLE
                    // overlay.
                    mode = BarberInfoFragment.ImagePickingMode.PROFILE_PICTURE
                    imagePickerDialogFragment = ImagePickerDialogFragment.newInstance(
                        ImagePickerView.OverlayMode.GRID_CIRCLE
                    )
                    showDialog(imagePickerDialogFragment)
                }
                4 -> {
                    // The result is handled by CreateClientRelationCallback, which is handed the
                    // fragment.
                    barberClientRelationService.createBarberClientRelation(
                        CreateClientRelationCallback(this), barber
                    )
                }
                5 -> {
                    // The cast throws if the signed-in user is null or is not a Client.
                    showDialog(
                        BookAppointmentFormDialogFragment.newInstance(
                            authenticationManager.user as Client, barber, null, null
                        )
                    )
                }
                6 -> {
                    val user = authenticationManager.user as Client
                    showDialog(ReviewFormDialogFragment.newInstance(barber, user))
                }
                7 -> {
                    // The barber comes from the fragment's shopBarberRelation, with an empty list,
                    // and is presented with a CANCEL rewind style.
                    CreateOwnerAppointmentCoordinator(
                        parentFragmentManager,
                        shopBarberRelation.barber,
                        arrayListOf()
                    ).start(NavigationStyle.Present(RewindStyle.CANCEL))
                }
                0 -> {
                    barberClientRelationService.deleteBarberClientRelation(
                        DeleteClientRelationCallback(this), barberClientRelation
                    )
                }
                else -> {
                    // Remove the barber from the owner's shop
                    val callback = DeleteShopBarberRelationCallback(this)
                    // The id is appended to the path, so an id of 42 gives
                    // "owner/me/shop-barber-relations/42". The fragment's callback is wrapped
                    // together with shopService in RemoveShopBarberRelationCallback.
                    val path = "owner/me/shop-barber-relations/" + shopBarberRelation.id
                    shopService.apiClient.request(
                        ApiMethod.DELETE, path, null, null,
                        RemoveShopBarberRelationCallback(callback, shopService)
                    )
                }
            }
        }
    }
}
