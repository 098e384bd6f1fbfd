/*
 * Enumerates the app's feature flags, each with the preference key it is stored under, plus a
 * title and a description for display.
 */
package com.telviren.mobile.android.telviren.featureflags

import com.telviren.mobile.android.telviren.preferences.Preferences

/**
 * keyName satisfies Preferences.Key, so each constant serves directly as a preference key; the
 * dialog also uses each constant's ordinal as its switch row id, so reordering constants changes
 * those ids.
 */
enum class FeatureFlag(override val keyName: String, val title: String, val description: String) : Preferences.Key {

    SWITCH_PROFILE(
        "switchProfile",
        "Switch Profile",
        "Enables the ability for users with more than one profile to switch between them."
    ),
    HIDE_REVIEW_COUNT_ON_SEARCH_RESULTS(
        "hideReviewCountOnSearchResults",
        "Hide Review Count on Search Results",
        "Hides the review count from the rating pill on search results."
    ),
    HIDE_REVIEW_COUNT_SEARCH_SORT_OPTION(
        "hideReviewCountSearchSortOption",
        "Hide Review Count Search Sort Option",
        "Hides the review count search sort option."
    ),
    V1_API_REQUEST_SIGNATURE(
        "v1APIRequestSignature",
        "v1 API Request Signature",
        "Adds a signature header using our v1 signature algorithm."
    );

}
