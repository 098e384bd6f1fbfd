/*
 * Collects the bytes of scattered writes that land inside one inclusive range into a buffer preset
 * to 0xff, then emits them as one block. writeAt clips each write to the range and moves
 * writtenEnd forward to the highest byte stored. flush, called after the writes, sends the buffer
 * from the range start up to writtenEnd, or the whole range when complete is false.
 */
package com.stripe.bbota01z.bbota01z.bbota01z.bbota01z;

import com.stripe.bbota01z.bbota01z.bbota01z.RangeTracker;
import com.stripe.bbota01z.bbota01z.bbota01z.RangeWriter;
import com.stripe.bbota01z.bbota01z.bbota01z.RedemptionRunnable;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OtaImageWriter implements RangeWriter {
    private final RedemptionRunnable range;
    private final OutputStream output;
    private final byte[] buffer;
    private final RangeTracker tracker;
    private final boolean complete;

    private long writtenEnd;

    public OtaImageWriter(RedemptionRunnable redemptionRange, OutputStream output, boolean complete) {
        range = redemptionRange;
        this.output = output;
        this.complete = complete;
        // Copies reach buffer index end - start, so getLength() must be at least end - start + 1
        // and must fit in an int.
        buffer = new byte[(int)redemptionRange.getLength()];
        Arrays.fill(buffer, (byte)0xff);
        tracker = new RangeTracker();
        // If no write lands inside the range and complete is true, writtenEnd stays at start and
        // flush sends a single 0xff byte.
        writtenEnd = range.getStart();
    }

    @Override
    public void writeAt(long offset, byte[] data) {
        // Record the offset and length of every write
        tracker.record(offset, data.length);

        // Store data overlapping our desired range
        if (offset + data.length - 1 < range.getStart() || offset > range.getEnd()) {
            return;
        }

        int srcPos = 0;
        long dest = offset;
        // Clips the head of the write. For example, with range 100..199 and a 20-byte write at 90,
        // srcPos is 10 and dest is 100, so 10 bytes go to buffer[0..9] and writtenEnd becomes 109.
        if (offset < range.getStart()) {
            srcPos = (int)(range.getStart() - offset);
            dest = range.getStart();
        }
        int length = data.length - srcPos;
        // Clips the tail of the write. For example, a 10-byte write at 195 keeps only 5 bytes,
        // which fill buffer[95..99].
        if (dest + length > range.getEnd()) {
            length = (int)(range.getEnd() - dest + 1);
        }
        System.arraycopy(data, srcPos, buffer, (int)(dest - range.getStart()), length);

        if (writtenEnd < dest + length - 1) {
            writtenEnd = dest + length - 1;
        }
    }

    @Override
    public void flush() {
        try {
            if (!complete) {
                writtenEnd = range.getEnd();
            }

            output.write(buffer, 0, (int) (writtenEnd - range.getStart() + 1));
        } catch (IOException ex) {
            // An IOException is logged and passed on, so the caller is told that the write failed.
            Logger.getLogger(OtaImageWriter.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }
}
