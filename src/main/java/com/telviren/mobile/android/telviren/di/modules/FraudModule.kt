/*
 * Dagger module that holds the context the device manager factory reads.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import dagger.Module

@Module
class FraudModule(val context: Context)
