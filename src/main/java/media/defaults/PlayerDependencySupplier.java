/*
 * Builds one default player component on each get call, with kind choosing which. Kinds 0 to 2
 * return a new renderers factory, media source factory or track selector from a Context. Kind 3
 * returns a single process-wide DefaultBandwidthMeter, created on the first request. Any other
 * kind treats context as a class and instantiates it through its public no-argument constructor.
 */
package media.defaults;

import android.content.Context;

import androidx.media3.common.util.SystemClock;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Supplies default player components, chosen by kind.
 */
public final class PlayerDependencySupplier implements Supplier {
    public final int kind;
    /**
     * Holds a Context for kinds 0 to 3 and a Class otherwise; the wrong type makes get throw
     * ClassCastException.
     */
    public final Object context;

    public PlayerDependencySupplier(Object newContext, int kind) {
        this.kind = kind;
        context = newContext;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                Context ctx = (Context) context;
                return new DefaultRenderersFactory(ctx);
            }
            case 1: {
                // The extractors factory is passed so the media source factory can read media
                // containers.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                Context ctx = (Context) context;
                return new DefaultMediaSourceFactory(ctx, extractorsFactory);
            }
            case 2: {
                return new DefaultTrackSelector((Context) context);
            }
            case 3: {
                Context ctx = (Context) context;
                ImmutableList estimates = DefaultBandwidthMeter.n;
                DefaultBandwidthMeter bandwidthMeter;
                // Lazily creates the shared bandwidth meter.
                synchronized (DefaultBandwidthMeter.class) {
                    if (DefaultBandwidthMeter.singletonInstance == null) {
                        // The builder only supplies its defaults, derived from ctx; its fields are
                        // copied straight into the constructor.
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(ctx);
                        HashMap initialBitrateEstimates = builder.initialBitrateEstimates;
                        SystemClock clock = builder.clock;
                        boolean resetOnNetworkTypeChange = builder.resetOnNetworkTypeChange;
                        Context builderContext = builder.context;
                        int slidingWindowMaxWeight = builder.slidingWindowMaxWeight;
                        DefaultBandwidthMeter.singletonInstance = new DefaultBandwidthMeter(builderContext,
                                initialBitrateEstimates, slidingWindowMaxWeight, clock, resetOnNetworkTypeChange);
                    }
                    bandwidthMeter = DefaultBandwidthMeter.singletonInstance;
                }
                return bandwidthMeter;
            }
            default: {
                // Reached for any kind outside 0 to 3; context must be the Class of a
                // MediaSource.Factory.
                Class mediaSourceFactoryClass = (Class) context;
                try {
                    // getConstructor finds only public constructors and throws
                    // NoSuchMethodException when none takes no arguments.
                    Constructor defaultConstructor =
                            mediaSourceFactoryClass.getConstructor();
                    return (MediaSource.Factory) defaultConstructor.newInstance();
                } catch (Exception ex) {
                    // Any failure, including a missing constructor, an exception inside it or a
                    // class that is not a factory, is rethrown unchecked with the cause attached.
                    throw new IllegalStateException(ex);
                }
            }
        }
    }
}
