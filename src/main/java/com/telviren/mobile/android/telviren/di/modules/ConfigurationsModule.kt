/*
 * Empty module passed to the configuration factories as a receiver only.
 */
package com.telviren.mobile.android.telviren.di.modules

class ConfigurationsModule {

}
