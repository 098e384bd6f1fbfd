/*
 * Gives a list row a background that darkens while the row is pressed, focused or selected. The
 * darker shade is derived from a color resource. The first constructor falls back to the
 * background_secondary color. The second constructor resolves the given color, darkens its
 * channels and installs both shades in a state list.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

@SuppressWarnings({"unused", "MagicNumber", "WeakerAccess"})
public class SelectableRecyclerItemView extends RecyclerItemView {

    public SelectableRecyclerItemView(final Context context, final int heightPx) {
        this(context, heightPx, R.color.background_secondary);
    }

    public SelectableRecyclerItemView(final Context context, final int heightPx,
                                      final int color) {
        super(context, heightPx);

        // The color argument is a resource id, resolved here against the context.
        int colorFromResources = ContextCompat.getColor(context, color);
        final int alphaComponent = Color.alpha(colorFromResources);
        // Each RGB channel is scaled by 0.75 and rounded, while alpha stays as it was. For
        // example, a channel of 200 becomes 150, and 255 becomes 191.
        final int darkenedRedComponent = Math
                .round(((float) (Color.red(colorFromResources))) * 0.75F);
        final int darkenedGreenComponent = Math
                .round(((float) (Color.green(colorFromResources))) * 0.75F);
        final int darkenedBlueComponent = Math
                .round(((float) (Color.blue(colorFromResources))) * 0.75F);
        final int darkenedColor = Color
                .argb(alphaComponent, Math.min(darkenedRedComponent, 255),
                        Math.min(darkenedGreenComponent, 255), Math
                                .min(darkenedBlueComponent, 255));

        final ColorDrawable normalDrawable = new ColorDrawable(colorFromResources);
        final ColorDrawable pressedDrawable = new ColorDrawable(darkenedColor);

        // A StateListDrawable uses the first entry whose states match. The empty state set matches
        // everything, so it must come last as the fallback or the darker shade would never be
        // shown.
        final StateListDrawable backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        backgroundDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        backgroundDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        backgroundDrawable.addState(new int[]{}, normalDrawable);

        setBackground(backgroundDrawable);
    }
}
