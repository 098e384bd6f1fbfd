/*
 * Dagger module that turns the app context into image helpers: a gallery manager over the content
 * resolver, and an S3 fetcher whose credentials come anonymously from a Cognito identity pool.
 * Both the Cognito and S3 clients point at the endpoint from AwsConfiguration, so requests go
 * there rather than to the SDK's default hosts.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration
import com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher
import com.telviren.mobile.android.telviren.images.GalleryImageManager
import okhttp3.OkHttpClient
import dagger.Module

/**
 * The context feeds both the content resolver and Cognito's cached credential store.
 */
@Module
class ImagesModule(val context: Context) {

    /**
     * Reads device images through the content resolver, and each call makes a new manager.
     */
    fun provideGalleryImageManager() = GalleryImageManager(context.contentResolver)

    /**
     * The fetcher signs each image request with a client of its own over the same identity pool as
     * the image manager.
     */
    fun provideAWSS3ImageNetworkFetcher(awsConfiguration: AwsConfiguration) =
        AWSS3ImageNetworkFetcher(
            awsConfiguration,
            AmazonS3Client(
                CognitoCachingCredentialsProvider(context, null, awsConfiguration.identityPoolId, null, null,
                    AmazonCognitoIdentityClient(AnonymousAWSCredentials()).apply { setEndpoint(awsConfiguration.endpoint) }, null),
                RegionUtils.getRegion("us-east-1")
            ).apply { setEndpoint(awsConfiguration.endpoint) },
            OkHttpClient()
        )
}
