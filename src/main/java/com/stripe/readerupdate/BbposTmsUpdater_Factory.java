/*
 * Assembles a new BbposTmsUpdater on each get() call from a TmsMonitor, a TmsIngester, a
 * BbposApplicator and three health reporters: end-to-end, per-step and install progress. All six
 * providers are resolved at the time of the call and passed to the updater's constructor in the
 * same order. It has the same shape as BbposUpdater_Factory, but takes the TMS monitor and
 * ingester in place of the Armada ones.
 */
package com.stripe.readerupdate;

import com.stripe.readerupdate.healthreporter.ProgressStatusInstallHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateEndToEndHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateStepHealthReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposTmsUpdater_Factory implements Factory<BbposTmsUpdater> {
    private final Provider<BbposApplicator> applicatorProvider;
    private final Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider;
    private final Provider<TmsIngester> ingesterProvider;
    private final Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider;
    private final Provider<TmsMonitor> monitorProvider;
    private final Provider<UpdateStepHealthReporter> stepHealthReporterProvider;

    /**
     * Providers are taken in the order monitor, ingester, applicator, end-to-end reporter, step
     * reporter, install reporter. The field declaration order differs and does not matter.
     */
    public BbposTmsUpdater_Factory(Provider<TmsMonitor> provider, Provider<TmsIngester> provider2, Provider<BbposApplicator> provider3, Provider<UpdateEndToEndHealthReporter> provider4, Provider<UpdateStepHealthReporter> provider5, Provider<ProgressStatusInstallHealthReporter> provider6) {
        this.monitorProvider = provider;
        this.ingesterProvider = provider2;
        this.applicatorProvider = provider3;
        this.endToEndHealthReporterProvider = provider4;
        this.stepHealthReporterProvider = provider5;
        this.installHealthReporterProvider = provider6;
    }

    public static BbposTmsUpdater_Factory create(Provider<TmsMonitor> provider, Provider<TmsIngester> provider2, Provider<BbposApplicator> provider3, Provider<UpdateEndToEndHealthReporter> provider4, Provider<UpdateStepHealthReporter> provider5, Provider<ProgressStatusInstallHealthReporter> provider6) {
        return new BbposTmsUpdater_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the updater directly from concrete parts and bypasses the providers.
     */
    public static BbposTmsUpdater newInstance(TmsMonitor tmsMonitor, TmsIngester tmsIngester, BbposApplicator bbposApplicator, UpdateEndToEndHealthReporter updateEndToEndHealthReporter, UpdateStepHealthReporter updateStepHealthReporter, ProgressStatusInstallHealthReporter progressStatusInstallHealthReporter) {
        return new BbposTmsUpdater(tmsMonitor, tmsIngester, bbposApplicator, updateEndToEndHealthReporter, updateStepHealthReporter, progressStatusInstallHealthReporter);
    }

    @Override // javax.inject.Provider
    public BbposTmsUpdater get() {
        // Unlike the factories that depend on a reader, nothing is deferred here. All six
        // dependencies are fetched before the updater is constructed, so a provider that throws
        // stops construction.
        return newInstance(this.monitorProvider.get(), this.ingesterProvider.get(), this.applicatorProvider.get(), this.endToEndHealthReporterProvider.get(), this.stepHealthReporterProvider.get(), this.installHealthReporterProvider.get());
    }
}
