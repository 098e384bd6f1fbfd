/*
 * Routes a click to the item view's listener: mode 0 reports an edit and any other mode a delete.
 * Nothing happens while that listener is null.
 */
package shopprofile

import android.view.View

import com.telviren.mobile.android.telviren.ui.shop.profile.ShopBarberRelationRecyclerItemView

class ShopBarberRelationClickListener(
    val itemView: ShopBarberRelationRecyclerItemView,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> itemView.listener?.onEditClicked()
            else -> itemView.listener?.onDeleteClicked()
        }
    }
}
