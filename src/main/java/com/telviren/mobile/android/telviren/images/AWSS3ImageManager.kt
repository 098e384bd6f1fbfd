package com.telviren.mobile.android.telviren.images

import runnables.UploadImageRunnable
import android.content.Context
import android.graphics.Bitmap
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration

class AWSS3ImageManager(
    val context: Context,
    val configuration: AwsConfiguration,
    awsS3: AmazonS3Client
) {

    val awsS3: AmazonS3 = awsS3

    /**
     * Each call starts its own thread, so this returns before the upload has finished.
     */
    fun uploadImage(image: Bitmap, key: String, callback: AppCallback) {
        Thread(
            UploadImageRunnable(
                key,
                image,
                this,
                callback,
                0
            )
        ).start()
    }
}
