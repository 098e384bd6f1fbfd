/*
 * Dialog form with one switch row per FeatureFlag plus a reset row, which saves the switch states
 * as flag preferences. updateEmptyState injects dependencies and builds the section, keying each
 * row by its flag's ordinal. clearForm reads those rows back by the same ordinal and writes each
 * flag's boolean while debug configuration is enabled. It then starts a three-step restart
 * countdown of delayed runnables.
 */
package com.telviren.mobile.android.telviren.featureflags

import android.os.Handler
import app.featureflags.ui.ConfirmationListener
import app.featureflags.ui.FeatureFlagRestartRunnable
import app.featureflags.ui.ResetFlagsRowListener
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextButtonRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.utils.ToastUtils
import javax.inject.Inject

class FeatureFlagFormDialogFragment : FormDialogFragment() {

    /**
     * Filled by App.appComponent.inject in updateEmptyState; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var featureFlagPreferences: FeatureFlagPreferences<FeatureFlag>

    override fun clearForm() {
        // Store each switch's value as the flag's preference while debug configuration is enabled.
        FeatureFlag.values().forEach { featureFlag ->
            val state = rowsById[featureFlag.ordinal] as Boolean
            // The debug check runs for each flag, so when debug configuration is disabled nothing
            // is written, yet the countdown still starts.
            if (featureFlagPreferences.debugConfiguration.enabled) {
                val editor = featureFlagPreferences.sharedPreferences.edit()
                editor.putBoolean(featureFlag.keyName, state)
                // commit writes synchronously, so each value is stored before the restart
                // runnables fire.
                editor.commit()
            }
        }
        showRestartCountdown()
    }

    override fun getTitle(): String {
        return getString(R.string.form_feature_flags_title)
    }

    fun showRestartCountdown() {
        // The description is formatted with 3, matching the three runnables scheduled below.
        ToastUtils.showStyledToast(context, getString(R.string.form_feature_flags_restart_description, 3))
        // Each Handler uses the calling thread's looper; the runnables get indexes 0, 1 and 2 and
        // fire 1000, 2000 and 3000 ms after this call.
        Handler().postDelayed(FeatureFlagRestartRunnable(this, 0), 1e3.toLong())
        Handler().postDelayed(FeatureFlagRestartRunnable(this, 1), 2e3.toLong())
        Handler().postDelayed(FeatureFlagRestartRunnable(this, 2), 3e3.toLong())
    }

    override fun updateEmptyState() {
        // Injection happens here, so clearForm relies on this method having run first.
        App.appComponent.inject(this)
        with(
            Section.Builder().apply {
                // Row ids are flag ordinals, the same keys clearForm looks up in rowsById.
                FeatureFlag.values().forEach { featureFlag ->
                    addRow(
                        SwitchRow(
                            featureFlag.ordinal,
                            ConfirmationListener(0, featureFlag, this@FeatureFlagFormDialogFragment)
                        )
                    )
                }
                addRow(TextButtonRow(ResetFlagsRowListener(this@FeatureFlagFormDialogFragment)))
            }.section
        ) { addSection(this) }
    }

}
