/*
 * Listens for network type changes and resets a DefaultBandwidthMeter's running estimate for the
 * new network. It reads and writes the meter's fields while holding the meter's own monitor. For
 * most types it reports the sample gathered so far, then zeroes the byte and time counters and
 * empties the sliding percentile.
 */
package media.bandwidth;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import com.google.common.collect.ImmutableList;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
   public final DefaultBandwidthMeter bandwidthMeter;

   public BandwidthNetworkListener(DefaultBandwidthMeter bandwidthMeter) {
      this.bandwidthMeter = bandwidthMeter;
   }

   @Override
   public final void onNetworkTypeChanged(int networkType) {
      DefaultBandwidthMeter meter = this.bandwidthMeter;
      ImmutableList immutableList = DefaultBandwidthMeter.n;
      synchronized(meter) {
         boolean allowResetOnNetworkTypeChange = meter.d;
         int currentNetworkType = meter.m;
         // Returns if the type is unchanged, or if a type other than 0 is already stored and flag
         // d is false; with d false, only the first change away from 0 is applied.
         if ((currentNetworkType != 0 && !allowResetOnNetworkTypeChange) || currentNetworkType == networkType) {
            return;
         }

         meter.m = networkType;
         // Types 0, 1 and 8 store the new type but leave the estimate, counters and percentile as
         // they were.
         if (networkType != 1 && networkType != 0 && networkType != 8) {
            meter.k = meter.c(networkType);
            long now = android.os.SystemClock.elapsedRealtime();
            // Elapsed time counts from g only when f is positive; otherwise 0 is reported.
            int elapsedMs = meter.f > 0 ? (int)(now - meter.g) : 0;
            // Reports h with the new k before the counters are zeroed, so the report still holds
            // the totals gathered on the old network.
            meter.maybeNotifyBandwidthSample(elapsedMs, meter.h, meter.k);
            meter.g = now;
            meter.h = 0L;
            meter.j = 0L;
            meter.i = 0L;
            // Emptied in place: list b is cleared and d, e and f are set to -1, 0 and 0.
            SlidingPercentile slidingPercentile = meter.e;
            slidingPercentile.b.clear();
            slidingPercentile.d = -1;
            slidingPercentile.e = 0;
            slidingPercentile.f = 0;
         }
      }
   }
}
