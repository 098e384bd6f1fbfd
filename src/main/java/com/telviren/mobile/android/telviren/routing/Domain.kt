/*
 * Maps a URL host, compared case-insensitively, to one of six known domains, each of which has a
 * development and a production variant.
 */
package com.telviren.mobile.android.telviren.routing

enum class Domain {
    DEVELOPMENT_BOOK, BOOK, DEVELOPMENT_APP, APP, DEVELOPMENT_APP_LINK, APP_LINK;

    companion object {

        fun fromHost(host: String?): Domain? {
            // A null host or any host not listed here yields null, and Router then has nothing to
            // route.
            return when (host?.lowercase()) {
                "development.book.company.example" -> DEVELOPMENT_BOOK
                "book.company.example" -> BOOK
                "development.app.company.example" -> DEVELOPMENT_APP
                "app.company.example" -> APP
                "development.app-link.company.example" -> DEVELOPMENT_APP_LINK
                "app-link.company.example" -> APP_LINK
                else -> null
            }
        }
    }
}
