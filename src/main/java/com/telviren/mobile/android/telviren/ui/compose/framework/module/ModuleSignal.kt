/*
 * Empty marker type; declares no members for implementers to provide.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module

interface ModuleSignal
