package app.featureflags.ui

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Hours
import com.telviren.mobile.android.telviren.api.models.LoyaltyProgram
import com.telviren.mobile.android.telviren.api.models.ReferralProgram
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.featureflags.FeatureFlag
import com.telviren.mobile.android.telviren.featureflags.FeatureFlagFormDialogFragment
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation

/**
 * Shared listener; [kind] picks the work. Kind 0 sets up the switch row of the feature flag in
 * [first], kind 10 runs the action listener in [second] once the user confirms, and kinds 20 to 22
 * copy what was saved onto the signed-in barber (the response body in [first] is not read for 20
 * and 21).
 */
class ConfirmationListener(val kind: Int, val first: Any?, val second: Any?) :
    Row.OnSetupRowListener<Any?>,
    Confirmation.ConfirmListener,
    ApiAuthenticationProvider.UpdateAuthenticatedUserCallback {

    // The switch shows the flag's title and description and starts at its current state.
    override fun onSetupRow(row: Row<*>) {
        val featureFlag = first as FeatureFlag
        row.setTitle(featureFlag.title)
        row.setSubtitle(featureFlag.description)
        row.value = (second as FeatureFlagFormDialogFragment).featureFlagPreferences.isEnabled(featureFlag)
    }

    override fun onConfirm() {
        (second as Alert.ActionListener?)?.onAction()
    }

    override fun onUserUpdated(user: User) {
        when (kind) {
            20 -> (user as Barber).referralProgram = second as ReferralProgram
            21 -> (user as Barber).loyaltyProgram = second as LoyaltyProgram
            else -> (user as Barber).apply {
                address = first as Address
                hours = second as Hours
            }
        }
    }
}
