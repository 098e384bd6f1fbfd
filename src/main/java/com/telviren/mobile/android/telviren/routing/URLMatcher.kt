package com.telviren.mobile.android.telviren.routing

class URLMatcher {

    val routes = arrayListOf<Route>()

    companion object {
        // Trims the path and removes a single leading and a single trailing slash.
        fun normalizePath(path: String): String {
            // Only one slash is dropped per side: " //a/ " becomes "/a", and "/" becomes "", which
            // splits into one empty segment.
            path.trim().let {
                val withoutPrefix = if (it.startsWith("/")) it.drop(1) else it
                return if (withoutPrefix.endsWith("/")) withoutPrefix.dropLast(1) else withoutPrefix
            }
        }
    }

    data class MatchedRoute(val route: Route, val params: Map<String, String>)
}
