/*
 * A base ViewModel whose load state is set to LOADING at construction; subclasses move it on, as
 * updateFees does.
 */
package com.telviren.mobile.android.telviren.ui.payments.createdeposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telviren.mobile.android.telviren.utils.Loadable.State

open class LoadableViewModel : ViewModel() {
    val state = MutableLiveData<State>()

    init {
        state.value = State.LOADING
    }
}
