/*
 * Provides a fixed two-tab pager: position 0 shows redeemable vouchers and position 1 shows past
 * ones, each as a VoucherViewerFragment with a localized tab title. Both lists are created empty
 * in the constructor and are final, so callers fill them in place. Each fragment from getItem gets
 * the same list object, not a copy, so it sees whatever the list holds. Positions other than 0 and
 * 1 give a null title and a null fragment.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewerFragment;

import java.util.ArrayList;

public class VouchersFragmentPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Voucher> redeemableVouchers;

    public final ArrayList<Voucher> pastVouchers;

    public final Context context;

    public VouchersFragmentPagerAdapter(final FragmentManager fragmentManager,
                                        final Context context) {
        super(fragmentManager);
        redeemableVouchers = new ArrayList<>();
        pastVouchers = new ArrayList<>();
        this.context = context;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        switch (position) {

            case 0:
                return context.getString(R.string.view_vouchers_section_title_redeemable);
            case 1:
                return context.getString(R.string.view_vouchers_section_title_past);
            default:
                return null;
        }
    }

    @Override
    public final int getCount() {
        // Must match the cases in getPageTitle and getItem; a larger count without new cases makes
        // getItem return null for the extra positions.
        return 2;
    }

    @Override
    public final Fragment getItem(final int position) {
        switch (position) {

            case 0:
                // A new fragment is built on every call, and it shares redeemableVouchers by
                // reference with this adapter.
                VoucherViewerFragment redeemableFragment = new VoucherViewerFragment();
                redeemableFragment.vouchers = redeemableVouchers;
                return redeemableFragment;
            case 1:
                VoucherViewerFragment pastFragment = new VoucherViewerFragment();
                pastFragment.vouchers = pastVouchers;
                return pastFragment;
            default:
                return null;
        }
    }
}
