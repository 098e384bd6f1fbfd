package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiClient

/**
 * Adds no members of its own; it only passes the ApiClient to the ApiService constructor.
 */
class TerminalService(client: ApiClient) : ApiService(client)
