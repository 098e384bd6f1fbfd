/*
 * Holds a server map from slot start to a count, read from a JSON object whose keys are integer
 * strings, and lists the slots whose count reaches a threshold. A non-integer key or value throws
 * out of the constructor, since nothing here catches it.
 */
package com.telviren.mobile.android.telviren.api.models;

import android.util.SparseIntArray;

import com.google.gson.JsonObject;


import java.util.ArrayList;

public class Availability extends ApiModel {

    public final SparseIntArray counts;

    public Availability(final JsonObject object) {
        this.counts = new SparseIntArray(object.size());

        object.entrySet().forEach(entry -> this.counts.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsInt()));
    }

    /**
     * SparseIntArray keeps its keys sorted, so the result is in ascending slot order; counts {540:
     * 60, 600: 30} with count 45 give [540].
     */
    public final ArrayList slotsWithCountAtLeast(final int count) {
        final ArrayList slotsWithCountAtLeast = new ArrayList();
        for (int i = 0; i < this.counts.size(); i++) {
            final int slot = this.counts.keyAt(i);
            if (this.counts.get(slot, Integer.MIN_VALUE) >= count) {
                slotsWithCountAtLeast.add(slot);
            }
        }
        return slotsWithCountAtLeast;
    }

    /** Slot starts (minutes since midnight) with at least duration free minutes from there. */
    public final ArrayList<Integer> getStartTimes(final int duration) { return slotsWithCountAtLeast(duration); }
    public final ArrayList<Integer> timesFor(final int duration) { return slotsWithCountAtLeast(duration); }
    public final ArrayList<Integer> getAvailableTimes(final int duration) { return slotsWithCountAtLeast(duration); }
}
