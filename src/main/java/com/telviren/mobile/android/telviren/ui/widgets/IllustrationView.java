/*
 * A panel that shows a hero line, gradient band, image or dashed button, title, subtitle and
 * action button from a Configuration. Each constructor runs initViews, which inflates and binds
 * the child views before anything touches them. applyConfiguration then sets text and visibility
 * for every part from the configuration, or hides them on null. State is a ready-made
 * Configuration with settable fields that forwards onAction to its own listener, and getListener
 * hands out whatever configuration is applied.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.shop.inviteshopbarber.InviteShopBarberDialogFragment.CopyInviteCodeClickListener;

import app.ui.clicks.DispatchingClickListener;

import kotlin.Pair;

public class IllustrationView extends RelativeLayout implements XMLView {


    /* Widget configuration */

    public Configuration configuration;


    /* Stylable inputs */

    @BindView(R.id.view_illustration_hero_text_view)
    protected android.widget.TextView heroTextView;

    @BindView(R.id.view_illustration_gradient_view)
    protected GradientView gradientView;

    @BindView(R.id.view_illustration_image_view)
    protected ImageView imageView;

    @BindView(R.id.view_illustration_view_dashed_button)
    protected Button dashedButton;

    @BindView(R.id.view_illustration_title_text_view)
    protected android.widget.TextView titleTextView;

    @BindView(R.id.view_illustration_subtitle_text_view)
    protected android.widget.TextView subtitleTextView;

    @BindView(R.id.view_illustration_custom_content_layout)
    protected RelativeLayout customContentLayout;

    @BindView(R.id.view_illustration_action_button)
    protected Button actionButton;

    /**
     * update must come first so the bound fields exist before the action button is used; the
     * layout params ask for full width and content height.
     */
    public final void initViews() {

        this.update();
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT));
        this.actionButton.setOnClickListener(new DispatchingClickListener(this, 6));
    }


    /* State methods */

    public final void applyConfiguration(Configuration configuration) {

        // The configuration is stored before any view changes, so getListener returns it even when
        // it is null.
        this.configuration = configuration;

        // If this is a good configuration
        if (configuration != null) {

            // Apply hero text
            String heroText = configuration.getHeroText();
            this.heroTextView.setText(heroText);
            this.heroTextView.setVisibility(heroText != null ? VISIBLE : GONE);

            // Apply background color
            this.setGradientColors(this.configuration.getGradientColors());

            // Apply image
            int image = this.configuration.getImage();
            // getImage returns -1 for no image; any other value is used as a drawable resource id.
            if(image != -1) {
                this.imageView.setImageResource(image);
                this.imageView.setVisibility(VISIBLE);
            } else {
                this.imageView.setVisibility(GONE);
            }

            // Apply title
            String title = this.configuration.getTitleText();
            this.titleTextView.setText(title);
            this.titleTextView.setVisibility(title != null ? VISIBLE : GONE);

            // Apply subtitle
            String subtitle = this.configuration.getSubtitleText();
            this.subtitleTextView.setText(subtitle);
            this.subtitleTextView.setVisibility(subtitle != null ? VISIBLE : GONE);

            // Apply action
            this.setActionText(this.configuration.getActionText());

            // Apply button configuration
            ButtonConfiguration buttonConfig = this.configuration.getButtonConfiguration();
            // A null button configuration leaves the dashed button's text and click listener as
            // they were.
            if(buttonConfig != null) {
                dashedButton.setText(buttonConfig.text);
                dashedButton.setOnClickListener(buttonConfig.clickListener);
            }

            // Apply view type data
            ViewType viewType = this.configuration.getViewType();
            if(viewType != null) {
                // The view type runs after the image and gradient steps and overrides their
                // visibility: IMAGE shows both and hides the dashed button even if getImage was
                // -1, and BUTTON shows only the dashed button; a null type keeps the earlier
                // choices.
                switch(viewType) {
                    case IMAGE:
                        imageView.setVisibility(VISIBLE);
                        gradientView.setVisibility(VISIBLE);
                        dashedButton.setVisibility(GONE);
                        break;
                    case BUTTON:
                        dashedButton.setVisibility(VISIBLE);
                        imageView.setVisibility(GONE);
                        gradientView.setVisibility(GONE);
                        break;
                }
            }
        }
        // Apply empty configuration
        else {

            // Remove text
            this.heroTextView.setText(null);
            // On null, every text view is cleared and hidden, and the gradient and image are
            // hidden; the dashed button is not touched.
            this.heroTextView.setVisibility(GONE);

            // Remove image
            this.setGradientColors(null);
            this.imageView.setVisibility(GONE);

            // Remove title
            this.titleTextView.setText(null);
            this.titleTextView.setVisibility(View.GONE);

            // Remove subtitle
            this.subtitleTextView.setText(null);
            this.subtitleTextView.setVisibility(View.GONE);

            // Remove action text
            this.setActionText(null);
        }
    }


    @Override
    public final void update() {

        // inflate attaches the layout to this view, and ButterKnife.bind fills the @BindView
        // fields through IllustrationView_ViewBinding; a second call would append another copy.
        inflate(this.getContext(), R.layout.view_illustration_view, this);
        ButterKnife.bind(this);
    }


    public void setActionText(String actionText) {

        this.actionButton.setText(actionText);
        // Null text hides the button, so a configuration without action text shows no action.
        this.actionButton.setVisibility(actionText != null ? VISIBLE : GONE);
    }


    public final void setGradientColors(Pair<Integer, Integer> colors){

        if(colors != null) {
            GradientView gradientView = this.gradientView;
            // The pair holds color resource ids, resolved here for the current context; both
            // alphas are forced to 1, so any earlier alpha on the gradient view is replaced.
            int startColor = ContextCompat.getColor(this.getContext(), colors.getFirst());
            int endColor = ContextCompat.getColor(this.getContext(), colors.getSecond());
            gradientView.startColor = startColor;
            gradientView.startAlpha = 1f;
            gradientView.endColor = endColor;
            gradientView.endAlpha = 1f;
            gradientView.updateGradient();
            this.gradientView.setVisibility(VISIBLE);
        }
        else {
            this.gradientView.setVisibility(GONE);
        }
    }

    public void setIllustrationState(State illustrationState){
        // State implements Configuration, so this is applyConfiguration with a State.
        this.applyConfiguration(illustrationState);
    }


    /** The applied configuration answers the action. */
    public Listener getListener() {
        // Configuration extends Listener, so the stored configuration is returned; it is null
        // until one is applied, and again after applying null.
        return configuration;
    }


    /* Listener type */

    public interface Listener {

        void onAction();
    }


    // Determines whether the image or the dashed button is shown
    public enum ViewType {
        BUTTON,
        IMAGE
    }

    // Text and click listener for the dashed button
    public static class ButtonConfiguration {
        public final String text;
        public final View.OnClickListener clickListener;

        /**
         * The constructor takes the invite-code click listener type and keeps it as a plain
         * View.OnClickListener for the dashed button.
         */
        public ButtonConfiguration(String text, CopyInviteCodeClickListener onClickListener) {
            this.text = text;
            this.clickListener = onClickListener;
        }
    }


    /* Config types */

    public interface Configuration extends Listener {

        Pair<Integer, Integer> getGradientColors();

        int getImage();

        @Nullable
        String getHeroText();

        String getTitleText();

        String getSubtitleText();

        String getActionText();

        @Nullable
        ButtonConfiguration getButtonConfiguration();

        @Nullable
        ViewType getViewType();
    }


    /**
     * A mutable Configuration: title, subtitle, action text, image and gradient come from public
     * fields, while hero text, button configuration and view type are always null. So with a State
     * the hero line is hidden, the dashed button keeps its previous settings and the view type
     * step is skipped.
     */
    public static class State implements Configuration {


        public String titleText;

        public String subtitleText;

        public String actionText;

        public Integer image;

        public Pair<Integer, Integer> gradientColors;

        @Nullable
        @Override
        public final String getHeroText() {
            return null;
        }

        @Override
        public final int getImage() {
            // A null image maps to the -1 value that applyConfiguration treats as no image.
            return this.image != null ? this.image : -1;
        }

        @Override
        public final String getTitleText() {
            return titleText;
        }

        @Override
        public final String getSubtitleText() {
            return this.subtitleText;
        }

        @Override
        public final Pair<Integer, Integer> getGradientColors() {
            return gradientColors;
        }

        @Override
        public final String getActionText() {
            return this.actionText;
        }

        @Nullable
        @Override
        public final ButtonConfiguration getButtonConfiguration() {
            return null;
        }

        @Nullable
        @Override
        public final ViewType getViewType() {
            return null;
        }

        /* Listener */

        public Listener listener;


        @Override
        public final void onAction() {

            // Read into a local once so the null check and the call use the same reference; with
            // no listener the action is ignored.
            Listener listener = this.listener;
            if (listener != null) {
                listener.onAction();
            }
        }

    }

    public IllustrationView(Context context) {

        super(context);
        this.initViews();
    }


    public IllustrationView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.initViews();
    }


    public IllustrationView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.initViews();
    }
}
