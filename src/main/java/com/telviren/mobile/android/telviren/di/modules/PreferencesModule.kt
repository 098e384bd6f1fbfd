/*
 * Dagger module holding the context the preference factories open files with.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import dagger.Module

@Module
class PreferencesModule(val context: Context)
