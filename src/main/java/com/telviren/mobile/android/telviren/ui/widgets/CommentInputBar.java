/*
 * A comment entry bar built around a chatkit MessageInput. Each constructor calls applyStyling,
 * which first inflates the bar's layout into this view and binds messageInput. It then draws a
 * bordered background, restyles the send button and sets the input font. Callers hook sending
 * through setListener, which hands the listener straight to the MessageInput, so it works only
 * once construction has finished binding.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.chatkit.messages.MessageInput;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.utils.Font;
import com.telviren.mobile.android.telviren.utils.Icon;

public class CommentInputBar extends RelativeLayout implements XMLView {


    public CommentInputBar(Context context) {

        super(context);
        applyStyling(context);
    }


    /**
     * update must run first, since messageInput stays null until ButterKnife has bound it from the
     * inflated layout.
     */
    public final void applyStyling(Context context) {

        update();

        /* Set up the focus scheme */
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        // With FOCUS_BEFORE_DESCENDANTS set just above, the bar itself is offered focus ahead of
        // the text field inside it, and this line lets it take focus from a touch.
        setFocusableInTouchMode(true);

        /* Set the colored border around the view */
        BorderDrawable rectangle = new BorderDrawable(

        /* Background Color */
        ContextCompat.getColor(context, R.color.background_secondary),

        /* Border Color */
        ContextCompat.getColor(context, R.color.primary),

        /* Border Width */
        this.getResources().getDimensionPixelSize(R.dimen.stroke_width_thin));

        setBackground(rectangle);

        /* Style the send button */
        Icon icon = Icon.of(R.drawable.icon_bold_arrow_up);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow);

        // StateListDrawable uses the first entry that matches, so the enabled-and-active icon must
        // be added before the empty catch-all set, which gives the dark tint in every other state.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_active},
                        icon.tintedDrawable(getContext(), R.color.background_secondary));
        states.addState(new int[]{}, icon.tintedDrawable(getContext(), R.color.dark));

        messageInput.getButton().setPadding(padding, padding, padding, padding);
        messageInput.getButton().setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        messageInput.getButton().setImageDrawable(states);

        /* Style the EditText */
        messageInput.getInputEditText().setTypeface(Font.REGULAR.getTypeface(context));
    }


    @Override
    public final void update() {

        // Each call appends another copy of the layout to this view and rebinds the fields to it;
        // the constructors call it once, through applyStyling.
        inflate(getContext(), R.layout.widget_comment_input_bar, this);
        ButterKnife.bind(this);
    }


    public void setListener(Listener listener) {
        messageInput.setInputListener(listener);
    }


    /* Stylable inputs */
    @BindView(R.id.widget_comment_input_bar_message_input)
    protected MessageInput messageInput;


    /* Listener type */

    public interface Listener extends MessageInput.InputListener {}

    public CommentInputBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyStyling(context);
    }


    public CommentInputBar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        applyStyling(context);
    }
}
