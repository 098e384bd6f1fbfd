/*
 * Wraps one barber search result with the searcher's coordinate and derives display values from
 * them: a distance label in miles, an accent colour resource chosen by rating, and checks on the
 * barber's address type.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.location.Location;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.location.Coordinate;

public class ClientSearchBarberResultViewModel {

    public final Barber barber;
    public final Context context;
    public final Coordinate coordinate;

    public ClientSearchBarberResultViewModel(final Context context,
                                             final Barber barber,
                                             final Coordinate coordinate) {
        this.context = context;
        this.barber = barber;
        this.coordinate = coordinate;
    }

    public CharSequence getDistanceLabel() {
        // Without a searcher location there is no distance to show, so the label is empty.
        if (coordinate == null) {
            return "";
        }

        final float[] metres = new float[1];
        Location.distanceBetween(coordinate.latitude, coordinate.longitude,
                barber.address.latitude,
                barber.address.longitude,
                metres);

        // Metres to miles, rounded to one decimal place
        final float miles = Math.round(metres[0] * 0.000621371F * 10F) / 10F;

        // Whole miles drop the decimal: 1609 m gives 0.99978 mi, which rounds to 1.0 and prints as
        // "1 mi", while 2500 m gives 1.553, which rounds to 1.6 and prints as "1.6 mi".
        if (Math.floor(miles) == miles) {
            return ((int) miles) + " mi";
        } else {
            return miles + " mi";
        }
    }

    public int getAccentColor() {
        // Returns a colour resource id, and a rating of exactly 3.0 gets silver.
        return barber.rating > 3.0 ? R.color.accent_gold : R.color.accent_silver;
    }

    public boolean hasAddress() {
        return barber.address != null;
    }

    public boolean hasMobileAddress() {
        // Short-circuits on a missing address, and calling equals on the constant gives false for
        // a null type.
        return hasAddress() && Address.Type.MOBILE.equals(barber.address.type);
    }

    public boolean hasResidentialAddress() {
        return hasAddress() && Address.Type.RESIDENTIAL.equals(barber.address.type);
    }
}
