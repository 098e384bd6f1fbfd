/*
 * Builds the AWSS3ImageManager with the same credential chain that ImagesModule gives its network
 * fetcher. Anonymous Cognito credentials from the configured identity pool feed an S3 client, and
 * both clients aim at the configured endpoint.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration
import com.telviren.mobile.android.telviren.images.AWSS3ImageManager
import dagger.internal.Factory

class ImagesModule_ProvideAWSS3ImageManagerFactory(
        val module: ImagesModule,
        val awsConfigurationProvider: ConfigurationsModule_ProvideAwsConfigurationFactory
) : Factory<AWSS3ImageManager> {

    override fun get(): AWSS3ImageManager {
        val awsConfiguration: AwsConfiguration = awsConfigurationProvider.get()
        val context = module.context
        // Anonymous credentials let the Cognito client obtain an identity without signing in, and
        // the caching provider keeps that identity through the context.
        val credentialsProvider = CognitoCachingCredentialsProvider(context, null, awsConfiguration.identityPoolId, null, null,
            AmazonCognitoIdentityClient(AnonymousAWSCredentials()).apply { setEndpoint(awsConfiguration.endpoint) }, null)
        // The region is fixed here, but the endpoint set on the next line decides where requests
        // actually go.
        val region = RegionUtils.getRegion("us-east-1")
        // Setting the endpoint overrides the host the region alone would select.
        val client = AmazonS3Client(credentialsProvider, region).apply { setEndpoint(awsConfiguration.endpoint) }
        return AWSS3ImageManager(context, awsConfiguration, client)
    }
}
