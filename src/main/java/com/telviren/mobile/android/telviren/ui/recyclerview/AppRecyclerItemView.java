/*
 * Base for recycler rows: the constructor inflates the given layout into this view and binds
 * annotated fields with ButterKnife. Subclasses can therefore use their fields as soon as super
 * returns. Header and footer subclasses override isHeader or isFullSpan.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.ButterKnife;

public abstract class AppRecyclerItemView extends PercentRelativeLayout {

    private final int layoutResId;

    public AppRecyclerItemView(Context context, int layoutResId) {
        super(context);
        // Must be assigned before inflateLayout, which reads it.
        this.layoutResId = layoutResId;
        inflateLayout();
    }

    public void inflateLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClipChildren(false);
        inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this);
    }

    public boolean isFullSpan() {
        return false;
    }

    public boolean isHeader() {
        return false;
    }

}
