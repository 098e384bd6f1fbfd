/*
 * Turns each BarberClientRelation into a BarberClientRelationViewModel built with the list
 * fragment's context, as a raw Function that can be handed to mapping code. andThen and compose
 * delegate to the Function defaults.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;


import java.util.function.Function;

public final class BarberClientRelationViewModelFunction
  implements Function
{
  public final BarberClientRelationsFragment fragment;
  
  public BarberClientRelationViewModelFunction(BarberClientRelationsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public Function andThen(Function function)
  {
    return Function.super.andThen(function);
  }
  
  @Override
  public Object apply(Object object)
  {
    // Input that is not a BarberClientRelation fails with ClassCastException.
    BarberClientRelation relation = (BarberClientRelation) object;
    return new BarberClientRelationViewModel(fragment.getContext(), relation);
  }
  
  public Function compose(Function function)
  {
    return Function.super.compose(function);
  }
}
