package actions

import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.ui.shop.profile.ShopProfileFragment

/**
 * UI-thread step for a loaded result. Kind 2: the shop profile tab shows the loaded shop.
 */
class ResultRunnable(private val kind: Int, private val target: Any, private val result: Any?) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (target as ShopProfileFragment).setShop(shop = result as Shop)
        }
    }
}
