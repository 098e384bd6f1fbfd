/*
 * Renders one payment option as a selectable form row: a checkbox bound to the caller's selection
 * state, an icon, a title and a subtitle. Each of the three visual parts picks its content by
 * matching on the wrapped AppointmentCheckoutPaymentOption, so the MobilePay case draws its icon
 * and subtitle from the attached payment method when there is one.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInputSelectableOption
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.selectable.CheckBox
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * Wraps a payment option so the form's selectable-option input can list it; as a data class, two
 * wrappers are equal when their options are equal.
 */
data class AppointmentCheckoutPaymentOptionFormInputSelectableOption(
    val selectableValue: AppointmentCheckoutPaymentOption,
) : FormInputSelectableOption<AppointmentCheckoutPaymentOption> {

    //region Composables
    @Composable
    fun View(isSelected: MutableState<Boolean>) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.s),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Receives the MutableState itself rather than its value, so it shares the caller's
            // selection state.
            CheckBox(
                isChecked = isSelected
            )
            // The when expressions here cover both subtypes with no else branch, so adding an
            // option subtype fails to compile until each one is extended.
            IconImage(
                icon = when (selectableValue) {
                    is AppointmentCheckoutPaymentOption.InShop -> IconResource(R.drawable.icon_color_payment_method_cash, true)
                    is AppointmentCheckoutPaymentOption.MobilePay -> {
                        // Without a payment method, a generic card icon is shown in place of the
                        // method's own icon.
                        selectableValue.paymentMethod?.getIcon() ?: IconResource(R.drawable.icon_color_card_active, true)
                    }
                }
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleText(
                    text = when (selectableValue) {
                        is AppointmentCheckoutPaymentOption.InShop -> StringResource(R.string.module_appointment_checkout_form_payment_option_title_in_shop)
                        is AppointmentCheckoutPaymentOption.MobilePay -> StringResource(R.string.module_appointment_checkout_form_payment_option_title_mobile_pay)
                    }.getComposableString()
                )
                SubtitleText(
                    text = when (selectableValue) {
                        is AppointmentCheckoutPaymentOption.InShop -> StringResource(R.string.module_appointment_checkout_form_payment_option_subtitle_in_shop)
                        is AppointmentCheckoutPaymentOption.MobilePay -> {
                            when {
                                // The non-null check lets paymentMethod be smart-cast, since it is
                                // a val of a class in this module; a MobilePay without a method
                                // gets an empty subtitle.
                                selectableValue.paymentMethod != null -> StringResource(selectableValue.paymentMethod.getDescription())
                                else -> StringResource("")
                            }
                        }
                    }.getComposableString()
                )
            }
        }
    }
    //endregion
}
