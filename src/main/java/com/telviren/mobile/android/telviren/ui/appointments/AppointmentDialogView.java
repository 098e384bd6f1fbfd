/*
 * Shows one appointment as a recycler list with a comment input bar pinned to the bottom, and
 * turns a submitted comment into an API call. The listener set here is copied into each adapter
 * passed to setAdapter. onSubmit casts that same listener to AppointmentDialogFragment to reach
 * its services, its appointment and its progress indicator. The listener must therefore be
 * assigned before setAdapter and must be that fragment, or submission throws ClassCastException.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Comment;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.AppointmentAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.CommentInputBar;

public class AppointmentDialogView extends RecyclerView<AppointmentAdapter> implements CommentInputBar.Listener
{
    public interface Listener extends AppointmentAdapter.Listener
    {
    }

    public final CommentInputBar commentInputBar;

    public Listener listener;

    public AppointmentDialogView(Context context)
    {
        super(context);
        // Full width and content height, anchored to the bottom edge of this view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        commentInputBar = new CommentInputBar(getContext());
        commentInputBar.setListener(this);
        commentInputBar.setLayoutParams(layoutParams);
        // When the bar is laid out again, a ScrollOnLayoutChangeListener that holds this list view
        // is told about it.
        commentInputBar.addOnLayoutChangeListener(new ScrollOnLayoutChangeListener(this));
        addView(commentInputBar);
    }

    @Override
    public final void setAdapter(AppointmentAdapter adapter)
    {
        super.setAdapter(adapter);
        // Copies the listener as it is now, so a listener assigned later does not reach an adapter
        // that is already set.
        adapter.listener = listener;
    }

    @Override
    public final boolean onSubmit(CharSequence comment)
    {
        // Reads the field once into a local. With no listener, the method returns false and
        // nothing is sent.
        Listener listener = this.listener;
        if (listener != null)
        {
            String text = comment.toString();
            AppointmentDialogFragment fragment = (AppointmentDialogFragment) listener;
            // Hide the keyboard before posting the comment
            if (fragment.getContext() != null)
            {
                InputMethodManager inputMethodManager = (InputMethodManager) fragment.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && fragment.getView() != null)
                {
                    inputMethodManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
                }
            }
            // Progress stays visible until the CommentCallback runs.
            // CallbackRunnable kind 0 hides it again on the UI thread.
            fragment.setProgressVisible(true);
            AppointmentService appointmentService = fragment.appointmentService;
            Appointment appointment = fragment.appointment;
            User user = fragment.authenticationManager.getAuthenticatedUser();
            // The comment carries the signed-in user and the raw text, and nothing here trims it
            // or checks whether it is empty.
            Comment newComment = new Comment();
            newComment.user = user;
            newComment.body = text;
            appointmentService.addComment(appointment, newComment, new CommentCallback(fragment));
            // Returns true as soon as the call is issued, and the outcome arrives later through
            // CommentCallback.
            return true;
        }
        return false;
    }
}
