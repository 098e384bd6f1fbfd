/*
 * A frameless, non-cancelable dialog whose entire content is a plain view filled with the tertiary
 * background colour at 50% alpha. Dependencies are injected through the app component before the
 * base onCreate runs. Window animations are applied in onStart, but only when a dialog actually
 * exists.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class DisabledDialogFragment extends DialogFragment<View> {

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {

        App.appComponent.inject(DisabledDialogFragment.this);

        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_Disabled);
        // The back button and touches outside the dialog do not close it, so code must dismiss it.
        setCancelable(false);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        contentView = new View(getContext());

        contentView.setBackgroundColor(ColorUtils.getColorWithAlpha(getContext(), R.color.background_tertiary, 0.5f));

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public final void onStart() {

        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to animate.
        if (getDialog() == null) {

            return;

        }

        getDialog()
                .getWindow()
                .setWindowAnimations(R.style.AppTheme_Dialog_Animation);

    }

}
