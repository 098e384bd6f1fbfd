/*
 * Assembles a new BbposUpdater on each get() call from an ArmadaMonitor, an ArmadaIngester, a
 * BbposApplicator and the end-to-end, step and install-progress health reporters. The six
 * providers are resolved together on each call and passed to the constructor in a fixed order.
 * Apart from using the Armada monitor and ingester, it mirrors BbposTmsUpdater_Factory, so the two
 * share the applicator and reporter types.
 */
package com.stripe.readerupdate;

import com.stripe.readerupdate.healthreporter.ProgressStatusInstallHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateEndToEndHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateStepHealthReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposUpdater_Factory implements Factory<BbposUpdater> {
    private final Provider<BbposApplicator> applicatorProvider;
    private final Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider;
    private final Provider<ArmadaIngester> ingesterProvider;
    private final Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider;
    private final Provider<ArmadaMonitor> monitorProvider;
    private final Provider<UpdateStepHealthReporter> stepHealthReporterProvider;

    /**
     * The argument order is monitor, ingester, applicator, end-to-end reporter, step reporter,
     * install reporter, and create uses the same order.
     */
    public BbposUpdater_Factory(Provider<ArmadaMonitor> provider, Provider<ArmadaIngester> provider2, Provider<BbposApplicator> provider3, Provider<UpdateEndToEndHealthReporter> provider4, Provider<UpdateStepHealthReporter> provider5, Provider<ProgressStatusInstallHealthReporter> provider6) {
        this.monitorProvider = provider;
        this.ingesterProvider = provider2;
        this.applicatorProvider = provider3;
        this.endToEndHealthReporterProvider = provider4;
        this.stepHealthReporterProvider = provider5;
        this.installHealthReporterProvider = provider6;
    }

    public static BbposUpdater_Factory create(Provider<ArmadaMonitor> provider, Provider<ArmadaIngester> provider2, Provider<BbposApplicator> provider3, Provider<UpdateEndToEndHealthReporter> provider4, Provider<UpdateStepHealthReporter> provider5, Provider<ProgressStatusInstallHealthReporter> provider6) {
        return new BbposUpdater_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Static construction path for callers that already hold concrete dependencies. No null checks
     * are applied to the arguments here.
     */
    public static BbposUpdater newInstance(ArmadaMonitor armadaMonitor, ArmadaIngester armadaIngester, BbposApplicator bbposApplicator, UpdateEndToEndHealthReporter updateEndToEndHealthReporter, UpdateStepHealthReporter updateStepHealthReporter, ProgressStatusInstallHealthReporter progressStatusInstallHealthReporter) {
        return new BbposUpdater(armadaMonitor, armadaIngester, bbposApplicator, updateEndToEndHealthReporter, updateStepHealthReporter, progressStatusInstallHealthReporter);
    }

    @Override // javax.inject.Provider
    public BbposUpdater get() {
        // If any provider throws during get(), construction stops, because all six are resolved
        // before the constructor runs.
        return newInstance(this.monitorProvider.get(), this.ingesterProvider.get(), this.applicatorProvider.get(), this.endToEndHealthReporterProvider.get(), this.stepHealthReporterProvider.get(), this.installHealthReporterProvider.get());
    }
}
