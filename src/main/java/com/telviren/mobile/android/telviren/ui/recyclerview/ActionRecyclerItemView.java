/*
 * Shows a full-width card with a centered icon, a caption and an optional red exclamation mark,
 * laid out as either a square tile or a content-height row. The ViewHolder's bind applies the
 * style first, which rewrites the layout rules of the card and its children. It then sets the icon
 * at the size that style picks, then the text and the warning mark.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.AppCardView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class ActionRecyclerItemView extends AppRecyclerItemView {

    @BindView(R.id.recycler_item_view_action_card_view)
    protected AppCardView cardView;

    @BindView(R.id.recycler_item_view_action_important_icon_image_view)
    protected IconImageView importantIconImageView;

    @BindView(R.id.recycler_item_view_action_icon_image_view)
    protected IconImageView iconImageView;

    @BindView(R.id.recycler_item_view_action_text_view)
    protected AppTextView textView;

    public ActionRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_action);
    }

    public static class ViewHolder extends AppRecyclerView.ViewHolder<ActionRecyclerItemView> {

        public ViewHolder(ActionRecyclerItemView view) {
            super(view);
        }

        /**
         * Shorthand that binds with the error mark hidden.
         */
        public void bind(Style style, Icon icon, String text) {
            bind(style, icon, text, false);
        }

        public void bind(Style style, Icon icon, String text,
                boolean hasError) {
            view.setStyle(style);
            // The icon is drawn gray at the style's size: extra-large for SQUARE, large for WRAP.
            view.iconImageView.setImageDrawable(icon.createDrawable(view.getContext(), R.color.gray, style.getIconSize(view.getResources())));
            view.textView.setText(text);
            // GONE rather than INVISIBLE, so a hidden mark takes no layout space.
            view.importantIconImageView.setVisibility(hasError ? View.VISIBLE : View.GONE);
            view.importantIconImageView
                    .setImageDrawable(Icon.EXCLAMATION_MARK.createDrawable(view.getContext(), R.color.red, view.getResources()
                            .getDimensionPixelSize(R.dimen.icon_size_xsmall)));
        }

    }

    public enum Style {

        SQUARE,

        WRAP;

        /**
         * Returns a pixel size from dimension resources; the default branch only completes the
         * switch and yields 0.
         */
        int getIconSize(Resources resources) {
            switch (this) {
                case SQUARE:
                    return resources.getDimensionPixelSize(R.dimen.icon_size_xlarge);

                case WRAP:
                    return resources.getDimensionPixelSize(R.dimen.icon_size_large);

                default:
                    return 0;

            }
        }

    }

    /**
     * The card's layout params are replaced on every call, so a recycled view picks up a new
     * style. The icon and text rules are set or cleared in both branches because the same child
     * params objects persist across binds.
     */
    private void setStyle(Style style) {
        LayoutParams layoutParams = null;
        switch (style) {
            case SQUARE:
                // Width and height start at 0 and are driven by percentages: full width, and an
                // aspect ratio of 1 makes the height equal the width.
                layoutParams = new LayoutParams(0, 0);
                layoutParams.getPercentLayoutInfo().aspectRatio = 1.0f;
                ((RelativeLayout.LayoutParams) iconImageView.getLayoutParams())
                        .addRule(CENTER_HORIZONTAL, TRUE);
                ((RelativeLayout.LayoutParams) iconImageView.getLayoutParams())
                        .addRule(CENTER_VERTICAL, TRUE);
                ((RelativeLayout.LayoutParams) textView.getLayoutParams())
                        .addRule(ALIGN_PARENT_BOTTOM, TRUE);
                ((RelativeLayout.LayoutParams) textView.getLayoutParams())
                        .addRule(BELOW, 0);
                break;

            case WRAP:
                // Height follows content here, and the caption sits below the icon instead of at
                // the bottom; passing 0 to addRule clears that rule.
                layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                ((RelativeLayout.LayoutParams) iconImageView.getLayoutParams())
                        .addRule(CENTER_HORIZONTAL, TRUE);
                ((RelativeLayout.LayoutParams) iconImageView.getLayoutParams())
                        .addRule(CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) textView.getLayoutParams())
                        .addRule(ALIGN_PARENT_BOTTOM, 0);
                ((RelativeLayout.LayoutParams) textView.getLayoutParams())
                        .addRule(BELOW, R.id.recycler_item_view_action_icon_image_view);
                break;
        }
        // Both styles span the full parent width through widthPercent.
        layoutParams.getPercentLayoutInfo().widthPercent = 1.0f;
        cardView.setLayoutParams(layoutParams);
    }

}
