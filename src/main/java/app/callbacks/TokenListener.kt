/*
 * Bridges a String task to an AppCallback: a failure becomes an AppError carrying the exception
 * and its localized message, while a success is logged before the token is handed on unchanged.
 */
package app.callbacks

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.logger.Logger

class TokenListener(val callback: AppCallback<String>) : OnFailureListener, OnSuccessListener<String> {

    override fun onFailure(e: Exception) {
        val error = AppError(e.localizedMessage, e)
        callback.onError(error)
    }

    override fun onSuccess(token: String) {
        Logger.log("Successfully retrieved firebase messaging token")
        callback.onSuccess(token)
    }
}
