/*
 * Turns a country or region into its localized display name through the fragment's context, for
 * use where a java.util.function.Function is expected. Kind 0 reads a country's name resource;
 * every other kind gets a region's name the same way.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.location.Country
import com.telviren.mobile.android.telviren.location.Region
import com.telviren.mobile.android.telviren.ui.forms.LocationInfoFormDialogFragment
import java.util.function.Function

// Maps a country (kind 0) or a region (other kinds) to its display name.
class LocationNameFunction(
    val fragment: LocationInfoFormDialogFragment,
    val kind: Int
) : Function<Any, String> {

    override fun apply(item: Any): String {
        when (kind) {
            0 -> {
                val country = item as Country
                // This throws when the fragment has no context, and a wrong item type fails the
                // cast.
                val context = fragment.context!!
                return context.getString(country.countryName)
            }
            1 -> return (item as Region).getName(fragment.context!!)
            else -> return (item as Region).getName(fragment.context!!)
        }
    }
}
