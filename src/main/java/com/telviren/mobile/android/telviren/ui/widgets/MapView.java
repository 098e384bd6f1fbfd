/*
 * A Google Maps MapView that is transparent, not clickable and not focusable from construction,
 * and that wraps every callback passed to getMapAsync in a MapReadyWrapper before handing it to
 * the superclass.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.gms.maps.OnMapReadyCallback;

import app.listeners.MapReadyWrapper;

public class MapView extends com.google.android.gms.maps.MapView {


    public static final int DEFAULT_FLAGS = 0;

    /* Constructors */

    public MapView(Context context) {

        super(context);
        this.setBackgroundColor(Color.TRANSPARENT);

        this.setClickable(false);
        this.setFocusable(false);
    }


    @Override
    public final void getMapAsync(OnMapReadyCallback callback) {

        // Declared final so subclasses cannot bypass the wrapping; callers pass their callback as
        // usual, and the wrapper is what the superclass receives.
        super.getMapAsync(new MapReadyWrapper(callback));
    }


    public MapView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.setBackgroundColor(Color.TRANSPARENT);

        this.setClickable(false);
        this.setFocusable(false);
    }


    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.TRANSPARENT);

        this.setClickable(false);
        this.setFocusable(false);
    }
}
