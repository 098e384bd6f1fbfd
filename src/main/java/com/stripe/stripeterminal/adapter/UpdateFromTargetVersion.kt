/*
 * Waits for the one value of the target-version check; single() throws if the flow completes empty
 * or emits more than once.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import kotlinx.coroutines.flow.single

internal suspend fun BbposAdapter.CheckForUpdateOperation.updateFromTargetVersion(
    hardwareReader: Reader
): ReaderSoftwareUpdate? {
    return checkTmsTargetVersion(hardwareReader).single()
}
