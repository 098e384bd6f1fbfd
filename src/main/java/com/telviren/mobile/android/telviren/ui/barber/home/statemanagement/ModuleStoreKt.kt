/*
 * Holds the single shared store, built from moduleReducer starting at a default ModuleState and
 * wrapped so access is synchronized.
 */
@file:JvmName("ModuleStoreKt")

package com.telviren.mobile.android.telviren.ui.barber.home.statemanagement

import org.reduxkotlin.SynchronizedStore
import org.reduxkotlin.createStore

internal val store = SynchronizedStore(
    createStore(reducer = moduleReducer, preloadedState = ModuleState())
)
