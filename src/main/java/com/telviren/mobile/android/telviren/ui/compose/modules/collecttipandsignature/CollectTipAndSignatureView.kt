/*
 * A Compose checkout screen where the customer picks a tip, either from preset options or by
 * typing a custom amount on a number pad, then signs and pays. The view keeps no state of its own;
 * it reads and casts values from holders in the shared view state. The number pad, tip options and
 * signature pad write straight into those holders. Each change reaches the listener as an Event,
 * through LaunchedEffects or click callbacks. The pay action unlocks only once a tip option exists
 * and a signature is shown, and submitState switches the body between content and loading.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.components.misc.BottomSummaryBar
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.payments.NumberPad
import com.telviren.mobile.android.telviren.ui.compose.components.payments.SignaturePad
import com.telviren.mobile.android.telviren.ui.compose.components.payments.TipOption
import com.telviren.mobile.android.telviren.ui.compose.components.payments.TipOptions
import com.telviren.mobile.android.telviren.ui.compose.components.text.HeroText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.modifiers.shake
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * The constructor casts the generic ModuleViewState to CollectTipAndSignatureViewState, so passing
 * any other state type throws ClassCastException as soon as the view is built.
 */
class CollectTipAndSignatureView(
    viewState: ModuleViewState,
    listener: ModuleView.Listener<CollectTipAndSignatureView.Event>,
) : ModuleView<CollectTipAndSignatureViewState, CollectTipAndSignatureView.Event>(viewState as CollectTipAndSignatureViewState, listener) {

    @Composable
    override fun Body() {
        // The pay button's enabled flag needs a non-null tipOption and a true isSignatureShown.
        // The Boolean cast throws if that holder is null rather than treating null as false.
        NavigationContent(
            title = stringResource(R.string.module_collect_tip_and_signature_navigation_title),
            subtitle = stringResource(R.string.module_collect_tip_and_signature_navigation_subtitle),
            actions = run {
                // The reset action appears only in custom-tip mode. In every other mode the
                // navigation bar gets an empty action list.
                if (viewState.tipOption.value == TipOption.CUSTOM) {
                    listOf(
                        NavigationAction.Text(
                            text = stringResource(R.string.module_collect_tip_and_signature_navigation_action_reset),
                            onClick = { listener.onEvent(Event.ClickedResetButton) }
                        )
                    )
                } else {
                    listOf()
                }
            },
            bottomBar = {
                BottomSummaryBar(
                    title = run {
                        // The total shown in the summary bar is amount - discount + tip +
                        // customerFixedFee. For example, amount 20.0, discount 2.0, tip 3.0 and
                        // fee 0.5 give 21.5, which formatCurrency then formats. The subtitle
                        // repeats the fee on its own.
                        val paymentEntity = viewState.paymentEntity.value as PaymentViewEntity
                        val payment = paymentEntity.payment

                        PriceFormat.formatCurrency(
                            payment.amount - payment.discount + payment.tip + payment.customerFixedFee
                        )
                    },
                    subtitle = stringResource(
                        R.string.module_collect_tip_and_signature_summary_subtitle,
                        PriceFormat.formatCurrency((viewState.paymentEntity.value as PaymentViewEntity).payment.customerFixedFee)
                    ),
                    action = stringResource(R.string.module_collect_tip_and_signature_summary_action),
                    enabled = viewState.tipOption.value != null && viewState.isSignatureShown.value as Boolean,
                    onAction = { listener.onEvent(Event.ClickedPayButton) }
                )
            }
        ) {
            // Everything below is wrapped in LoadableContent, so submitState decides whether the
            // tip and signature controls or a loading view are shown while a payment is submitted.
            LoadableContent(
                state = viewState.submitState.value as LoadableState,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // isCustomTipSelected drives the shake modifier. The same holder goes to
                        // NumberPad as invalidAmountTrigger, so the pad can shake this amount row.
                        Row(
                            modifier = Modifier
                                .padding(vertical = ThemeComposition.spacing.s)
                                .fillMaxWidth()
                                .shake(viewState.isCustomTipSelected.value as Boolean),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // In custom mode two texts sit side by side: the confirmed formatted
                            // tip, then the pending keypad input in the primary text color.
                            if (viewState.tipOption.value == TipOption.CUSTOM) {
                                HeroText(
                                    text = viewState.formattedTip.value as String,
                                )
                                HeroText(
                                    text = viewState.customTipInput.value as String,
                                    color = ThemeComposition.color.text.primary
                                )
                            } else {
                                // The let block only tests whether tipOption is set. The shown
                                // amount always comes from tipAmount, and with no option selected
                                // the placeholder "$--" is shown instead.
                                HeroText(
                                    text = (viewState.tipOption.value as? TipOption)?.let {
                                        PriceFormat.formatCurrency(viewState.tipAmount.value as Double)
                                    } ?: "$--"
                                )
                            }
                        }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // This box and the signature column below both have weight 1f, so they
                            // share the remaining height equally.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                if (viewState.tipOption.value == TipOption.CUSTOM) {
                                    // NumberPad takes the state holders themselves, not their
                                    // values, and updates the amount and both display texts
                                    // directly.
                                    NumberPad(
                                        amount = viewState.customTipAmount,
                                        confirmedDisplayText = viewState.formattedTip,
                                        pendingDisplayText = viewState.customTipInput,
                                        invalidAmountTrigger = viewState.isCustomTipSelected
                                    )
                                    // The effect is keyed on the custom amount, so it runs when
                                    // custom mode is first composed and again on every amount
                                    // change. Each run sends the current value. The non-null
                                    // Double cast throws if the amount is null.
                                    LaunchedEffect(viewState.customTipAmount.value) {
                                        listener.onEvent(
                                            Event.UpdatedCustomTipAmount(viewState.customTipAmount.value as Double)
                                        )
                                    }
                                } else {
                                    TipOptions(selectedTipOption = viewState.tipOption)
                                    // The effect is keyed on the selected option, so it fires on
                                    // entering this branch, including when switching back from
                                    // custom mode, and on every new selection. It sends the value
                                    // even when it is null.
                                    LaunchedEffect(viewState.tipOption.value) {
                                        listener.onEvent(
                                            Event.SelectedTipOption(viewState.tipOption.value as TipOption?)
                                        )
                                    }
                                }
                            }
                            // This column spaces the signature box and the clear button by the
                            // large theme spacing and centers them horizontally.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxSize()
                                    .padding(vertical = ThemeComposition.spacing.s),
                                verticalArrangement = Arrangement.spacedBy(
                                    ThemeComposition.spacing.l
                                ),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // Inside this box the pad fills the whole area, and the sign-here
                                // prompt is centered over it.
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // SignaturePad reports whether it holds a signature by writing
                                    // to isSignatureShown. That holder also hides the prompt and
                                    // helps enable the pay button.
                                    SignaturePad(
                                        modifier = Modifier.fillMaxSize(),
                                        containsSignature = viewState.isSignatureShown
                                    )

                                    // The prompt shows only while no signature is present and
                                    // disappears as soon as the pad reports one.
                                    if (!(viewState.isSignatureShown.value as Boolean)) {
                                        TitleText(
                                            text = stringResource(R.string.module_collect_tip_and_signature_sign_here),
                                            fontSize = ThemeComposition.sizing.text.s
                                        )
                                    }
                                }
                                // Clearing only sends an event. This view does not reset
                                // isSignatureShown or the pad itself.
                                LinkButton(
                                    text = stringResource(R.string.module_collect_tip_and_signature_button_clear_signature),
                                    size = ThemeComposition.sizing.buttons.m,
                                    onClick = { listener.onEvent(Event.ClickedClearSignatureButton) }
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The events the listener receives from this screen. Objects mark plain clicks, and data
     * classes carry the selected or typed value.
     */
    sealed class Event {
        object ClickedResetButton : Event()
        object ClickedPayButton : Event()
        object ClickedClearSignatureButton : Event()
        /**
         * tipOption is nullable because the screen can report a state where no preset has been
         * chosen yet.
         */
        data class SelectedTipOption(val tipOption: TipOption?) : Event()
        /**
         * amount carries the custom tip as a Double, read from customTipAmount whenever that value
         * changes.
         */
        data class UpdatedCustomTipAmount(val amount: Double) : Event()
    }
}
