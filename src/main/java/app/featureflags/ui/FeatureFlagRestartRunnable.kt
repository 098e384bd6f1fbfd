/*
 * Runs one step of the restart countdown picked by kind. Kinds 0 and 1 re-post themselves to the
 * UI thread as kinds 4 and 3, which show the countdown toast with 2 and 1, and kind 2 ends the
 * app.
 */
package app.featureflags.ui

import android.app.Activity
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.featureflags.FeatureFlagFormDialogFragment
import com.telviren.mobile.android.telviren.utils.ToastUtils
import kotlin.system.exitProcess

/**
 * Wrapper for runnables for the restart countdown.
 */
class FeatureFlagRestartRunnable(
    val fragment: FeatureFlagFormDialogFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> fragment.runOnUi(FeatureFlagRestartRunnable(fragment = fragment, kind = 4))
            1 -> fragment.runOnUi(FeatureFlagRestartRunnable(fragment = fragment, kind = 3))
            2 -> {
                val activity: Activity? = fragment.activity
                // If the fragment is detached, activity is null and finish is skipped, but the
                // process still exits.
                activity?.finish()
                exitProcess(status = 0)
            }
            3 -> {
                val rowValue = 1
                ToastUtils.showStyledToast(fragment.context, fragment.getString(R.string.form_feature_flags_restart_description, rowValue))
            }
            else -> {
                val rowValue = 2
                ToastUtils.showStyledToast(fragment.context, fragment.getString(R.string.form_feature_flags_restart_description, rowValue))
            }
        }
    }
}
