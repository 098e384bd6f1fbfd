/*
 * Finds a form state's fields by reflection, so subclasses only declare FormField properties.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module.form

import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.jvmErasure

abstract class FormViewState : ModuleViewState(ViewMode.UNKNOWN) {

    fun getFormFields(): List<FormField<Any?>> {
        return this::class.memberProperties
            .filter {
                // Exact class match: properties typed as a FormField subclass are skipped.
                it.returnType.jvmErasure == FormField::class
            }
            .mapNotNull {
                // Reads the property on this state; null values are dropped.
                it.call(this) as? FormField<Any?>
            }
            .toList()
    }
}
