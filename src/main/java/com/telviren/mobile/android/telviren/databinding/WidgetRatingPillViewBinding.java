/*
 * Holds the root LinearLayout of one inflated rating pill and its three child views, each set once
 * by the constructor. The @NonNull marks are lint hints only; the constructor does not check its
 * arguments for null.
 */
package com.telviren.mobile.android.telviren.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * View binding of layout widget_rating_pill_view: its root and the three views RatingPillView reads.
 */
public final class WidgetRatingPillViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView reviewCountTextView;

    @NonNull
    public final IconImageView starIconImageView;

    @NonNull
    public final TextView starRatingTextView;

    public WidgetRatingPillViewBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewCountTextView,
            @NonNull IconImageView starIconImageView, @NonNull TextView starRatingTextView) {
        this.rootView = rootView;
        this.reviewCountTextView = reviewCountTextView;
        this.starIconImageView = starIconImageView;
        this.starRatingTextView = starRatingTextView;
    }

    /**
     * Returns LinearLayout rather than ViewBinding's View, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
