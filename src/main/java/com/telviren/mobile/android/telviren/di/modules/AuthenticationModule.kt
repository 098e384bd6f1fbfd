/*
 * Empty module passed to the authentication factories, which read none of it.
 */
package com.telviren.mobile.android.telviren.di.modules

class AuthenticationModule {


}
