/*
 * Shows one onboarding-progress card on the barber home screen until every onboarding item is
 * complete, and opens the onboarding dialog when onItemChanged fires. observeState injects
 * dependencies and loads the authenticated barber. renderState takes the image sections from the
 * state and builds the OnboardingViewModel that bindView and getItemCount read.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.onboarding;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingDialogFragment;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class BarberOnboardingModule extends BarberHomeModule<BarberOnboardingModuleView> {

    // region Properties
    @Inject
    public AuthenticationManager authenticationManager;

    public Barber barber;

    public List sections;

    public OnboardingViewModel viewModel;
    // endregion

    // region Constructors
    public BarberOnboardingModule(Context context, Navigator navigator) {
        super(context, navigator);
    }
    // endregion

    // region BarberHomeModule
    @Override
    public final void bindView(ViewGroup view, int position) {
        BarberOnboardingModuleView moduleView = (BarberOnboardingModuleView) view;
        moduleView.setOnboarding(viewModel);
    }

    @Override
    public final ViewGroup createView() {
        return new BarberOnboardingModuleView(context);
    }

    @Override
    public final int getItemCount() {
        // Zero items hides the card once the completed count equals the total; viewModel is set in
        // renderState, so this relies on a render having happened first.
        return viewModel.countCompleted() == viewModel.countTotal() ? 0 : 1;
    }

    @Override
    public final void onItemChanged(int position) {
        // Needs both a navigator and a loaded barber, otherwise the change is ignored; the
        // navigator is cast to the app's Fragment type to show the dialog.
        if (navigator != null && barber != null) {
            OnboardingDialogFragment fragment = new OnboardingDialogFragment();
            fragment.barber = barber;
            fragment.images = sections;
            ((Fragment) navigator).showDialog(fragment);
        }
    }

    @Override
    public final void observeState() {
        // Inject before reading authenticationManager, which is null until then.
        App.appComponent.inject(this);

        super.observeState();

        barber = (Barber) authenticationManager.getAuthenticatedUser();
    }

    @Override
    public final Unit renderState(ModuleState state) {
        sections = state.getImages();
        // A fresh view model is built for each state, using the barber cached in observeState.
        viewModel = new OnboardingViewModel(context, barber, sections);
        finishLoading();
        return Unit.INSTANCE;
    }
    // endregion
}
