/*
 * Assigns each of IllustrationView's eight @BindView fields by looking up its id in the inflated
 * view and casting it to the field's type; IllustrationView.update reaches this constructor
 * through ButterKnife.bind. findRequiredViewAsType throws when an id is missing or of the wrong
 * type, so the layout must contain all eight views.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class IllustrationView_ViewBinding implements Unbinder {


    public IllustrationView_ViewBinding(IllustrationView target, View source) {
        /* Stylable inputs */

        target.heroTextView =
                Utils.findRequiredViewAsType(source, R.id.view_illustration_hero_text_view, "field 'heroTextView'", android.widget.TextView.class);

        target.gradientView =
            Utils.findRequiredViewAsType(source, R.id.view_illustration_gradient_view, "field 'gradientView'", GradientView.class);

        target.imageView =
                Utils.findRequiredViewAsType(source, R.id.view_illustration_image_view, "field 'imageView'", ImageView.class);

        target.dashedButton = Utils.findRequiredViewAsType(source, R.id.view_illustration_view_dashed_button, "field 'dashedButton'", Button.class);

        target.titleTextView =
                Utils.findRequiredViewAsType(source, R.id.view_illustration_title_text_view, "field 'titleTextView'", android.widget.TextView.class);

        target.subtitleTextView =
                Utils.findRequiredViewAsType(source, R.id.view_illustration_subtitle_text_view, "field 'subtitleTextView'", android.widget.TextView.class);

        target.customContentLayout =
                Utils.findRequiredViewAsType(source, R.id.view_illustration_custom_content_layout, "field 'customContentLayout'", RelativeLayout.class);

        target.actionButton =
                Utils.findRequiredViewAsType(source, R.id.view_illustration_action_button, "field 'actionButton'", Button.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
