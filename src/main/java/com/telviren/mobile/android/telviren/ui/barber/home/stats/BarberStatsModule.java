/*
 * Runs the barber stats module as one view showing stats built from today's, yesterday's and last
 * week's appointments. observeState injects dependencies and reads the signed-in barber.
 * renderState replaces the stats view model from those three appointment sets and ends loading,
 * and bindView hands the current model to the view.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.common.Navigator;

import javax.inject.Inject;

import kotlin.Unit;

public class BarberStatsModule
        extends BarberHomeModule<BarberStatsModuleView> {

    public BarberStatsModule(Context context,
            Navigator navigator) {
        super(context, navigator);
    }

    public BarberStatsModuleViewModel statsViewModel;

    public Barber barber;

    @Inject
    public AuthenticationManager authenticationManager;

    @Override
    public final String getActionText(Context context) {
        // The header text is a string resource resolved with the caller's context.
        return context.getString(R.string.module_barber_stats_header);
    }

    @Override
    public final void bindView(ViewGroup viewGroup, int position) {
        BarberStatsModuleView view = (BarberStatsModuleView) viewGroup;
        // statsViewModel is still null until the first renderState and is passed on as is.
        view.setStats(this.statsViewModel);
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final ViewGroup createView() {
        return new BarberStatsModuleView(context);
    }

    @Override
    public final void observeState() {
        super.observeState();

        // Runs after super.observeState but before authenticationManager is read on the next line,
        // which needs the injected value.
        App.Companion.getAppComponent().inject(this);

        // Throws ClassCastException if the signed-in user is not a Barber.
        barber = (Barber) authenticationManager.getAuthenticatedUser();
    }

    @Override
    public final Unit renderState(ModuleState moduleState) {
        statsViewModel = new BarberStatsModuleViewModel(barber,
            moduleState.getTodaysAppointments(),
            moduleState.getYesterdaysAppointments(),
            moduleState.getLastWeeksAppointments());

        finishLoading();

        return Unit.INSTANCE;
    }
}
