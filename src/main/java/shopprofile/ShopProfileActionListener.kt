package shopprofile

import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileAdapter
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu

class ShopProfileActionListener(
    val adapter: ShopProfileAdapter,
    val mode: Int
) : ActionMenu.Action.Listener {

    override fun onActionClicked() {
        // Modes 0, 1 and 2 map to location info, shop info and invite barber; any other value
        // shares the shop.
        when (mode) {
            0 -> adapter.listener?.onLocationInfoClick()
            1 -> adapter.listener?.onShopInfoClick()
            2 -> adapter.listener?.onInviteBarberClick()
            else -> adapter.listener?.onShopShareClick()
        }
    }
}
