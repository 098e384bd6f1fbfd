package com.telviren.mobile.android.telviren.ui.client.profile;

import com.telviren.mobile.android.telviren.api.models.Barber;

/**
 * Exposes only a barber's name, subtitle and picture to the item view.
 */
class MyBarberViewModel {

  private final Barber barber;

  MyBarberViewModel(Barber barber) {
    this.barber = barber;
  }

  String getName() {
    return barber.name;
  }

  CharSequence getSubtitle() {
    return barber.subtitle;
  }

  String getProfilePictureUrl() {
    return barber.profilePictureUrl;
  }

}
