package shopprofile

import android.view.View

import com.telviren.mobile.android.telviren.ui.shop.profile.ShopInfoRecyclerItemView

class ShopInfoClickListener(
    val itemView: ShopInfoRecyclerItemView,
    val mode: Int
) : View.OnClickListener {

    /**
     * Mode 0 (the call button) reports a call click; any other mode value reports a message click.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> itemView.listener?.onCallClicked()
            else -> itemView.listener?.onMessageClicked()
        }
    }
}
