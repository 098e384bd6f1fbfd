/*
 * Shows up to four appointment actions side by side in one recycler row. ViewHolder.bindItems
 * first calls setItemCount, which gives each of the first count slots an equal share of the width
 * and collapses the rest to zero width. It then fills the icon, title and click handler for each
 * action present. Each click handler reads its action from the list by a fixed index and calls
 * that action's Listener. Slots beyond the list size are collapsed but not cleared.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

import java.util.List;

public class AppointmentActionMenuRecyclerItemView extends AppRecyclerItemView {

    /**
     * The four container, content, icon and title groups are parallel: index n of each group
     * belongs to the action at list position n-1.
     */
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_container_1)
    protected FrameLayout itemContainer1;
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_container_2)
    protected FrameLayout itemContainer2;
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_container_3)
    protected FrameLayout itemContainer3;
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_container_4)
    protected FrameLayout itemContainer4;

    @BindView(R.id.recycler_item_view_appointment_action_menu_item_content_1)
    protected LinearLayout itemContent1;
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_content_2)
    protected LinearLayout itemContent2;
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_content_3)
    protected LinearLayout itemContent3;
    @BindView(R.id.recycler_item_view_appointment_action_menu_item_content_4)
    protected LinearLayout itemContent4;

    @BindView(R.id.recycler_item_view_appointment_action_menu_icon_image_view_1)
    protected IconImageView iconImageView1;
    @BindView(R.id.recycler_item_view_appointment_action_menu_icon_image_view_2)
    protected IconImageView iconImageView2;
    @BindView(R.id.recycler_item_view_appointment_action_menu_icon_image_view_3)
    protected IconImageView iconImageView3;
    @BindView(R.id.recycler_item_view_appointment_action_menu_icon_image_view_4)
    protected IconImageView iconImageView4;

    @BindView(R.id.recycler_item_view_appointment_action_menu_title_text_view_1)
    protected AppTextView titleTextView1;
    @BindView(R.id.recycler_item_view_appointment_action_menu_title_text_view_2)
    protected AppTextView titleTextView2;
    @BindView(R.id.recycler_item_view_appointment_action_menu_title_text_view_3)
    protected AppTextView titleTextView3;
    @BindView(R.id.recycler_item_view_appointment_action_menu_title_text_view_4)
    protected AppTextView titleTextView4;

    public AppointmentActionMenuRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_appointment_action_menu);
    }

    /**
     * Gives every container width 0 and weight 1, so the slots split the row equally, then sets
     * weight 0 on the trailing slots. For example, count 2 leaves containers 1 and 2 at weight 1,
     * each taking half the row, while containers 3 and 4 get width 0 and weight 0 and take no
     * space. A count of 4 or more keeps all four equal, and a count of 0 collapses all of them.
     */
    private void setItemCount(int count) {
        // The same params instance is shared by all four containers. A new object is created below
        // rather than changing this one, because changing it would alter every container that
        // holds it.
        ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                1f);

        itemContainer1.setLayoutParams(itemLayoutParams);
        itemContainer2.setLayoutParams(itemLayoutParams);
        itemContainer3.setLayoutParams(itemLayoutParams);
        itemContainer4.setLayoutParams(itemLayoutParams);

        //Hide views based on item count.
        if (count < 4) {
            itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0f);

            itemContainer4.setLayoutParams(itemLayoutParams);

            if (count < 3) {
                itemContainer3.setLayoutParams(itemLayoutParams);

                if (count < 2) {
                    itemContainer2.setLayoutParams(itemLayoutParams);

                    if (count < 1) {
                        itemContainer1.setLayoutParams(itemLayoutParams);
                    }
                }
            }
        }
    }

    /**
     * One menu entry: an icon, a title and a click callback, all fixed at construction. The fields
     * are private, but ViewHolder reads them directly because both classes are nested in the same
     * outer class.
     */
    public static class Action {

        private String title;
        private Icon icon;
        private Listener listener;

        public Action(Icon icon, String title, Listener listener) {
            this.icon = icon;
            this.title = title;
            this.listener = listener;
        }

        /**
         * The callback takes no arguments, so the implementation must capture whatever it needs to
         * act on.
         */
        public interface Listener {

            void onClick();
        }
    }

    public static class ViewHolder extends AppRecyclerView.ViewHolder<AppointmentActionMenuRecyclerItemView> {

        public ViewHolder(AppointmentActionMenuRecyclerItemView view) {
            super(view);
        }

        /**
         * The list size drives both layout and binding. setItemCount collapses the unused slots,
         * then the nested ifs fill exactly min(size, 4) slots. For example, three actions fill
         * slots 1 to 3 and leave slot 4 collapsed, and a fifth or later action is never shown. An
         * empty list collapses every slot and binds nothing, and a null list throws at size().
         */
        public void bindItems(List<Action> actions) {
            view.setItemCount(actions.size());

            if (actions.size() > 0) {
                view.iconImageView1.setIcon(actions.get(0).icon, R.color.gray);
                view.titleTextView1.setText(actions.get(0).title);
                view.itemContent1.setClickable(true);
                // The lambda captures the list reference, not a copy, so the handler reads the
                // list as it stands at click time.
                view.itemContent1.setOnClickListener(v -> onItemOneClick(actions, v));

                if (actions.size() > 1) {
                    view.iconImageView2.setIcon(actions.get(1).icon, R.color.gray);
                    view.titleTextView2.setText(actions.get(1).title);
                    view.itemContent2.setClickable(true);
                    view.itemContent2.setOnClickListener(v -> onItemTwoClick(actions, v));

                    if (actions.size() > 2) {
                        view.iconImageView3.setIcon(actions.get(2).icon, R.color.gray);
                        view.titleTextView3.setText(actions.get(2).title);
                        view.itemContent3.setClickable(true);
                        view.itemContent3.setOnClickListener(v -> onItemThreeClick(actions, v));

                        if (actions.size() > 3) {
                            view.iconImageView4.setIcon(actions.get(3).icon, R.color.gray);
                            view.titleTextView4.setText(actions.get(3).title);
                            view.itemContent4.setClickable(true);
                            view.itemContent4.setOnClickListener(v -> onItemFourClick(actions, v));
                        }
                    }
                }
            }
        }

        /**
         * Looks up index 0 when the click happens. If the list has since been emptied, get throws
         * IndexOutOfBoundsException, and an Action built with a null listener throws
         * NullPointerException here.
         */
        private static void onItemOneClick(List actions, View view) {
            AppointmentActionMenuRecyclerItemView.Action action = (AppointmentActionMenuRecyclerItemView.Action) actions
                    .get(0);
            action.listener.onClick();
        }

        /**
         * Same as the first handler, but for index 1. The raw List parameter is why the cast to
         * Action is needed.
         */
        private static void onItemTwoClick(List actions, View view) {
            AppointmentActionMenuRecyclerItemView.Action action = (AppointmentActionMenuRecyclerItemView.Action) actions
                    .get(1);
            action.listener.onClick();
        }

        /**
         * Same pattern for index 2. The action is fetched at click time, not when the row is
         * bound.
         */
        private static void onItemThreeClick(List actions, View view) {
            AppointmentActionMenuRecyclerItemView.Action action = (AppointmentActionMenuRecyclerItemView.Action) actions
                    .get(2);
            action.listener.onClick();
        }

        /**
         * Same pattern for index 3, the last slot the row can show.
         */
        private static void onItemFourClick(List actions, View view) {
            AppointmentActionMenuRecyclerItemView.Action action = (AppointmentActionMenuRecyclerItemView.Action) actions
                    .get(3);
            action.listener.onClick();
        }
    }
}
