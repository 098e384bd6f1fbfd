/*
 * LinearLayout whose children are rebuilt from scratch on every setActions call, one vertical item
 * per action. Each item has zero width and weight 1, so all items share the row's width equally.
 * The style only changes the icon size, and setStyle rebuilds from the stored list, so style and
 * actions may be set in either order.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.util.Collections;
import java.util.List;

/**
 * Row of equal-width actions, each an icon over its title in the action's colour; tapping one
 * tells the action's listener.
 */
public class ActionMenu extends LinearLayout {

    /**
     * MEDIUM gives 24dp icons.
     */
    private Style style = Style.MEDIUM;

    /**
     * Starts empty so that setStyle before any setActions builds nothing rather than reading null.
     */
    private List<Action> actions = Collections.emptyList();

    public ActionMenu(Context context) {
        super(context);
    }

    public ActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Style style) {
        this.style = style;
        // Rebuilding from the stored list is how the new icon size takes effect.
        setActions(actions);
    }

    public void setAction(Action action) {
        setActions(Collections.singletonList(action));
    }

    public void setActions(List<Action> actions) {
        // The caller's list itself is kept, so changes the caller makes to it appear at the next
        // setStyle.
        this.actions = actions;
        // Without this, each call would append another set of items.
        removeAllViews();
        setOrientation(HORIZONTAL);
        // LARGE gives 40dp icons, and any other style 24dp.
        int iconSize = dp(style == Style.LARGE ? 40 : 24);
        for (final Action action : actions) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int padding = dp(8);
            item.setPadding(padding, padding, padding, padding);
            // Colour resource resolved for the title text; the icon is tinted separately from the
            // same resource id.
            int color = ContextCompat.getColor(getContext(), action.tintColor);

            ImageView iconView = new AppCompatImageView(getContext());
            // With no icon, the image view stays empty but still takes iconSize by iconSize.
            if (action.icon != null) {
                iconView.setImageDrawable(action.icon.tintedDrawable(getContext(), action.tintColor));
            }
            item.addView(iconView, new LayoutParams(iconSize, iconSize));

            AppCompatTextView titleView = new AppCompatTextView(getContext());
            titleView.setText(action.title);
            titleView.setTextColor(color);
            titleView.setGravity(Gravity.CENTER);
            item.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // An action without a listener leaves the tap to the row that holds the menu.
            if (action.listener != null) {
                // The lambda reads action.listener at tap time, so a listener swapped in later is
                // called. Whether the item is clickable at all is decided when it is built.
                item.setOnClickListener(view -> action.listener.onActionClicked());
            }
            // Width 0 with weight 1 splits the width evenly; for example, three actions in a 300px
            // row get 100px each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density, and the cast truncates; at density 2.0, 24dp
        // gives 48px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public enum Style {
        LARGE, MEDIUM
    }

    public static class Action {

        public final String title;

        public final Icon icon;

        @ColorRes
        public final int tintColor;

        /**
         * Not final, but it only makes an item clickable if it is set before setActions builds
         * that item.
         */
        public Listener listener;

        public Action(String title, Icon icon) {
            // Defaults to the primary colour with no listener, so the item leaves taps to its
            // parent.
            this(title, icon, R.color.primary, null);
        }

        public Action(String title, Icon icon, @ColorRes int tintColor, Listener listener) {
            this.title = title;
            this.icon = icon;
            this.tintColor = tintColor;
            this.listener = listener;
        }

        public interface Listener {
            void onActionClicked();
        }
    }
}
