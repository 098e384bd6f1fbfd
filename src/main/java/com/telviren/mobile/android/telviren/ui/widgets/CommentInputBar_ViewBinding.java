/*
 * Fills CommentInputBar's messageInput field with the MessageInput found by id in the inflated
 * layout; ButterKnife.bind in CommentInputBar locates this class by name and runs its constructor.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessageInput;
import com.telviren.mobile.android.telviren.R;

public class CommentInputBar_ViewBinding implements Unbinder {


    public CommentInputBar_ViewBinding(CommentInputBar target, View source) {

        /* Stylable inputs */
        target.messageInput =

        Utils.findRequiredViewAsType(source, R.id.widget_comment_input_bar_message_input,
                          "field 'messageInput'", MessageInput.class);
    }

    @Override
    public void unbind() {
    }
}
