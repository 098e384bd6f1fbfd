package com.stripe.core.device

/**
 * Provide information about the current rom version
 */
interface HasRomVersion {
    /**
     * Both are nullable; callers must handle either being absent.
     */
    val romType: String?
    val romVersion: String?
}
