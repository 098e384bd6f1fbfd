/*
 * Forwards a row's, header's or footer's hidden changes to its FormAdapter.ViewHolder, with
 * animation.
 */
package com.telviren.mobile.android.telviren.ui.forms.components;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

public final class ViewHolderHiddenListener implements Row.OnHiddenChangeListener {

    public final int kind;

    public final FormAdapter.ViewHolder holder;

    public ViewHolderHiddenListener(final FormAdapter.ViewHolder holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {
        // Every kind, 0 from header and footer holders and 1 from row holders, takes this one
        // branch and calls setHidden animated.
        switch (kind) {
            case 0:
            default:
                int defaultKind = FormAdapter.ViewHolder.defaultKind;
                holder.setHidden(hidden, true);
                break;
        }
    }

}
