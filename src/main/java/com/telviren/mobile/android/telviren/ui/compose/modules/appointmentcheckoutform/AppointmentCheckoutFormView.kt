/*
 * Renders the appointment checkout screen as a Compose form inside a navigation frame. The frame
 * holds a client header, a payment option picker and, once a transaction exists, a payment
 * summary, with a bottom bar showing the total and a submit action. Every part reads observable
 * values from AppointmentCheckoutFormViewState, so changes to the loading state, selected option,
 * processing flag or transaction recompose the parts that read them. Picker changes and summary
 * header taps go back to the listener as Event values, while the bottom bar action calls
 * formListener.validateFields() directly.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.Form
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormElement
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormGroup
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.SingleSelectableFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.images.ProfilePictureImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.misc.BottomSummaryBar
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * Binds the checkout view state to the generic form view and emits this class's Event type to its
 * listener.
 */
class AppointmentCheckoutFormView : FormView<AppointmentCheckoutFormViewState, AppointmentCheckoutFormView.Event> {

    /**
     * User actions the view reports to the listener through onEvent.
     */
    sealed class Event {

        /**
         * Carries the option now held by the payment field; sent from the LaunchedEffect in the
         * payment group.
         */
        data class SelectedPaymentOption(
            val paymentOption: AppointmentCheckoutPaymentOption,
        ) : Event()

        /**
         * Sent only from the summary header, when MobilePay is selected and the state is not
         * processing.
         */
        object ClickedEditButton : Event()

        /**
         * Sent only from the summary header, when MobilePay is selected and the state is
         * processing.
         */
        object ClickedResetButton : Event()

    }

    /**
     * The listener must be the checkout view model specifically, not just any form listener.
     */
    constructor(
        viewState: AppointmentCheckoutFormViewState,
        listener: AppointmentCheckoutFormViewModel
    ) : super(viewState, listener)

