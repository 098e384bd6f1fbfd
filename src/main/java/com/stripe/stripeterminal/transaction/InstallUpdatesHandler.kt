/*
 * On entering its state, passes the current update summary to the installer, doing nothing when
 * the data or the summary is null.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.readerupdate.UpdateInstaller

class InstallUpdatesHandler(private val updateInstaller: UpdateInstaller) : TransactionStateHandler() {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        current?.updateSummary?.let { updateSummary ->
            updateInstaller.install(updateSummary)
        }
    }
}
