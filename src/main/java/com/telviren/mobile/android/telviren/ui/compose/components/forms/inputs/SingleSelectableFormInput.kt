/*
 * Renders a form field's options as a single-choice list. Each option gets its own Boolean
 * selection state, set to whether the field's current value equals that option's selectableValue.
 * When the field's value changes, an effect resyncs every flag. An option becomes the field's
 * value either when its row is tapped or when its own view flips its flag to true. Rows are
 * separated by dividers, with none after the last.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.HorizontalDivider
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInputSelectableOption
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform.AppointmentCheckoutPaymentOptionFormInputSelectableOption

/**
 * Every entry in options is cast to AppointmentCheckoutPaymentOptionFormInputSelectableOption
 * during rendering, so any other option type throws a ClassCastException.
 */
data class SingleSelectableFormInput<Value>(override val field: FormField<Value>, val options: ArrayList<FormInputSelectableOption<Value>>) :
    FormInput<Value> {

    @Composable
    override fun View() {
        // One selection state per option, seeded from the field's current value
        val selectableOptionSelectedList =
            remember {
                // The flags are built once per composition, in option order, so flag i always
                // belongs to options[i]. For example, if the field holds the second option's value
                // among three, the flags start as [false, true, false].
                mutableListOf<MutableState<Boolean>>().also { selectableOptionSelectedList ->
                    options.forEach { option ->
                        selectableOptionSelectedList.add(
                            mutableStateOf(
                                field.value.value ==
                                    (
                                        option
                                            as
                                            AppointmentCheckoutPaymentOptionFormInputSelectableOption
                                    ).selectableValue,
                            ),
                        )
                    }
                }
            }
        val interactionSource = remember { MutableInteractionSource() }

        // This reruns whenever the field's value changes, including changes made elsewhere, and
        // recomputes every flag by the same equality test used for seeding.
        LaunchedEffect(field.value.value) {
            selectableOptionSelectedList.forEachIndexed { index, isSelected ->
                isSelected.value =
                    field.value.value ==
                    (
                        options[index]
                            as AppointmentCheckoutPaymentOptionFormInputSelectableOption
                    ).selectableValue
            }
        }

        options.forEachIndexed { index, option ->
            Box(
                modifier =
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            field.value.value =
                                (
                                    option
                                        as
                                        AppointmentCheckoutPaymentOptionFormInputSelectableOption
                                ).selectableValue as Value
                        },
                    ),
            ) {
                val paymentOption =
                    option as AppointmentCheckoutPaymentOptionFormInputSelectableOption
                // The option view receives its own selection state, so it can render as selected
                // and may change the flag itself.
                paymentOption.View(selectableOptionSelectedList[index])

                // If the option's view sets its flag to true, this effect pushes that option's
                // value into the field, and the field-keyed effect then clears the other flags.
                LaunchedEffect(selectableOptionSelectedList[index].value) {
                    if (selectableOptionSelectedList[index].value) {
                        field.value.value = paymentOption.selectableValue as Value
                    }
                }
            }
            // A divider is drawn only between rows, so n options produce n − 1 dividers.
            if (index < options.size - 1) {
                HorizontalDivider(color = ThemeComposition.color.divider.primary)
            }
        }
    }
}
