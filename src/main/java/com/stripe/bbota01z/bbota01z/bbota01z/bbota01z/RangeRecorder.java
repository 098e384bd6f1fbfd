/*
 * Accepts the same writes as the image writer but stores no bytes. Each writeAt only records the
 * offset and length in a RangeTracker, flush finishes the tracker, and getRange returns the range
 * the tracker yields.
 */
package com.stripe.bbota01z.bbota01z.bbota01z.bbota01z;

import com.stripe.bbota01z.bbota01z.bbota01z.RangeTracker;
import com.stripe.bbota01z.bbota01z.bbota01z.RangeWriter;
import com.stripe.bbota01z.bbota01z.bbota01z.RedemptionRunnable;

public class RangeRecorder implements RangeWriter {
    private final RangeTracker tracker;

    public RangeRecorder() {
        tracker = new RangeTracker();
    }

    @Override
    public void writeAt(long offset, byte[] data) {
        tracker.record(offset, data.length);
    }

    public RedemptionRunnable getRange() {
        return tracker.getRange();
    }

    @Override
    public void flush() {
        tracker.finish();
    }
}
