/*
 * Records where a relation row sits: its adapter, its section and its position within that
 * section, which the click handler maps back to a flat index.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

public final class BarberClientRelationItemListener
  implements BarberClientRelationRecyclerItemView.Listener
{
  public final BarberClientRelationsAdapter adapter;
  public final BarberClientRelationsAdapter.Section section;
  public final int position;
  
  public BarberClientRelationItemListener(BarberClientRelationsAdapter adapter, BarberClientRelationsAdapter.Section section, int position)
  {
    this.adapter = adapter;
    this.section = section;
    this.position = position;
  }
}
