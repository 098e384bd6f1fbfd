package com.stripe.core.crpcclient.dagger

import com.stripe.core.dagger.VersionName
import com.stripe.proto.model.common.VersionInfoPb

/**
 * Provides dependencies used by the CRPC client.
 */
object CrpcClientModule {
    /**
     * Builds the VersionInfo proto that identifies the client sending requests.
     *
     * @param versionName client version name
     * @return VersionInfo proto
     */
    fun provideVersionInfoPb(
        clientType: VersionInfoPb.ClientType,
        @VersionName versionName: String
    ): VersionInfoPb {
        // Arguments are passed by position, so their order must match the VersionInfoPb
        // constructor: client type first, then version name.
        return VersionInfoPb(
            clientType,
            versionName
        )
    }
}
