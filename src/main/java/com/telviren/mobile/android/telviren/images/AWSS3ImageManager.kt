/*
 * Uploads a bitmap to the configured S3 bucket as a JPEG on a new background thread, then reports
 * the object's URL or the failure through an AppCallback. The AmazonS3Client from the constructor
 * is kept only through the AmazonS3 interface.
 */
package com.telviren.mobile.android.telviren.images

import android.content.Context
import android.graphics.Bitmap
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.ObjectMetadata
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.UUID

class AWSS3ImageManager(
    val context: Context,
    val configuration: AwsConfiguration,
    awsS3: AmazonS3Client
) {

    val awsS3: AmazonS3 = awsS3

    fun uploadImage(image: Bitmap, key: String, callback: AppCallback<String>) {
        // The callback is called on this worker thread, not the caller's, so a UI caller must
        // switch threads itself.
        Thread {
            // Each image gets its own object under the key, as a JPEG. The callback hears the
            // object's URL, or the failure.
            try {
                // For example, key "avatars" gives "avatars/<random UUID>.jpg", so repeated
                // uploads under one key make separate objects.
                val objectKey = "$key/${UUID.randomUUID()}.jpg"
                // JPEG quality 90 on the 0 to 100 scale.
                val bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                val metadata = ObjectMetadata().apply {
                    contentType = "image/jpeg"
                    contentLength = bytes.size.toLong()
                }
                awsS3.putObject(configuration.bucketName, objectKey, ByteArrayInputStream(bytes), metadata)
                // getUrl builds the plain object URL from bucket and key, with no signature added.
                callback.onSuccess(awsS3.getUrl(configuration.bucketName, objectKey).toString())
            } catch (e: Exception) {
                // localizedMessage can be null, and the exception itself is passed along.
                callback.onError(AppError(e.localizedMessage, e))
            }
        }.start()
    }
}
