/*
 * Renders one voucher card. The constructors inflate and bind the layout; setVoucher copies the
 * barber, value, expiry date and status from a VoucherViewModel into the child views;
 * setRedeemListener wires the redeem button to a listener and the card's index. setVoucher needs
 * the bound views, so it only works after construction. Which controls show, and the status text
 * and tint, depend only on the voucher's Status value.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;

import java.time.format.DateTimeFormatter;

import ui.vouchers.VoucherClickListener;

public class VoucherView extends LinearLayout implements XMLView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Used to represent the profile picture for the barber that this voucher is from
     */
    @BindView(R.id.view_voucher_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    /**
     * The barber name attached to this voucher
     */
    @BindView(R.id.view_voucher_barber_name_text_view)
    protected TextView barberNameTextView;

    /**
     * The expiry date of this voucher
     */
    @BindView(R.id.view_voucher_expiry_date)
    protected TextView expiryDateTextView;

    /**
     * The value of this voucher
     */
    @BindView(R.id.view_voucher_discount_value_text_view)
    protected TextView discountValueTextView;

    /**
     * The voucher's status, only visible when the voucher is expired, redeemed or attached
     */
    @BindView(R.id.view_voucher_status_text_view)
    protected PillTextView statusTextView;

    /**
     * Redeem action; setVoucher shows it only for REDEEMABLE vouchers.
     */
    @BindView(R.id.view_voucher_redeem_button)
    protected Button redeemButton;

    public VoucherView(Context context) {
        super(context);
        initView(context);
    }

    public VoucherView(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoucherView(Context context,
                       AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * update runs first so the bound fields exist before any call to setVoucher or
     * setRedeemListener.
     */
    public final void initView(Context context) {
        update();
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary));
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Reads voucher.voucher.barber and expiresAt without checks, so the model must carry a barber
     * and an expiry date.
     */
    public void setVoucher(VoucherViewModel voucher) {
        profilePictureView.setProfilePictureUrl(voucher.voucher.barber.profilePictureUrl);
        profilePictureView.setName(voucher.voucher.barber.name);

        discountValueTextView.setText(voucher.getValueText());
        barberNameTextView.setText(voucher.voucher.barber.name);
        // M/d/yyyy prints month and day without zero padding and a four-digit year; the result
        // fills the voucher_expires string.
        expiryDateTextView.setText(voucher.context.getString(R.string.voucher_expires,
                voucher.voucher.expiresAt.format(DateTimeFormatter.ofPattern("M/d/yyyy"))));
        // Only REDEEMABLE shows the button; every other status hides it with GONE, so it takes no
        // space.
        redeemButton.setVisibility(voucher.voucher.status == Voucher.Status.REDEEMABLE ? View.VISIBLE : View.GONE);
        // The pill is visible only for EXPIRED, REDEEMED and ATTACHED; for REDEEMABLE its text is
        // still set below, but it stays hidden.
        statusTextView.setVisibility(voucher.voucher.status == Voucher.Status.EXPIRED ||
                voucher.voucher.status == Voucher.Status.REDEEMED ||
                voucher.voucher.status == Voucher.Status.ATTACHED ? View.VISIBLE : View.GONE);

        // Status text and tint are chosen by the declaration order of Voucher.Status
        Context context = voucher.context;
        // Example: ordinal 2 sets status_attached here and accent_green below, and ordinal 3 sets
        // status_redeemed, also in green; any ordinal past 3 gets status_unknown and a transparent
        // tint.
        switch (voucher.voucher.status.ordinal()) {
            case 0:
                statusTextView.setText(context.getString(R.string.status_redeemable));
                break;
            case 1:
                statusTextView.setText(context.getString(R.string.status_expired));
                break;
            case 2:
                statusTextView.setText(context.getString(R.string.status_attached));
                break;
            case 3:
                statusTextView.setText(context.getString(R.string.status_redeemed));
                break;
            default:
                statusTextView.setText(context.getString(R.string.status_unknown));
                break;
        }

        int statusColor;
        switch (voucher.voucher.status.ordinal()) {
            case 0:
                statusColor = R.color.accent_blue;
                break;
            case 1:
                statusColor = R.color.accent_silver;
                break;
            case 2:
            case 3:
                statusColor = R.color.accent_green;
                break;
            default:
                statusColor = R.color.transparent;
                break;
        }
        // The color is resolved with the view's own context, while the text above uses the model's
        // context.
        statusTextView.setTintColor(ContextCompat.getColor(this.getContext(), statusColor));
    }

    /**
     * The listener and index go into a VoucherClickListener that becomes the button's click
     * handler; calling this again replaces the earlier handler.
     */
    public final void setRedeemListener(Listener listener,
                                        int voucherIndex) {
        redeemButton.setOnClickListener(new VoucherClickListener(listener, voucherIndex));
    }

    @Override
    public final void update() {
        inflate(getContext(), R.layout.view_voucher, this);
        ButterKnife.bind(this);
    }

    /**
     * Marker type with no methods; VoucherViewerAdapter implements it so it can be passed to
     * setRedeemListener.
     */
    public interface Listener {
    }
}
