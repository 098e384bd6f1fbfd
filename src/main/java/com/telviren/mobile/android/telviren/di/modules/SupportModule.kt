/*
 * Empty class with no members; it provides nothing and holds no state.
 */
package com.telviren.mobile.android.telviren.di.modules

class SupportModule
