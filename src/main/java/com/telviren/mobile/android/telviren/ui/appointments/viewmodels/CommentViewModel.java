/*
 * Holds one Comment in a final field and adds no behavior.
 */
package com.telviren.mobile.android.telviren.ui.appointments.viewmodels;

import com.telviren.mobile.android.telviren.api.models.Comment;

public class CommentViewModel {

    public final Comment comment;

    public CommentViewModel(Comment comment) {
        this.comment = comment;
    }
}
