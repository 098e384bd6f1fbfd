/*
 * Draws a ticket-style voucher background inside this RelativeLayout. A layout is inflated into
 * the view, two cut-out views are sized into circles that hang half outside the left and right
 * edges, and a dashed line view is shown or hidden. The cut-out radius and the line's visibility
 * come from the view's attributes through the twoAttrsC styleable. All setup runs once in
 * initView, which every constructor calls; update must run first there so the bound child views
 * exist.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.drawables.DashedLineDrawable;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;

public class VoucherBackgroundView extends RelativeLayout implements XMLView {

    /**
     * The view that represents the left 'cut-out' of the voucher
     */
    @BindView(R.id.view_voucher_background_left_cut_out)
    protected View leftCutOut;

    /**
     * The view that represents the right 'cut-out' of the voucher
     */
    @BindView(R.id.view_voucher_background_right_cut_out)
    protected View rightCutOut;

    /**
     * The dashed line of the voucher, shown only when enabled by the view's attributes
     */
    @BindView(R.id.view_voucher_background_dashed_line)
    protected View dashedLine;

    public VoucherBackgroundView(final Context context) {
        super(context);
        initView(context, null);
    }

    public VoucherBackgroundView(final Context context,
                                 final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VoucherBackgroundView(final Context context,
                                 final AttributeSet attrs,
                                 final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * attrs is null when the one-argument constructor is used; the typed array then yields the
     * defaults below (radius 0, no dashed line) unless the theme supplies values, so both cut-outs
     * get size 0.
     */
    public final void initView(final Context context,
                               final AttributeSet attrs) {
        // Inflating and binding first fills leftCutOut, rightCutOut and dashedLine; the
        // layout-param reads below would hit null fields without it.
        update();

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.twoAttrsC,
                0,
                0);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary));

        // Index 0 holds the cut-out radius, index 1 whether the dashed line is drawn.
        // Each cut-out is a circle shifted half of its size past the edge of the view
        float circleRadius = styledAttributes.getDimension(0, 0.f);
        boolean drawDashLine = styledAttributes.getBoolean(1, false);
        // Recycled right after the last read; the typed array must not be used past this point.
        styledAttributes.recycle();
        ViewGroup.MarginLayoutParams leftCutOutLayoutParams =
                ((ViewGroup.MarginLayoutParams)leftCutOut.getLayoutParams());
        // Worked example: a radius of 10.6 px gives a size of (int)21.2 = 21 and a margin of
        // (int)-10.6 = -10, since the casts truncate toward zero; a radius of 12 gives 24 and -12.
        int cutOutSize = (int)(2 * circleRadius);
        leftCutOutLayoutParams.width = cutOutSize;
        leftCutOutLayoutParams.height = cutOutSize;
        int cutOutMargin = (int)(0 - circleRadius);
        // The negative left margin pulls the left circle half its width past the left edge; the
        // right cut-out uses the same value as its right margin.
        leftCutOutLayoutParams.setMargins(cutOutMargin, 0, 0, 0);
        // Setting the params back triggers a new layout pass, so the changed size and margin take
        // effect.
        leftCutOut.setLayoutParams(leftCutOutLayoutParams);

        ViewGroup.MarginLayoutParams rightCutOutLayoutParams =
                ((ViewGroup.MarginLayoutParams)rightCutOut.getLayoutParams());
        rightCutOutLayoutParams.width = cutOutSize;
        rightCutOutLayoutParams.height = cutOutSize;
        rightCutOutLayoutParams.setMargins(0, 0, cutOutMargin, 0);
        rightCutOut.setLayoutParams(rightCutOutLayoutParams);

        // Fill each cutout with the tertiary background color
        int leftCutOutSize = leftCutOut.getLayoutParams().width;
        // Each drawable is sized from the width assigned above, so it matches the cut-out's
        // diameter.
        RoundedDrawable leftCutOutBackground = new RoundedDrawable(leftCutOutSize);
        leftCutOutBackground.setColor(ContextCompat.getColor(context, R.color.background_tertiary));
        int rightCutOutSize = rightCutOut.getLayoutParams().width;
        RoundedDrawable rightCutOutBackground = new RoundedDrawable(rightCutOutSize);
        rightCutOutBackground.setColor(ContextCompat.getColor(context, R.color.background_tertiary));
        leftCutOut.setBackground(leftCutOutBackground);
        rightCutOut.setBackground(rightCutOutBackground);

        // Draw a dashed line in the disabled color
        int dashedLineColor = ContextCompat.getColor(context, R.color.disabled);
        // The dash length is a pixel size from resources and is used for both the dash and the
        // gap.
        int dashedLineDashSize = context.getResources()
                .getDimensionPixelSize(R.dimen.voucher_background_view_dash_size);
        RectShape shape = new RectShape();
        DashedLineDrawable dashedLineDrawable = new DashedLineDrawable(shape);
        dashedLineDrawable.getPaint().setStyle(Paint.Style.STROKE);
        dashedLineDrawable.getPaint().setColor(dashedLineColor);
        // The intervals {d, d} draw d pixels of line, then d pixels of gap, starting with a dash
        // at phase 0.
        dashedLineDrawable.getPaint()
                .setPathEffect(new DashPathEffect(new float[] {dashedLineDashSize, dashedLineDashSize},
                        0.f));
        dashedLine.setBackground(dashedLineDrawable);

        // INVISIBLE rather than GONE keeps the line's space in the layout, so the voucher's height
        // is the same with or without the line.
        dashedLine.setVisibility(drawDashLine ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void update() {
        // Adds the inflated layout as children of this view, then fills the annotated fields
        // through VoucherBackgroundView_ViewBinding.
        inflate(getContext(), R.layout.view_voucher_background, this);
        ButterKnife.bind(this);
    }
}
