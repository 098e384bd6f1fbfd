/*
 * Switches the active profile to another user of the same account when it is invoked as a plain
 * function. A progress indicator on the fragment covers the token refresh for the target user's
 * id. It is hidden again on the UI thread when the call succeeds and when it fails.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError

internal class SwitchUserOptionAction(
    private val user: User,
    private val targetUser: User,
    private val fragment: MenuFragment
) : () -> Unit {

    override fun invoke() {
        // Choosing the profile that is already active does nothing: no progress is shown and no
        // request is sent.
        if (user.id != targetUser.id) {
            fragment.setProgressVisible(true)
            fragment.authenticationManager.refreshAccessToken(
                targetUser.id,
                object : AppCallback<User> {
                    override fun onSuccess(data: User?) {
                        fragment.activity?.runOnUiThread {
                            fragment.setProgressVisible(false)
                        }
                    }

                    override fun onError(error: AppError) {
                        fragment.activity?.runOnUiThread {
                            fragment.setProgressVisible(false)
                        }
                    }
                }
            )
        }
    }
}
