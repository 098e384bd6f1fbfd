/*
 * Supplies one VoucherView page per voucher view model to a ViewPager. instantiateItem builds a
 * page for a position, fills it, wires its redeem button and adds it to the container; destroyItem
 * removes it again. isViewFromObject matches the two because the page view itself is the key
 * object. The public context, vouchers and listener fields must be set before the pager asks for
 * pages, since getCount and instantiateItem read them directly.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;
import com.telviren.mobile.android.telviren.ui.vouchers.views.VoucherView;

import java.util.List;

public class VoucherViewerAdapter extends PagerAdapter implements VoucherView.Listener {

    public Context context;

    public List<VoucherViewModel> vouchers;

    public Listener listener;

    @Override
    public final void destroyItem(final ViewGroup container,
                                  final int position,
                                  final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return vouchers.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container,
                                        final int position) {
        VoucherView voucherView = new VoucherView(context);
        voucherView.setVoucher(vouchers.get(position));
        // Each page's redeem button receives this adapter and the page position, so a click stays
        // tied to its index in vouchers.
        voucherView.setRedeemListener(this, position);
        container.addView(voucherView);
        return voucherView;
    }

    @Override
    public final boolean isViewFromObject(final View view,
                                          final Object object) {
        // The key returned by instantiateItem is the view itself, so equality of object and view
        // decides the match.
        return object.equals(view);
    }

    public interface Listener {

        void onRedeem(int position);
    }
}
