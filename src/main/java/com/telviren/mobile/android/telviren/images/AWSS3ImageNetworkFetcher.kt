/*
 * Fetches S3 images for the Fresco pipeline. It turns each request URI into a presigned GET URL
 * for the configured bucket and passes it to the OkHttp fetcher base class, which runs the call
 * and reports to the pipeline callback. Responses are marked no-store, so OkHttp's cache keeps
 * nothing.
 */
package com.telviren.mobile.android.telviren.images

import android.os.SystemClock
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration
import java.util.Date
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

class AWSS3ImageNetworkFetcher(
    val configuration: AwsConfiguration,
    awsS3: AmazonS3Client,
    client: OkHttpClient
) : OkHttpNetworkFetcher(client) {

    val awsS3: AmazonS3 = awsS3

    override fun fetch(
        fetchState: OkHttpNetworkFetcher.OkHttpNetworkFetchState,
        callback: NetworkFetcher.Callback
    ) {
        // The submit time is recorded before the request is built, so the base class's timing
        // includes URL signing.
        fetchState.submitTime = SystemClock.elapsedRealtime()

        val uri = fetchState.uri

        val request = Request.Builder()
        val cacheControl = CacheControl.Builder()

        cacheControl.noStore()
        request.cacheControl(cacheControl.build())

        // The first path segment is skipped; the remaining segments form the S3 object key.
        val pathSegments = uri.pathSegments
        // For example, path "/images/user/1.jpg" gives key "user/1.jpg". A URI with no path
        // segments makes subList(1, 0) throw.
        val key = pathSegments.subList(1, pathSegments.size).joinToString("/")

        val date = Date()
        // 60,000,000 ms is 1,000 minutes, so the signed URL stays valid for about 16.7 hours.
        date.time += 60000000

        val bucketName = configuration.bucketName
        val amzRequest = GeneratePresignedUrlRequest(bucketName, key)
        amzRequest.expiration = date

        // The presigned URL defaults to GET, which matches request.get() below.
        request.url(awsS3.generatePresignedUrl(amzRequest))
        request.get()
        fetchWithRequest(fetchState, callback, request.build())
    }
}
