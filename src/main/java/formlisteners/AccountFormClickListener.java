package formlisteners;

import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView;

/**
 * A tap on the profile picture row opens the image picker; the picker is stored on the fragment
 * before it is shown.
 */
public final class AccountFormClickListener implements Row.OnClickRowListener {
    public final AccountFormDialogFragment fragment;
    public final int kind;

    public AccountFormClickListener(AccountFormDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        ImagePickerDialogFragment imagePicker = ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID_CIRCLE);
        fragment.imagePickerDialog = imagePicker;
        fragment.showDialog(imagePicker);
    }
}
