/*
 * Holds the state that the forgot-password view and view model share: the loading state and the
 * email field.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform

import androidx.compose.runtime.mutableStateOf

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class ForgotPasswordFormViewState : FormViewState() {

    /**
     * Starts as Loaded(false), the same value that is restored after a failed request.
     */
    val loadableState = mutableStateOf<LoadableState>(LoadableState.Loaded(false))

    val email = FormField("").apply {
        // The only rule added here rejects an empty email.
        addValidation({ it.isNotEmpty() }, StringResource(R.string.error_required_email))
    }
}