    /**
     * Builds the whole screen on each recomposition from the current view state values.
     */
    @Composable
    override fun Body() {
        NavigationContent(
            title = stringResource(
                R.string.module_appointment_checkout_form_navigation_title,
            ),
            bottomBar = {
                val totalPrice: String = viewState.transactionState.value?.let { transaction ->
                    transaction.payment.run {
                        // Total charged is amount minus discount plus tip plus customer fixed fee,
                        // e.g. 500 − 50 + 20 + 5 gives 475. Without a transaction the bar title is
                        // an empty string.
                        PriceFormat.formatCurrency(
                            amount - discount + tip + customerFixedFee
                        )
                    }
                } ?: ""

                val selectedOption = viewState.paymentOptionField.value.value
                val showPlusTip = (selectedOption is AppointmentCheckoutPaymentOption.MobilePay && viewState.isProcessing.value)

                val subtitleResource = if (showPlusTip) {
                    // The "plus tip" subtitle appears only when MobilePay is selected and
                    // processing is on; every other case has no subtitle.
                    StringResource(R.string.module_appointment_checkout_form_summary_subtitle_plus_tip)
                } else {
                    null
                }

                val actionResource =
                    when (viewState.paymentOptionField.value.value as AppointmentCheckoutPaymentOption) {
                        is AppointmentCheckoutPaymentOption.MobilePay -> {
                            // With MobilePay selected, processing turns the action label into
                            // "next" and otherwise it reads "complete", so the same button moves
                            // the MobilePay flow a step at a time.
                            if (viewState.isProcessing.value) {
                                // Whatever the label says, the bar's onAction always calls
                                // validateFields, so the label changes nothing about what the tap
                                // does.
                                StringResource(R.string.module_appointment_checkout_form_summary_action_next)
                            } else {
                                StringResource(R.string.module_appointment_checkout_form_summary_action_complete)
                            }
                        }

                        is AppointmentCheckoutPaymentOption.InShop -> StringResource(R.string.module_appointment_checkout_form_summary_action_complete)
                    }

                BottomSummaryBar(
                    title = totalPrice,
                    subtitle = subtitleResource?.getComposableString(),
                    action = actionResource.getComposableString(),
                    enabled = true,
                    onAction = { formListener.validateFields() },
                )
            },
        ) {
            // The form is wrapped in LoadableContent and driven by the current loading state.
            LoadableContent(
                state = viewState.loadingState.value,
            ) {
                Form {
                    FormGroup {
                        Row(
                            modifier = Modifier
                                .padding(
                                    horizontal = ThemeComposition.spacing.m
                                ),
                            horizontalArrangement = Arrangement.spacedBy(
                                ThemeComposition.spacing.m
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The URL is null when the appointment has no client. The client name
                            // is passed alongside it as the image's name.
                            val imageUrl =
                                viewState.appointmentViewEntity.appointment.client?.profilePictureUrl
                            val imageAlt = viewState.appointmentViewEntity.getClientName()

                            val imageBackground = ThemeComposition.color.primary

                            ProfilePictureImage(
                                profilePictureUrl = imageUrl,
                                name = imageAlt,
                                size = 60f,
                                color = imageBackground,
                            )

                            TitleText(
                                text = viewState.appointmentViewEntity.getClientName(),
                                fontSize = ThemeComposition.sizing.text.l,
                            )
                        }
                    }

                    FormGroup(
                        header = ListSectionHeader(
                            title = stringResource(
                                R.string.module_appointment_checkout_form_group_header_payment
                            ),
                            action = null,
                            onAction = null,
                        ),
                        content = {
                            FormElement(
                                input = SingleSelectableFormInput(
                                    field = viewState.paymentOptionField,
                                    options = ArrayList(viewState.paymentOptions().map {
                                        // Each payment option from the state is wrapped in a
                                        // selectable option, and the mapped list is copied into an
                                        // ArrayList for the input.
                                        AppointmentCheckoutPaymentOptionFormInputSelectableOption(
                                            selectableValue = it,
                                        )
                                    })
                                ),
                            )

                            // Reports every change of the selected payment option to the listener.
                            LaunchedEffect(viewState.paymentOptionField.value.value) {
                                // A LaunchedEffect also runs on first composition, so the
                                // initially selected option is reported once as well. The effect
                                // restarts only when the selected value changes.
                                listener.onEvent(
                                    Event.SelectedPaymentOption(
                                        paymentOption = viewState.paymentOptionField.value.value as AppointmentCheckoutPaymentOption
                                    )
                                )
                            }
                        },
                    )

                    // The summary group exists only while the transaction state is non-null, and
                    // the receiver is passed as the payment to the summary component.
                    viewState.transactionState.value?.run {
                        FormGroup(
                            header = ListSectionHeader(
                                title = stringResource(R.string.module_appointment_checkout_form_group_header_summary),
                                action = if (viewState.isProcessing.value && viewState.isMobilePaySelected()) {
                                    // The header label follows the same conditions as onAction
                                    // below: processing with MobilePay gives reset, MobilePay
                                    // alone gives edit, and other options give no label. The two
                                    // conditions must stay in step or the label and the event
                                    // would disagree.
                                    stringResource(R.string.module_appointment_checkout_form_group_header_action_reset)
                                } else if (viewState.isMobilePaySelected()) {
                                    stringResource(R.string.module_appointment_checkout_form_group_header_action_edit)
                                } else {
                                    null
                                },
                                onAction = {
                                    if (viewState.isProcessing.value && viewState.isMobilePaySelected()) {
                                        // For other options onAction sends nothing, so a tap
                                        // without a label has no effect.
                                        listener.onEvent(Event.ClickedResetButton)
                                    } else if (viewState.isMobilePaySelected()) {
                                        listener.onEvent(Event.ClickedEditButton)
                                    }
                                },
                            ),
                            content = {
                                AppointmentCheckoutPaymentSummary(payment = this)
                            },
                        )
                    }
                }
            }
        }
    }

}
