/*
 * Implements BaseUrlProvider by holding an environment provider and an integer that selects which
 * module's static URL method answers getBaseUrl. No URL is stored. Each call asks the chosen
 * module again, passing the current environmentProvider.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

public final class ModuleBaseUrlProvider implements CrpcClient.BaseUrlProvider {
    public final int variant;
    public final EnvironmentProvider environmentProvider;

    public ModuleBaseUrlProvider(EnvironmentProvider environmentProvider, int variant) {
        this.variant = variant;
        this.environmentProvider = environmentProvider;
    }

    // variant picks the module: 0 Armada, 1 Gator, anything else Warden
    @Override
    public final String getBaseUrl() {
        // Values other than 0 or 1, such as 2 or -1, fall to the default branch and return the
        // Warden URL. An unexpected variant therefore never throws here.
        switch(variant) {
            case 0:
                return ArmadaModule.getArmadaApiUrl(environmentProvider);
            case 1:
                return GatorModule.getGatorApiUrl(environmentProvider);
            default:
                return WardenModule.getWardenApiUrl(environmentProvider);
        }
    }
}
