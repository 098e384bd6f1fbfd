/*
 * Shows a pro subscription promotion card with a description and a learn more link. Each
 * constructor inflates the card's layout into itself and binds its text views. Only then does it
 * set full-width, wrap-height layout params and attach the click handler. setSubscription picks
 * the description from the subscription's level and status, and learn more clicks go to the last
 * listener set.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Subscription;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ProSubscriptionPromotionView extends FrameLayout implements XMLView {

    @BindView(R.id.view_pro_subscription_promotion_description_text_view)
    protected TextView descriptionTextView;

    @BindView(R.id.view_pro_subscription_promotion_learn_more_text_view)
    protected TextView learnMoreTextView;

    public Listener listener;

    public ProSubscriptionPromotionView(Context context) {
        super(context);
        initView();
    }

    public ProSubscriptionPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProSubscriptionPromotionView(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // This must run first: it inflates the layout and binds learnMoreTextView, which is null
        // until then.
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        learnMoreTextView.setOnClickListener(view -> {
            // A click before any listener is set, or after it is set to null, is ignored.
            if (null != listener) listener.onLearnMoreClick();
        });
    }

    @Override
    public final void update() {
        View.inflate(getContext(), R.layout.view_pro_subscription_promotion, this);
        // Binding looks up the matching _ViewBinding class by name and fills the annotated fields
        // from the views just inflated.
        ButterKnife.bind(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSubscription(SubscriptionViewModel viewModel) {
        // A null view model clears the description.
        if (null == viewModel) {
            descriptionTextView.setText(null);
        } else {
            // Only a pro trial gets the trial end text. For example, a pro subscription with a
            // non-trial status, or a trial at another level, shows the fixed promotion string.
            boolean isTrial = Subscription.Level.PRO == viewModel.subscription.level
                    && Subscription.Status.TRIAL == viewModel.subscription.status;
            if (isTrial) {
                descriptionTextView.setText(viewModel.getTrialEndText());
            } else {
                descriptionTextView.setText(getContext().getString(R.string
                        .view_pro_subscription_promotion_description));
            }
        }
    }

    public interface Listener {

        void onLearnMoreClick();

    }

}
