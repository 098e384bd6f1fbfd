/*
 * Base for full-screen dialogs. onCreate picks a frameless style and builds a vertical container;
 * onCreateView fills it with an optional accent-colored toolbar and then the subclass's view.
 * Subclasses must set the view field, and call setToolbarVisible if they want a toolbar, before
 * onCreateView runs. Each onStart hands the view to the onViewReady hook. Actions such as opening
 * URLs or picking contacts go to the hosting BaseActivity and are skipped while the fragment is
 * detached.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.contacts.Contact;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.AppToolbar;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

import icepick.Icepick;

public abstract class BaseDialogFragment<T extends View> extends AppCompatDialogFragment {

    protected Analytics analytics;

    /**
     * Created in onCreate, so setContainerColor works only after that point.
     */
    private LinearLayout container;

    /**
     * The fragment that opened this dialog. showChildDialog and BaseFragment.showDialogFragment
     * set it only while it is still null.
     */
    private Fragment hostFragment;

    /**
     * Read only in onCreateView, so changing it afterwards adds or removes no toolbar.
     */
    private boolean toolbarEnabled;

    protected T view;

    /* LIFECYCLE */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        // STYLE_NO_FRAME drops the default dialog frame so the container fills the window the
        // theme provides.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog);

        container = new LinearLayout(getContext());

        if (savedInstanceState != null) {
            // The flag is written by every onSaveInstanceState, so any restored instance dismisses
            // itself instead of reappearing after recreation.
            if (savedInstanceState.getBoolean("NEEDS_DISMISS")) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Hook called from attachView on every start with the subclass's view; it does nothing by
     * default.
     */
    public void onViewReady(T view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (toolbarEnabled) {
            AppToolbar toolbar = new AppToolbar(getContext());
            toolbar.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            toolbar.setBackgroundColor(ColorUtils.getAttributeColor(getContext(), R.attr.colorAccent));
            // Tapping the toolbar's navigation icon dismisses the dialog.
            toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
            // Lets subclasses configure the toolbar before it is added to the container.
            onToolbarCreated(toolbar);
            this.container.addView(toolbar);
        }

        // The subclass view fills the container below the toolbar, so the field must already be
        // set here.
        view.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container.addView(view);

        return this.container;
    }

    private void onToolbarNavigationClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        attachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking is skipped while analytics has not been injected.
        if (analytics != null) {
            analytics.trackScreen(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set unconditionally, so onCreate of any restored copy dismisses it.
        outState.putBoolean("NEEDS_DISMISS", true);
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    public final void attachView() {
        onViewReady(view);
    }

    protected void setContainerColor(int color) {
        container.setBackgroundColor(color);
    }

    protected void setToolbarVisible(boolean enabled) {
        this.toolbarEnabled = enabled;
    }

    protected void onToolbarCreated(AppToolbar toolbar) {

    }

    private BaseActivity<?> getBaseActivity() {
        // Casts the hosting activity to BaseActivity; returns null while detached.
        return (BaseActivity<?>) getActivity();
    }

    protected void setHostFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    protected Fragment getHostFragment() {
        return hostFragment;
    }

    public void runOnUiThread(Runnable runnable) {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(runnable);
        }
    }

    protected void hideKeyboard() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getView() != null) {
            // Uses the window token of this fragment's root container, which onCreateView
            // returned.
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    public void showChildDialog(BaseDialogFragment dialogFragment) {
        if (getBaseActivity() != null) {
            // An existing host is kept, so the dialog reports to whichever fragment set it first.
            if (dialogFragment.getHostFragment() == null) {
                dialogFragment.setHostFragment(this);
            }
            getBaseActivity().showDialogFragment(dialogFragment);
        }
    }

    public void showAlert(Alert alert) {
        // Shown through the parent fragment manager with no tag, bypassing BaseActivity's
        // duplicate check.
        AlertModalDialogFragment.Companion.newInstance(requireContext(), alert).show(getParentFragmentManager(), null);
    }

    public void setTouchDisabled(boolean disabled) {
        if (getBaseActivity() != null) {
            getBaseActivity().setTouchDisabled(disabled);
        }
    }

    public void openUrl(String url) {
        if (getBaseActivity() != null) {
            getBaseActivity().openUrl(url);
        }
    }

    public void openMap(Address address) {
        if (getBaseActivity() != null) {
            getBaseActivity().openMap(address);
        }
    }

    public void sendSms(String phoneNumber, String body) {
        if (getBaseActivity() != null) {
            getBaseActivity().sendSms(phoneNumber, body);
        }
    }

    public void dialPhone(String phoneNumber) {
        if (getBaseActivity() != null) {
            getBaseActivity().dialPhone(phoneNumber);
        }
    }

    public void pickContact(AppCallback<Contact> callback) {
        if (getBaseActivity() != null) {
            getBaseActivity().pickContact(callback);
        }
    }

}
