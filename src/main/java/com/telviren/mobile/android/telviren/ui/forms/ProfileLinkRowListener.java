/*
 * Sets up the profile URL row and, when the header action is clicked, copies the full profile link
 * to the clipboard and shows a toast. The row prefix and the copied link are built from the same
 * domain string plus "/", so what the row shows and what is copied agree. onSetupRow sets the
 * prefix and refreshes the view before filling title, value and subtitle.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.UrlRow;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerHeaderView;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

/**
 * A utility class to group together {@link Row.OnSetupRowListener}s for the rows of the profile
 * link form.
 */
public final class ProfileLinkRowListener implements Row.OnSetupRowListener, RecyclerHeaderView.Listener {

    public final ProfileLinkFormDialogFragment fragment;

    public ProfileLinkRowListener(ProfileLinkFormDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClicked() {
        // The entry stored under the URL path id is joined after the domain through string
        // concatenation, so its toString() becomes the path part of the link.
        Object path = fragment.getRowsById().get(ProfileLinkFormDialogFragment.RowId.PROFILE_URL_PATH.id());
        // With no entry, nothing is copied and no toast is shown.
        if (path == null) {
            return;
        }
        ((ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("Profile Link",
                        fragment.getString(R.string.url_barber_profile_domain) + "/" + path));
        // The toast is shown only after the clip has been set.
        ToastUtils.showStyledToast(fragment.getContext(), fragment.getString(R.string.form_profile_link_success_copy));
    }

    @Override
    public void onSetupRow(Row row) {
        ((UrlRow) row).prefix = fragment.getString(R.string.url_barber_profile_domain) + "/";
        ((UrlRow) row).refreshView();
        row.setTitle(fragment.getString(R.string.placeholder_profile_link));
        // The value is the barber's stored path alone; the domain appears only through the prefix.
        row.setValue(fragment.barber.profileUrlPath);
        row.setSubtitle(fragment.getString(R.string.form_profile_link_hint));
    }
}
