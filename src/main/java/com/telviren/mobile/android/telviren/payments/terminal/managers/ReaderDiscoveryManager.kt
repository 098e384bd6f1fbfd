/*
 * Declares ReaderDiscoveryManager, a class with no members or constructor parameters.
 */
package com.telviren.mobile.android.telviren.payments.terminal.managers

class ReaderDiscoveryManager
