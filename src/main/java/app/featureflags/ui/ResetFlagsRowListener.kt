/*
 * Serves as both the setup hook and the click listener for the reset row. Setup titles the row and
 * attaches a new listener, and a click wipes every stored flag, then starts the restart countdown.
 */
package app.featureflags.ui

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.featureflags.FeatureFlagFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextButtonRow

/**
 * Implementation of the row to reset all feature flags.
 */
class ResetFlagsRowListener(
    val fragment: FeatureFlagFormDialogFragment,
) : Row.OnSetupRowListener<Any?>, TextButtonRow.TextButtonRowView.Listener {

    override fun onSetupRow(row: Row<*>) {
        row.setTitle(fragment.getString(R.string.form_feature_flags_title_reset_flags))
        (row as TextButtonRow).listener = ResetFlagsRowListener(fragment)
    }

    override fun onClick() {
        // commit writes synchronously, unlike apply, so the flags are cleared before the countdown
        // starts.
        fragment.featureFlagPreferences.sharedPreferences.edit().clear().commit()
        fragment.showRestartCountdown()
    }
}
