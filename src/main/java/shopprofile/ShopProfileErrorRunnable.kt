/*
 * Shows the API error's message as a styled toast using the fragment's context. Mode 1 also
 * empties the view's barber relations and sets the view to LOADED, so the view leaves its loading
 * state even though the request failed.
 */
package shopprofile

import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileView
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils

class ShopProfileErrorRunnable(
    val fragment: ShopProfileFragment,
    val error: ApiError,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> ToastUtils.showStyledToast(fragment.context, error.message)
            1 -> {
                ToastUtils.showStyledToast(fragment.context, error.message)
                val shopProfileView = fragment.contentView as ShopProfileView
                shopProfileView.shopBarberRelations = mutableListOf()
                shopProfileView.setState(Loadable.State.LOADED)
            }
            else -> ToastUtils.showStyledToast(fragment.context, error.message)
        }
    }
}
