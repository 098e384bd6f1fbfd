package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import dagger.Module

/**
 * Supplies the Context that the S3 image manager and its credentials provider are built with.
 */
@Module
class ImagesModule(val context: Context)
