/*
 * Empty module class that carries no state or behaviour of its own.
 */
package com.telviren.mobile.android.telviren.di.modules

class AppModule {

}
