/*
 * Base for the barber home screen's modules. The constructor marks the module enabled and loading
 * with a load pending, and if a state-change listener is already set it makes that host view
 * refresh its load state and this module. It then subscribes to the module store. Subclasses
 * supply renderState, which draws a ModuleState.
 */
package com.telviren.mobile.android.telviren.ui.barber.home;

import com.telviren.mobile.android.telviren.utils.Loadable;

import barber.home.actions.BarberHomeStateProvider;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.modularview.ModularView;

import kotlin.Unit;

public abstract class BarberHomeModule<T extends ViewGroup>
  extends com.telviren.mobile.android.telviren.ui.modularview.Module<T>
{
  public BarberHomeModule(Context context, Navigator navigator)
  {
    enabled = true;
    this.context = context;
    this.navigator = navigator;
    state = Loadable.State.LOADING;
    pendingLoad = true;
    // The listener is cast to ModularView, so a listener of any other type here fails with
    // ClassCastException.
    com.telviren.mobile.android.telviren.ui.modularview.Module.OnStateChangeListener listener = stateChangeListener;
    if (listener != null)
    {
      ModularView view = (ModularView) listener;
      view.updateLoadState();
      view.refreshModule(this);
    }
    observeState();
  }
  
  public void observeState()
  {
    ModuleStore.subscribe(new BarberHomeStateProvider(this));
  }
  
  public abstract Unit renderState(ModuleState state);
}
