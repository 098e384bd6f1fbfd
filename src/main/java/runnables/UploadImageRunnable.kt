package runnables

import android.graphics.Bitmap
import com.amazonaws.services.s3.model.ObjectMetadata
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.images.AWSS3ImageManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Uploads [image] as a JPEG under [key] in the configured bucket, then gives the callback the
 * object's URL; a failed upload reaches the callback as an AppError.
 */
internal class UploadImageRunnable(
    val key: String,
    val image: Bitmap,
    val manager: AWSS3ImageManager,
    val callback: AppCallback<String>,
    val kind: Int,
) : Runnable {

    override fun run() {
        val bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val metadata = ObjectMetadata().apply {
            contentType = "image/jpeg"
            contentLength = bytes.size.toLong()
        }
        try {
            val bucketName = manager.configuration.bucketName
            manager.awsS3.putObject(bucketName, key, ByteArrayInputStream(bytes), metadata)
            callback.onSuccess(manager.awsS3.getUrl(bucketName, key).toString())
        } catch (e: Exception) {
            callback.onError(AppError(e.message, e))
        }
    }
}
