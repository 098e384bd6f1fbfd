/*
 * A base for a value tied to a Bundle. Its NotNull variant exposes configuration as the
 * CREATE_TRANSACTION price-entry configuration, cast to the requested type.
 */
package com.telviren.mobile.android.telviren.utils.delegates

import android.os.Bundle
import com.telviren.mobile.android.telviren.ui.compose.pages.priceentry.PriceEntryViewConfiguration

abstract class InstanceStateDelegate<T>(
    protected val bundle: Bundle,
) {

    protected var value: T? = null

    class NotNull<T>(savable: Bundle) :
        InstanceStateDelegate<T>(savable) {

        @Suppress("UNCHECKED_CAST")
        val configuration: T = PriceEntryViewConfiguration.CREATE_TRANSACTION as T
    }
}
