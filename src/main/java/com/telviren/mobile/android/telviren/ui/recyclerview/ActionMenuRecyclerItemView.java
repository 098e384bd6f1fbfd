/*
 * Hosts an ActionMenu inside a recycler row and switches it between two shapes: a full-width
 * square holding one large action, or a full-width row of wrap-content height holding a list of
 * medium actions. The nested ViewHolder picks the shape on each bind, so a recycled row shown
 * first with one action and later with several is restyled each time instead of keeping its old
 * layout.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

import java.util.List;

public class ActionMenuRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_action_menu_action_menu)
    protected ActionMenu actionMenu;

    public ActionMenuRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_action_menu);
        // This can only run after super has inflated the layout and bound actionMenu; WRAP is the
        // shape until a holder binds.
        setStyle(Style.WRAP);
    }

    public void setStyle(Style style) {

        PercentRelativeLayout.LayoutParams layoutParams = null;

        // Width 0 lets widthPercent, set after the switch, decide the width; for SQUARE the zero
        // height is filled in from the aspect ratio, so a row 360 px wide becomes 360 px tall.
        switch (style) {
            case SQUARE:
                layoutParams = new PercentRelativeLayout.LayoutParams(
                        0,
                        0);
                layoutParams.getPercentLayoutInfo().aspectRatio = 1f;
                actionMenu.setStyle(ActionMenu.Style.LARGE);
                break;
            case WRAP:
                layoutParams = new PercentRelativeLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                actionMenu.setStyle(ActionMenu.Style.MEDIUM);
                break;
            default:
                break;
        }

        layoutParams.getPercentLayoutInfo().widthPercent = 1f;
        actionMenu.setLayoutParams(layoutParams);
        actionMenu.invalidate();

    }

    public enum Style {
        SQUARE, WRAP
    }

    public static class ViewHolder extends
            RecyclerItemView.ViewHolder<ActionMenuRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        public final void bindAction(ActionMenu.Action action) {

            ActionMenuRecyclerItemView actionMenuRecyclerItemView = recyclerItemView;

            actionMenuRecyclerItemView.setStyle(Style.SQUARE);
            actionMenuRecyclerItemView.actionMenu.setAction(action);

        }

        public final void bindActions(List<ActionMenu.Action> actions) {

            ActionMenuRecyclerItemView actionMenuRecyclerItemView = recyclerItemView;

            actionMenuRecyclerItemView.setStyle(Style.WRAP);
            actionMenuRecyclerItemView.actionMenu.setActions(actions);

        }

    }

}
