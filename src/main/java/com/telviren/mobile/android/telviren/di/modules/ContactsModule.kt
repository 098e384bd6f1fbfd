/*
 * Module that holds the Android Context passed to its constructor.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context

class ContactsModule(val context: Context) {

}
