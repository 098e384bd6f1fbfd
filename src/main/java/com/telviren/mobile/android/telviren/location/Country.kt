/*
 * Defines the two supported countries, each with its two-letter code, a string resource for its
 * display name, and its regions as Region entries carrying a code plus name and abbreviation
 * resources. Only resource ids are stored, so turning a country or region into text needs a
 * Context. The companion turns a code or the device locale into a Country and returns null for
 * anything else, with DEFAULT as the stated fallback. Region codes are unique only within one
 * country: "CA" is Canada's country code and also a US region code, so a region lookup must be
 * paired with its country.
 */
package com.telviren.mobile.android.telviren.location

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.telviren.mobile.android.telviren.R

/**
 * countryCode is compared by exact, case-sensitive equality in fromCode, so "ca" does not match
 * CANADA. The regions array holds every region offered for that country, in the order declared.
 */
enum class Country(
    val countryCode: String,
    @StringRes val countryNameResId: Int,
    val regions: Array<Region>
) {
    /**
     * Thirteen regions, one for each province and territory code.
     */
    CANADA(
        countryCode = "CA",
        countryNameResId = R.string.country_name_CA,
        regions = arrayOf(
            Region("AB", R.string.region_name_CA_AB, R.string.region_abbreviation_CA_AB),
            Region("BC", R.string.region_name_CA_BC, R.string.region_abbreviation_CA_BC),
            Region("MB", R.string.region_name_CA_MB, R.string.region_abbreviation_CA_MB),
            Region("NB", R.string.region_name_CA_NB, R.string.region_abbreviation_CA_NB),
            Region("NL", R.string.region_name_CA_NL, R.string.region_abbreviation_CA_NL),
            Region("NT", R.string.region_name_CA_NT, R.string.region_abbreviation_CA_NT),
            Region("NS", R.string.region_name_CA_NS, R.string.region_abbreviation_CA_NS),
            Region("NU", R.string.region_name_CA_NU, R.string.region_abbreviation_CA_NU),
            Region("ON", R.string.region_name_CA_ON, R.string.region_abbreviation_CA_ON),
            Region("PE", R.string.region_name_CA_PE, R.string.region_abbreviation_CA_PE),
            Region("QC", R.string.region_name_CA_QC, R.string.region_abbreviation_CA_QC),
            Region("SK", R.string.region_name_CA_SK, R.string.region_abbreviation_CA_SK),
            Region("YT", R.string.region_name_CA_YT, R.string.region_abbreviation_CA_YT)
        )
    ),
    /**
     * Fifty-six regions: the fifty states plus DC and the territory codes AS, GU, MP, PR and VI.
     */
    UNITED_STATES(
        countryCode = "US",
        countryNameResId = R.string.country_name_US,
        regions = arrayOf(
            Region("AL", R.string.region_name_US_AL, R.string.region_abbreviation_US_AL),
            Region("AK", R.string.region_name_US_AK, R.string.region_abbreviation_US_AK),
            Region("AS", R.string.region_name_US_AS, R.string.region_abbreviation_US_AS),
            Region("AZ", R.string.region_name_US_AZ, R.string.region_abbreviation_US_AZ),
            Region("AR", R.string.region_name_US_AR, R.string.region_abbreviation_US_AR),
            Region("CA", R.string.region_name_US_CA, R.string.region_abbreviation_US_CA),
            Region("CO", R.string.region_name_US_CO, R.string.region_abbreviation_US_CO),
            Region("CT", R.string.region_name_US_CT, R.string.region_abbreviation_US_CT),
            Region("DE", R.string.region_name_US_DE, R.string.region_abbreviation_US_DE),
            Region("DC", R.string.region_name_US_DC, R.string.region_abbreviation_US_DC),
            Region("FL", R.string.region_name_US_FL, R.string.region_abbreviation_US_FL),
            Region("GA", R.string.region_name_US_GA, R.string.region_abbreviation_US_GA),
            Region("GU", R.string.region_name_US_GU, R.string.region_abbreviation_US_GU),
            Region("HI", R.string.region_name_US_HI, R.string.region_abbreviation_US_HI),
            Region("ID", R.string.region_name_US_ID, R.string.region_abbreviation_US_ID),
            Region("IL", R.string.region_name_US_IL, R.string.region_abbreviation_US_IL),
            Region("IN", R.string.region_name_US_IN, R.string.region_abbreviation_US_IN),
            Region("IA", R.string.region_name_US_IA, R.string.region_abbreviation_US_IA),
            Region("KS", R.string.region_name_US_KS, R.string.region_abbreviation_US_KS),
            Region("KY", R.string.region_name_US_KY, R.string.region_abbreviation_US_KY),
            Region("LA", R.string.region_name_US_LA, R.string.region_abbreviation_US_LA),
            Region("ME", R.string.region_name_US_ME, R.string.region_abbreviation_US_ME),
            Region("MD", R.string.region_name_US_MD, R.string.region_abbreviation_US_MD),
            Region("MA", R.string.region_name_US_MA, R.string.region_abbreviation_US_MA),
            Region("MI", R.string.region_name_US_MI, R.string.region_abbreviation_US_MI),
            Region("MN", R.string.region_name_US_MN, R.string.region_abbreviation_US_MN),
            Region("MS", R.string.region_name_US_MS, R.string.region_abbreviation_US_MS),
            Region("MO", R.string.region_name_US_MO, R.string.region_abbreviation_US_MO),
            Region("MT", R.string.region_name_US_MT, R.string.region_abbreviation_US_MT),
            Region("NE", R.string.region_name_US_NE, R.string.region_abbreviation_US_NE),
            Region("NV", R.string.region_name_US_NV, R.string.region_abbreviation_US_NV),
            Region("NH", R.string.region_name_US_NH, R.string.region_abbreviation_US_NH),
            Region("NJ", R.string.region_name_US_NJ, R.string.region_abbreviation_US_NJ),
            Region("NM", R.string.region_name_US_NM, R.string.region_abbreviation_US_NM),
            Region("NY", R.string.region_name_US_NY, R.string.region_abbreviation_US_NY),
            Region("NC", R.string.region_name_US_NC, R.string.region_abbreviation_US_NC),
            Region("ND", R.string.region_name_US_ND, R.string.region_abbreviation_US_ND),
            Region("MP", R.string.region_name_US_MP, R.string.region_abbreviation_US_MP),
            Region("OH", R.string.region_name_US_OH, R.string.region_abbreviation_US_OH),
            Region("OK", R.string.region_name_US_OK, R.string.region_abbreviation_US_OK),
            Region("OR", R.string.region_name_US_OR, R.string.region_abbreviation_US_OR),
            Region("PA", R.string.region_name_US_PA, R.string.region_abbreviation_US_PA),
            Region("PR", R.string.region_name_US_PR, R.string.region_abbreviation_US_PR),
            Region("RI", R.string.region_name_US_RI, R.string.region_abbreviation_US_RI),
            Region("SC", R.string.region_name_US_SC, R.string.region_abbreviation_US_SC),
            Region("SD", R.string.region_name_US_SD, R.string.region_abbreviation_US_SD),
            Region("TN", R.string.region_name_US_TN, R.string.region_abbreviation_US_TN),
            Region("TX", R.string.region_name_US_TX, R.string.region_abbreviation_US_TX),
            Region("UT", R.string.region_name_US_UT, R.string.region_abbreviation_US_UT),
            Region("VT", R.string.region_name_US_VT, R.string.region_abbreviation_US_VT),
            Region("VI", R.string.region_name_US_VI, R.string.region_abbreviation_US_VI),
            Region("VA", R.string.region_name_US_VA, R.string.region_abbreviation_US_VA),
            Region("WA", R.string.region_name_US_WA, R.string.region_abbreviation_US_WA),
            Region("WV", R.string.region_name_US_WV, R.string.region_abbreviation_US_WV),
            Region("WI", R.string.region_name_US_WI, R.string.region_abbreviation_US_WI),
            Region("WY", R.string.region_name_US_WY, R.string.region_abbreviation_US_WY)
        )
    );

    /**
     * The text comes from the given context's resources, so it follows that context's current
     * locale, and a caller holding a context with another configuration gets that configuration's
     * text.
     */
    fun getLocalizedName(context: Context): String = context.getString(countryNameResId)

    companion object {

        /**
         * The country used when neither an address nor the device names one.
         */
        @JvmField
        val DEFAULT = UNITED_STATES

        /**
         * The country whose code is given, or null for any other code.
         */
        @JvmStatic
        fun fromCode(countryCode: String?): Country? = values().find { it.countryCode == countryCode }

        // On Android N and later the first entry of the locale list, the user's top preference, is
        // used, and older versions use the single configured locale; only its country part is
        // checked. For example en_CA gives CANADA, fr_CA gives CANADA too, and fr_FR or a locale
        // with no country gives null, so the language part never matters.
        @JvmStatic
        fun fromLocale(context: Context): Country? =
            when ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0] else context.resources.configuration.locale).country) {
                "CA" -> CANADA
                "US" -> UNITED_STATES
                else -> null
            }
    }
}
