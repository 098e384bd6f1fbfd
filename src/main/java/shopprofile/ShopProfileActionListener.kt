package shopprofile

import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileAdapter
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu

class ShopProfileActionListener(
    val adapter: ShopProfileAdapter,
    val mode: Int
) : ActionMenu.Action.Listener {

    override fun onActionClicked() {
        // Modes 0, 1 and 2 map to share, location info and shop info; any other value invites a
        // barber.
        when (mode) {
            0 -> adapter.listener?.onShopShareClick()
            1 -> adapter.listener?.onLocationInfoClick()
            2 -> adapter.listener?.onShopInfoClick()
            else -> adapter.listener?.onInviteBarberClick()
        }
    }
}
