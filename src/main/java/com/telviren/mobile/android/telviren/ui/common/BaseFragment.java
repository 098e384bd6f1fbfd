/*
 * Base for fragments that hold a typed view. Icepick saves and restores state, the onViewReady
 * hook runs with the view on every start, and the screen is reported on each resume. Dialog, URL,
 * map, email, SMS and touch-blocking requests are forwarded to the hosting BaseActivity and
 * skipped while the fragment is detached.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.models.Address;

import icepick.Icepick;

public abstract class BaseFragment<T extends View> extends Fragment {

    protected Analytics analytics;

    private Fragment hostFragment;

    /**
     * Set by subclasses; passed to onViewReady on every onStart.
     */
    protected T view;

    /* LIFECYCLE */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Empty hook that subclasses override to bind the view each time the fragment starts.
     */
    public void onViewReady(T view) {

    }

    @Override
    public void onStart() {
        super.onStart();
        attachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Used without a null check, so analytics must be injected before the first resume.
        analytics.trackScreen(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    public final void attachView() {
        onViewReady(view);
    }

    /* FRAGMENTS */

    private BaseActivity<?> getBaseActivity() {
        // Casts the hosting activity to BaseActivity; returns null while detached.
        return (BaseActivity<?>) getActivity();
    }

    protected Fragment getHostFragment() {
        return hostFragment;
    }

    public void runOnUiThread(Runnable runnable) {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(runnable);
        }
    }

    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        if (getBaseActivity() != null) {
            // Makes this fragment the dialog's host unless one was already set.
            if (dialogFragment.getHostFragment() == null) {
                dialogFragment.setHostFragment(this);
            }
            getBaseActivity().showDialogFragment(dialogFragment);
        }
    }

    /* SCREEN */

    public void setTouchDisabled(boolean disabled) {
        if (getBaseActivity() != null) {
            getBaseActivity().setTouchDisabled(disabled);
        }
    }

    /* OPEN URLS */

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

    public void sendEmail(String toAddress, String subject, String body) {
        if (getBaseActivity() != null) {
            getBaseActivity().sendEmail(toAddress, subject, body);
        }
    }

    public void sendSms(String phoneNumber, String body) {
        if (getBaseActivity() != null) {
            getBaseActivity().sendSms(phoneNumber, body);
        }
    }

}
