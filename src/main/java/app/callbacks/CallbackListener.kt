/*
 * Adapts a task to a Kotlin callback: every success passes the result on whatever the type, and a
 * failure passes null, so the callback cannot tell failure from a null result.
 */
package app.callbacks

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class CallbackListener<T>(
    val callback: (T?) -> Unit,
    val type: Int
) : OnSuccessListener<T>, OnFailureListener {

    override fun onFailure(e: Exception) = callback.invoke(null)

    override fun onSuccess(result: T) = when (type) {
        0 -> {
            callback.invoke(result)

        }
        1 -> {
            callback.invoke(result)

        }
        else -> {
            callback.invoke(result)
        }
    }
}
