/*
 * Supplies a TraceFactory that CoreLogModule builds from a Clock, which is fetched from the
 * injected provider on each get() call.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.TraceFactory;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLogModule_ProvideTraceFactoryFactory implements Factory<TraceFactory> {
    private final Provider<Clock> clockProvider;

    public CoreLogModule_ProvideTraceFactoryFactory(Provider<Clock> provider) {
        this.clockProvider = provider;
    }

    public static CoreLogModule_ProvideTraceFactoryFactory create(Provider<Clock> provider) {
        return new CoreLogModule_ProvideTraceFactoryFactory(provider);
    }

    /**
     * A null TraceFactory from the module is rejected with a NullPointerException by
     * checkNotNullFromProvides.
     */
    public static TraceFactory provideTraceFactory(Clock clock) {
        TraceFactory traceFactory = CoreLogModule.INSTANCE.provideTraceFactory(clock);
        Preconditions.checkNotNullFromProvides(traceFactory);
        return traceFactory;
    }

    @Override // javax.inject.Provider
    public TraceFactory get() {
        // The clock is looked up again on every call, and the factory itself caches nothing.
        return provideTraceFactory(this.clockProvider.get());
    }
}
