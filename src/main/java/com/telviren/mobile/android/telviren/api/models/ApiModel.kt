/*
 * Common Serializable base for the API model classes.
 */
package com.telviren.mobile.android.telviren.api.models

import java.io.Serializable

abstract class ApiModel : Serializable
