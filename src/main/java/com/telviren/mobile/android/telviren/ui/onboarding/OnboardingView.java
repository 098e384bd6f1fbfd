/*
 * List of onboarding sections backed by an adapter. It starts with no sections, setListener passes
 * the listener to the adapter, and setOnboarding swaps in a view model's sections and rebuilds the
 * rows.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

import java.util.ArrayList;

public class OnboardingView extends RecyclerView<OnboardingAdapter> {

    public OnboardingView(Context context) {
        super(context);
        setupRecyclerView(context);
    }

    public OnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView(context);
    }

    private void setupRecyclerView(Context context) {
        // The adapter exists from construction on, so setListener and setOnboarding can be called
        // right after the view is created.
        OnboardingAdapter adapter = new OnboardingAdapter(getContext());
        adapter.setOnboardingSections(new ArrayList<>());
        setAdapter(adapter);
    }

    public void setListener(Listener listener) {
        OnboardingAdapter adapter = getAdapter();
        adapter.listener = listener;
    }

    public void setOnboarding(OnboardingViewModel onboardingViewModel) {
        OnboardingAdapter adapter = getAdapter();
        // The adapter takes the view model's sections themselves and then rebuilds its rows.
        adapter.onboardingSections = onboardingViewModel.sections;
        adapter.rebuildItems();
    }

    public interface Listener extends OnboardingAdapter.Listener {
    }

}
