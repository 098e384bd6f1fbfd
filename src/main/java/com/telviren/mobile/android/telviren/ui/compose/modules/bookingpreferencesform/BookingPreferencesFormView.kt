/*
 * Builds the booking preferences screen in Compose. A navigation bar carries one text action that
 * asks the form listener to validate, and below it sits loadable content with three form groups:
 * payment options, appointments and availability. Each input is bound directly to a field of
 * BookingPreferencesFormViewState, and every subtitle is recomputed from that field's current
 * value on each recomposition. The mobile pay checkbox also reports its value to the listener as
 * Event objects through a LaunchedEffect, while every other field is only read back from
 * viewState.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.Form
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormElement
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormGroup
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.CheckBoxFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.DurationPickerFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.MultiLineFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.OptionsPickerFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.ToggleFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionFooter
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat

/**
 * The constructor casts the generic FormViewState to BookingPreferencesFormViewState before
 * passing it to FormView, so passing any other subtype throws ClassCastException at construction.
 */
class BookingPreferencesFormView(
    state: FormViewState,
    model: FormViewModel<BookingPreferencesFormViewState, BookingPreferencesFormView.Event, *, *>
) : FormView<BookingPreferencesFormViewState, BookingPreferencesFormView.Event>(state as BookingPreferencesFormViewState, model) {

    /**
     * Events are sent through listener.onEvent from render(). Mobile pay is the only selection
     * here that reports its changes this way. The other bindings are read from viewState.
     */
    sealed class Event {
        /**
         * Sent whenever the mobile pay field is true when the effect in Body runs, including the
         * first composition if the box starts checked, not only after a user tap.
         */
        object SelectedMobilePay : Event()
        /**
         * Likewise sent on the first composition when mobile pay starts unchecked, so the listener
         * receives one of the two events as soon as the group appears.
         */
        object DeselectedMobilePay : Event()
    }

    @Composable
    override fun Body() {
        // Both strings are resolved here in composable scope because the action is built from a
        // plain String and its click lambda is not composable.
        val title = stringResource(R.string.module_booking_preferences_form_navigation_title)
        val actionTitle = stringResource(R.string.module_booking_preferences_form_navigation_action)
        // The only navigation action calls formListener.validateFields(); this view does nothing
        // else when it is tapped.
        NavigationContent(
            title = title,
            actions = listOf(
                NavigationAction.Text(actionTitle) { formListener.validateFields() }
            )
        ) {
            // The whole form is placed inside LoadableContent, so what appears depends on
            // viewState.loadableState rather than on the individual fields.
            LoadableContent(viewState.loadableState) {
                Form {
                    // The payment group has both a header and a footer, and the footer shows the
                    // in-shop payment hint under both checkboxes.
                    FormGroup(
                        ListSectionHeader(
                            title = stringResource(R.string.module_booking_preferences_form_group_header_payment_options),
                            action = null,
                            onAction = null
                        ),
                        ListSectionFooter(
                            content = stringResource(R.string.module_booking_preferences_form_hint_payment_options_in_shop)
                        )
                    ) {
                        // Notify the listener whenever the mobile pay selection changes
                        LaunchedEffect(viewState.mobilePay.value.value) {
                            // The effect is keyed on the Boolean value, so it restarts only when
                            // the value flips; recompositions with an unchanged value send
                            // nothing. If the group leaves the composition and comes back, the
                            // effect runs again and re-sends the current state.
                            if (viewState.mobilePay.value.value) {
                                listener.onEvent(Event.SelectedMobilePay)
                            } else {
                                listener.onEvent(Event.DeselectedMobilePay)
                            }
                        }
                        // Toggling this checkbox writes to viewState.mobilePay, which changes the
                        // LaunchedEffect key above and triggers the matching event.
                        FormElement(
                            input = CheckBoxFormInput(
                                field = viewState.mobilePay,
                                title = stringResource(R.string.module_booking_preferences_form_title_payment_options_mobile_pay),
                                subtitle = stringResource(R.string.module_booking_preferences_form_subtitle_payment_options_mobile_pay)
                            )
                        )
                        // The in-shop checkbox is bound the same way but sends no event; its value
                        // is only available through viewState.inShop.
                        FormElement(
                            input = CheckBoxFormInput(
                                field = viewState.inShop,
                                title = stringResource(R.string.module_booking_preferences_form_title_payment_options_in_shop),
                                subtitle = stringResource(R.string.module_booking_preferences_form_subtitle_payment_options_in_shop)
                            )
                        )
                    }
                    FormGroup(
                        ListSectionHeader(
                            title = stringResource(R.string.module_booking_preferences_form_group_header_appointments),
                            action = null,
                            onAction = null
                        )
                    ) {
                        // The subtitle reads the toggle's current value, so switching it swaps
                        // between the enabled and disabled hint on the next recomposition.
                        FormElement(
                            input = ToggleFormInput(
                                field = viewState.autoConfirm,
                                title = stringResource(R.string.module_booking_preferences_form_title_auto_confirm),
                                subtitle = if (viewState.autoConfirm.value.value) {
                                    StringResource(R.string.module_booking_preferences_form_hint_auto_confirm_enabled)
                                } else {
                                    StringResource(R.string.module_booking_preferences_form_hint_auto_confirm_disabled)
                                }.getComposableString()
                            )
                        )
                        // Same pattern as auto-confirm: the hint text follows the current value of
                        // multipleServices.
                        FormElement(
                            input = ToggleFormInput(
                                field = viewState.multipleServices,
                                title = stringResource(R.string.module_booking_preferences_form_title_multiple_services),
                                subtitle = if (viewState.multipleServices.value.value) {
                                    StringResource(R.string.module_booking_preferences_form_hint_multiple_services_enabled)
                                } else {
                                    StringResource(R.string.module_booking_preferences_form_hint_multiple_services_disabled)
                                }.getComposableString()
                            )
                        )
                        // Bound to viewState.extraFlag, which is shown under the
                        // require-phone-number title and hints.
                        FormElement(
                            input = ToggleFormInput(
                                field = viewState.extraFlag,
                                title = stringResource(R.string.module_booking_preferences_form_title_require_phone_number),
                                subtitle = if (viewState.extraFlag.value.value) {
                                    StringResource(R.string.module_booking_preferences_form_hint_require_phone_number_enabled)
                                } else {
                                    StringResource(R.string.module_booking_preferences_form_hint_require_phone_number_disabled)
                                }.getComposableString()
                            )
                        )
                        // Unlike the toggles, this subtitle is passed to FormElement rather than
                        // to the input, and it is fixed, whatever the comment text is.
                        FormElement(
                            input = MultiLineFormInput(
                                field = viewState.autoComment,
                                title = stringResource(R.string.module_booking_preferences_form_title_auto_comment)
                            ),
                            subtitle = StringResource(R.string.module_booking_preferences_form_hint_auto_comment)
                                .getComposableString()
                        )
                    }
                    FormGroup(
                        ListSectionHeader(
                            title = stringResource(R.string.module_booking_preferences_form_group_header_availability),
                            action = null,
                            onAction = null
                        )
                    ) {
                        // availabilityIntervalOptions() is called twice, once for the values and
                        // once for the titles; the titles are mapped one-to-one from the options,
                        // so each title stays at the same index as its option.
                        FormElement(
                            input = OptionsPickerFormInput(
                                field = viewState.availabilityInterval,
                                title = stringResource(R.string.module_booking_preferences_form_title_availability_interval),
                                options = BookingPreferencesFormViewState.availabilityIntervalOptions(),
                                optionTitles = BookingPreferencesFormViewState.availabilityIntervalOptions()
                                    .map {
                                        // Each option title wraps the fully formatted duration in
                                        // a format string; for example, a 15-minute option is
                                        // formatted with Style.FULL and then inserted into the
                                        // option-title resource.
                                        StringResource(
                                            R.string.module_booking_preferences_form_option_title_availability_interval,
                                            DurationFormat.formatDuration(it, DurationFormat.Style.FULL)
                                        )
                                    }
                                    .map { it.getComposableString() }
                            ),
                            subtitle = when (viewState.availabilityInterval.value.value) {
                                // Each branch matches only when the field's value equals that
                                // exact Duration; a value not listed here, for example 90 minutes,
                                // falls through to the else branch.
                                Duration(10, Duration.Unit.MINUTE) -> StringResource(R.string.module_booking_preferences_form_hint_availability_interval_10)
                                Duration(15, Duration.Unit.MINUTE) -> StringResource(R.string.module_booking_preferences_form_hint_availability_interval_15)
                                Duration(20, Duration.Unit.MINUTE) -> StringResource(R.string.module_booking_preferences_form_hint_availability_interval_20)
                                Duration(30, Duration.Unit.MINUTE) -> StringResource(R.string.module_booking_preferences_form_hint_availability_interval_30)
                                Duration(45, Duration.Unit.MINUTE) -> StringResource(R.string.module_booking_preferences_form_hint_availability_interval_45)
                                Duration(60, Duration.Unit.MINUTE) -> StringResource(R.string.module_booking_preferences_form_hint_availability_interval_60)
                                else -> StringResource("")
                            }.getComposableString()
                        )
                        // A zero lastMinuteLimit is shown as the disabled hint. Any other value,
                        // such as two hours, is formatted with Style.FULL and inserted into the
                        // enabled hint.
                        FormElement(
                            input = DurationPickerFormInput(
                                field = viewState.lastMinuteLimit,
                                title = stringResource(R.string.module_booking_preferences_form_title_last_minute_limit)
                            ),
                            subtitle = if (viewState.lastMinuteLimit.value.value.isZero()) {
                                StringResource(R.string.module_booking_preferences_form_hint_last_minute_limit_disabled)
                            } else {
                                StringResource(
                                    R.string.module_booking_preferences_form_hint_last_minute_limit_enabled,
                                    DurationFormat.formatDuration(viewState.lastMinuteLimit.value.value, DurationFormat.Style.FULL)
                                )
                            }.getComposableString()
                        )
                        // Options and titles come from viewState as two separate lists and are
                        // paired by position, so both lists must keep the same order and length
                        // for each label to describe its option.
                        FormElement(
                            input = OptionsPickerFormInput(
                                field = viewState.futureLimit,
                                title = stringResource(R.string.module_booking_preferences_form_title_future_limit),
                                options = viewState.durationOptions,
                                optionTitles = viewState.durationLabels
                            ),
                            subtitle = StringResource(
                                R.string.module_booking_preferences_form_hint_future_limit,
                                DurationFormat.formatDuration(viewState.futureLimit.value.value, DurationFormat.Style.FULL)
                            ).getComposableString()
                        )
                        // Titles are built by formatting every month duration and then replacing
                        // index 0 with the disabled label, regardless of what that first duration
                        // is. With durations [0, 1 month, 3 months], the titles become [disabled,
                        // 1 month, 3 months]. If monthDurations is empty, set(0) throws
                        // IndexOutOfBoundsException.
                        FormElement(
                            input = OptionsPickerFormInput(
                                field = viewState.recurringLimit,
                                title = stringResource(R.string.module_booking_preferences_form_title_recurring_booking_limit),
                                options = viewState.monthDurations,
                                optionTitles = viewState
                                    .monthDurations
                                    .map { StringResource(DurationFormat.formatDuration(it, DurationFormat.Style.FULL)) }
                                    .toMutableList()
                                    .apply {
                                        set(
                                            index = 0,
                                            element = StringResource(
                                                R.string.module_booking_preferences_form_option_title_recurring_limit_disabled
                                            )
                                        )
                                    }
                                    .toList()
                                    .map { it.getComposableString() }
                            ),
                            subtitle = if (viewState.recurringLimit.value.value.isZero()) {
                                // The subtitle decides the disabled state by checking isZero on
                                // the selected value, not by the selected index, so the disabled
                                // hint appears only when the chosen duration is zero.
                                StringResource(R.string.module_booking_preferences_form_hint_recurring_limit_disabled)
                            } else {
                                // For a non-zero selection, such as 3 months, the subtitle shows
                                // the enabled hint with the duration formatted in Style.FULL.
                                StringResource(
                                    R.string.module_booking_preferences_form_hint_recurring_limit_enabled,
                                    DurationFormat.formatDuration(viewState.recurringLimit.value.value, DurationFormat.Style.FULL)
                                )
                            }.getComposableString()
                        )
                    }
                }
            }
        }
    }
}
