/*
 * Shows a recycler row warning about mobile payment migration. The constructor inflates a fixed
 * layout and fills the bound icon, text and button with constant content. Button taps go to a
 * Listener that the ViewHolder attaches, so binding a holder only swaps that listener and leaves
 * the displayed content as it is.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class MigrateMobilePayRecyclerItemView extends AppRecyclerItemView {

    @BindView(R.id.recycler_item_view_migrate_mobile_pay_button) protected AppButton button;

    @BindView(R.id.recycler_item_view_migrate_mobile_pay_icon_image_view) protected IconImageView iconImageView;

    @BindView(R.id.recycler_item_view_migrate_mobile_pay_text_view) protected AppTextView textView;

    /**
     * Null until setListener runs; taps made before then are silently ignored by onButtonClicked.
     */
    private Listener listener;

    static class ViewHolder extends AppRecyclerView.ViewHolder<MigrateMobilePayRecyclerItemView> {
        public ViewHolder(MigrateMobilePayRecyclerItemView view) {
            super(view);
        }

        /**
         * Replaces any listener set earlier, so a recycled row reports only to its latest owner.
         */
        void bindListener(Listener listener) {
            view.setListener(listener);
        }
    }

    public MigrateMobilePayRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_migrate_mobile_pay);

        // These views are used right after super, so the superclass constructor must already have
        // inflated the layout and filled the bound fields, or these calls would hit null views.
        iconImageView.setIcon(Icon.EXCLAMATION_MARK, R.color.red);
        textView.setText(R.string.mobile_pay_migrate_description);
        button.setOnClickListener(this::onButtonClicked);
    }

    private void onButtonClicked(View view) {
        if ((listener != null)) {
            listener.onMigrateMobilePayClicked();
        }
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The single callback this row offers, fired from onButtonClicked each time the button is
     * tapped.
     */
    interface Listener {
        void onMigrateMobilePayClicked();
    }
}
