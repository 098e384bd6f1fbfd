/*
 * Dagger module with no state or functions of its own.
 */
package com.telviren.mobile.android.telviren.di.modules

import dagger.Module

@Module
class PermissionModule
