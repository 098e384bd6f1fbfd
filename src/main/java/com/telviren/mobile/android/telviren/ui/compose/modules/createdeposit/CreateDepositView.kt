/*
 * Renders the create-deposit screen from a CreateDepositViewState and turns each tap it handles
 * into a CreateDepositView.Event sent to the module listener. Body picks one of three modes from
 * the state's two toggle flags. With neither flag set, it shows the current amount, the standard
 * and instant option tiles, the fee and transfer details and a submit button. With isInstantToggle
 * or isStandardToggle set, it shows an editable amount row, a Use max button and a NumberPad bound
 * to one of the state's input amounts. The view never sets those flags itself, so entering or
 * leaving edit mode depends on how the listener updates the state after an event.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.ui.compose.components.button.GhostButton
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.payments.NumberPad
import com.telviren.mobile.android.telviren.ui.compose.components.selectable.SelectableOptionTile
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.views.InformationDetailView
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.modifiers.shake
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * The generic ModuleViewState is cast to CreateDepositViewState before the superclass receives it,
 * so constructing this view with any other state type throws a ClassCastException before Body ever
 * runs.
 */
class CreateDepositView(
    state: ModuleViewState,
    listener: ModuleView.Listener<CreateDepositView.Event>
) : ModuleView<CreateDepositViewState, CreateDepositView.Event>(state as CreateDepositViewState, listener) {
    /**
     * Events carry only what the view knows at tap time. The edit, cancel, use-max and submit taps
     * carry nothing, the two update events carry the amount read from a number pad's input holder,
     * and ClickedDepositType carries the fixed type of the tapped tile.
     */
    sealed class Event {
        /**
         * Sent by the bottom submit button, which is enabled only while canSubmit() is true.
         */
        object ClickedDepositButton : Event()
        /**
         * The two edit events come from tapping the amount row outside edit mode. Under the
         * INSTANT type the row sends ClickedEditInstantAmount, and under the STANDARD type it
         * sends ClickedEditStandardAmount, each only while canSubmit() is true.
         */
        object ClickedEditInstantAmount : Event()
        object ClickedEditStandardAmount : Event()
        /**
         * Sent only through the navigation rewind action, which Body supplies only while one of
         * the two toggles is on.
         */
        object ClickedCancelEditButton : Event()
        /**
         * Sent by the update button shown while isStandardToggle() is on, carrying
         * instantInputAmount.value as it stands at the moment of the tap.
         */
        data class ClickedUpdateInstantAmount(
            val instantAmount: Double
        ) : Event()

        /**
         * Sent by the update button shown while isInstantToggle() is on, carrying
         * standardInputAmount.value as it stands at the moment of the tap.
         */
        data class ClickedUpdateStandardAmount(
            val standardAmount: Double
        ) : Event()

        /**
         * Sent by the Use max button, which appears in either edit mode. The event carries no
         * amount or type, so which input it applies to has to be told from the state.
         */
        object ClickedUseMaxButton : Event()
        /**
         * Sent by either option tile with that tile's own type. It is sent even when the tile is
         * already selected, because neither onClick checks selected.
         */
        data class ClickedDepositType(
            val depositType: Deposit.Type
        ) : Event()
    }

    /**
     * Builds the whole screen from the current view state. Every branch below is chosen by calling
     * state methods again, so each recomposition re-evaluates the toggles, the deposit type and
     * the validity checks.
     */
    @Composable
    override fun Body() {
        // Reads viewState once into a local, so every branch and click lambda below works with the
        // same state object.
        val state = viewState
        NavigationContent(
            title = stringResource(R.string.module_create_deposit_navigation_title),
            onRewind = when {
                // In edit mode the rewind action is a lambda that sends ClickedCancelEditButton.
                // Outside edit mode null is passed, so NavigationContent gets no rewind handler
                // and this view cannot send that event.
                state.isInstantToggle() || state.isStandardToggle() -> {
                    { listener.onEvent(Event.ClickedCancelEditButton) }
                }
                else -> null
            }
        ) {
            // Everything below is passed as LoadableContent's content together with the current
            // loadState value; how loading or failure is shown is left to that component.
            LoadableContent(state = state.loadState.value) {
                // The screen column has two children of weight 1f each, the amount section and the
                // bottom panel, so each gets half of the height whichever mode is shown.
                Column(
                    modifier = Modifier.fillMaxSize().padding(horizontal = ThemeComposition.spacing.l),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Amount input
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The amount section has three weight-1f children: this spacer, the Use
                        // max box and the bottom spacer. They split the height left after the
                        // amount row and subtitle equally, for example 100 px each out of 300 px.
                        // Because the Use max box keeps its share when empty, the amount row does
                        // not move when the button appears or disappears.
                        Spacer(modifier = Modifier.weight(1f))
                        // The amount row is chosen first by the selected deposit type and then by
                        // a toggle. A type that is neither STANDARD nor INSTANT gets no amount
                        // row, only the subtitle below.
                        if (state.getDepositType() == Deposit.Type.STANDARD) {
                            // Under the STANDARD type, edit mode is entered through
                            // isInstantToggle. This row then shows instantAmountText and
                            // instantNote, the same holders passed to the first NumberPad below as
                            // confirmedDisplayText and pendingDisplayText.
                            if (state.isInstantToggle()) {
                                // instantEnabled drives the shake on this row and is also handed
                                // to the first NumberPad as invalidAmountTrigger, so the shake
                                // follows that trigger's value.
                                Row(
                                    modifier = Modifier.shake(state.instantEnabled.value),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    H2Text(
                                        text = state.instantAmountText.value,
                                        color = ThemeComposition.color.text.primary,
                                        fontSize = ThemeComposition.sizing.text.l
                                    )
                                    H2Text(
                                        text = state.instantNote.value,
                                        color = ThemeComposition.color.text.secondary,
                                        fontSize = ThemeComposition.sizing.text.l
                                    )
                                }
                            } else {
                                // The whole row is the tap target, including the icon, because no
                                // click handler is given to IconImage here.
                                Row(
                                    modifier = Modifier.clickable {
                                        // Editing is only offered while a deposit can be submitted
                                        if (state.canSubmit()) {
                                            listener.onEvent(Event.ClickedEditStandardAmount)
                                        }
                                    },
                                    horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    H2Text(
                                        text = state.formattedStandardAmount(),
                                        color = ThemeComposition.color.text.primary,
                                        fontSize = ThemeComposition.sizing.text.l
                                    )
                                    // The times-circle icon is drawn only when hasFunds() is true.
                                    // Since the row aligns its children to the top, its top
                                    // padding of spacing.l places it lower than the top of the
                                    // amount text.
                                    if (state.hasFunds()) {
                                        Box(
                                            modifier = Modifier.padding(top = ThemeComposition.spacing.l),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            IconImage(
                                                icon = IconResource(
                                                    R.drawable.icon_bold_times_circle,
                                                    ThemeComposition.color.text.secondary.value
                                                ),
                                                size = ThemeComposition.sizing.icons.m
                                            )
                                        }
                                    }
                                }
                            }
                        } else if (state.getDepositType() == Deposit.Type.INSTANT) {
                            // The INSTANT branch mirrors the STANDARD one with the names swapped.
                            // Here isStandardToggle selects edit mode, and the row shows
                            // standardAmountText and standardNote and shakes on standardEnabled,
                            // matching the second NumberPad below.
                            if (state.isStandardToggle()) {
                                Row(
                                    modifier = Modifier.shake(state.standardEnabled.value),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    H2Text(
                                        text = state.standardAmountText.value,
                                        color = ThemeComposition.color.text.primary,
                                        fontSize = ThemeComposition.sizing.text.l
                                    )
                                    H2Text(
                                        text = state.standardNote.value,
                                        color = ThemeComposition.color.text.secondary,
                                        fontSize = ThemeComposition.sizing.text.l
                                    )
                                }
                            } else {
                                // Outside edit mode the formatted instant amount is shown. A tap
                                // anywhere on the row sends ClickedEditInstantAmount, but only
                                // while canSubmit() is true; otherwise the tap sends nothing.
                                Row(
                                    modifier = Modifier.clickable {
                                        if (state.canSubmit()) {
                                            listener.onEvent(Event.ClickedEditInstantAmount)
                                        }
                                    },
                                    horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    H2Text(
                                        text = state.formattedInstantAmount(),
                                        color = ThemeComposition.color.text.primary,
                                        fontSize = ThemeComposition.sizing.text.l
                                    )
                                    if (state.hasFunds()) {
                                        Box(
                                            modifier = Modifier.padding(top = ThemeComposition.spacing.l),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            IconImage(
                                                icon = IconResource(
                                                    R.drawable.icon_bold_times_circle,
                                                    ThemeComposition.color.text.secondary.value
                                                ),
                                                size = ThemeComposition.sizing.icons.m
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // The subtitle under the amount is shown in every mode and for every type,
                        // and amountSubtitle() alone decides its text.
                        SubtitleText(text = state.amountSubtitle().getComposableString())
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            // The Use max button appears in either edit mode. Its tap sends
                            // ClickedUseMaxButton without any amount, so the maximum is not
                            // computed by this view.
                            if (state.isInstantToggle() || state.isStandardToggle()) {
                                GhostButton(
                                    text = stringResource(R.string.module_create_deposit_use_max_button),
                                    size = ThemeComposition.sizing.buttons.s
                                ) { listener.onEvent(Event.ClickedUseMaxButton) }
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // Number pad
                    Box(
                        modifier = Modifier.weight(1f).fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The bottom box holds three independent conditions: one pad per toggle,
                        // and the options panel only when neither toggle is on. With
                        // isInstantToggle on, this pad edits standardInputAmount, with
                        // standardBalance.value as maxAmount and 1.0 as minAmount. Its display
                        // texts are the instant ones shown in the STANDARD branch above.
                        if (state.isInstantToggle()) {
                            Column(
                                modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter),
                                verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The pad takes weight 1f inside a fillMaxSize column, so it fills
                                // whatever height the update button below leaves. For example, a
                                // balance of 250.0 is passed as maxAmount 250.0 alongside
                                // minAmount 1.0.
                                NumberPad(
                                    modifier = Modifier.weight(1f),
                                    amount = state.standardInputAmount,
                                    confirmedDisplayText = state.instantAmountText,
                                    pendingDisplayText = state.instantNote,
                                    invalidAmountTrigger = state.instantEnabled,
                                    maxAmount = state.standardBalance.value,
                                    minAmount = 1.0
                                )
                                // The button is enabled by isStandardAmountValid(), so validity is
                                // decided by the state rather than by the pad. The value sent is
                                // read when the tap happens, not when the button is composed.
                                PrimaryButton(
                                    text = stringResource(R.string.module_create_deposit_update_button),
                                    enabled = state.isStandardAmountValid(),
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(vertical = ThemeComposition.spacing.l),
                                    size = ThemeComposition.sizing.buttons.xl
                                ) {
                                    listener.onEvent(
                                        Event.ClickedUpdateStandardAmount(
                                            state.standardInputAmount.value
                                        )
                                    )
                                }
                            }
                        }
                        // With isStandardToggle on, the roles swap. The pad edits
                        // instantInputAmount with instantBalance.value as maxAmount and 1.0 as
                        // minAmount, uses the standard display texts shown under the INSTANT type,
                        // and signals through standardEnabled.
                        if (state.isStandardToggle()) {
                            Column(
                                modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter),
                                verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                                horizontalAlignment = Alignment.Start
                            ) {
                                NumberPad(
                                    modifier = Modifier.weight(1f),
                                    amount = state.instantInputAmount,
                                    confirmedDisplayText = state.standardAmountText,
                                    pendingDisplayText = state.standardNote,
                                    invalidAmountTrigger = state.standardEnabled,
                                    maxAmount = state.instantBalance.value,
                                    minAmount = 1.0
                                )
                                // Enabled by isInstantAmountValid(); a tap sends
                                // instantInputAmount.value as ClickedUpdateInstantAmount.
                                PrimaryButton(
                                    text = stringResource(R.string.module_create_deposit_update_button),
                                    enabled = state.isInstantAmountValid(),
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(vertical = ThemeComposition.spacing.l),
                                    size = ThemeComposition.sizing.buttons.xl
                                ) {
                                    listener.onEvent(
                                        Event.ClickedUpdateInstantAmount(
                                            state.instantInputAmount.value
                                        )
                                    )
                                }
                            }
                        }
                        // Deposit options and submit button
                        if (!(state.isStandardToggle()) && !(state.isInstantToggle())) {
                            // This is the normal, non-editing panel: payment method notice, type
                            // choice, fee and transfer details, and the submit button.
                            Column(
                                modifier = Modifier.align(Alignment.BottomCenter),
                                verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The notice row is shown only while the selected type lacks its
                                // payment method.
                                if (state.paymentMethodPrompt() != null) {
                                    // Modifier order matters here. The first horizontal padding of
                                    // spacing.l insets the coloured background from the screen
                                    // edges, and the second padding of spacing.l then sits inside
                                    // the background, around the icon and text.
                                    Row(
                                        modifier = Modifier.fillMaxWidth()
                                            .padding(horizontal = ThemeComposition.spacing.l)
                                            .background(ThemeComposition.color.background.primary)
                                            .padding(ThemeComposition.spacing.l),
                                        horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        IconImage(
                                            icon = IconResource(R.drawable.icon_line_info_circle, false),
                                            size = ThemeComposition.sizing.icons.s
                                        )
                                        // paymentMethodPrompt() is called a second time with ?.
                                        // because a function's result checked in the if above
                                        // cannot be smart-cast to non-null.
                                        SubtitleText(
                                            text = state.paymentMethodPrompt()?.getComposableString(),
                                            fontSize = ThemeComposition.sizing.text.s
                                        )
                                    }
                                }
                                // The two option tiles share the row width equally through weight
                                // 1f each, with spacing.l between them.
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(
                                            horizontal = ThemeComposition.spacing.l,
                                            vertical = ThemeComposition.spacing.m
                                        ),
                                    horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.l),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The STANDARD tile's title reuses feeLabel(), the same text
                                    // shown in the Fee row below, while the INSTANT tile shows
                                    // feePercentText(). The selected flag is read from
                                    // getDepositType(), so a tap changes the highlight only after
                                    // the state's type changes.
                                    SelectableOptionTile(
                                        modifier = Modifier.weight(1f),
                                        icon = IconResource(R.drawable.icon_line_institution, true),
                                        header = stringResource(R.string.module_create_deposit_selectable_option_tile_header_standard),
                                        title = state.feeLabel().getComposableString(),
                                        subtitle = stringResource(R.string.module_create_deposit_selectable_option_tile_subtitle_standard),
                                        selected = state.getDepositType() == Deposit.Type.STANDARD,
                                        onClick = {
                                            listener.onEvent(
                                                Event.ClickedDepositType(
                                                    Deposit.Type.STANDARD
                                                )
                                            )
                                        }
                                    )
                                    SelectableOptionTile(
                                        modifier = Modifier.weight(1f),
                                        icon = IconResource(R.drawable.icon_line_lightning, true),
                                        header = stringResource(R.string.module_create_deposit_selectable_option_tile_header_instant),
                                        title = state.feePercentText(),
                                        subtitle = stringResource(R.string.module_create_deposit_selectable_option_tile_subtitle_instant),
                                        selected = state.getDepositType() == Deposit.Type.INSTANT,
                                        onClick = { listener.onEvent(Event.ClickedDepositType(Deposit.Type.INSTANT)) }
                                    )
                                }
                                // The fee row shows feeLabel() in the colour returned by
                                // zeroFeeColor(), so the state chooses that colour, not this view.
                                InformationDetailView(
                                    title = stringResource(R.string.module_create_deposit_information_detail_view_title_fee),
                                    subtitle = state.feeLabel().getComposableString(),
                                    subtitleColor = state.zeroFeeColor()
                                )
                                // The transfer row takes its icon, title and disclosure from the
                                // state. The title and disclosure may be null and are passed
                                // through with ?. rather than replaced by a default.
                                InformationDetailView(
                                    title = stringResource(R.string.module_create_deposit_information_detail_view_title_transfer),
                                    icon = state.paymentMethodIcon(),
                                    subtitle = state.paymentMethodTitle()?.getComposableString(),
                                    alternateSubtitle = state.disclosure()?.getComposableString()
                                )
                                // The label is the deposit string resource formatted with
                                // formattedNetAmount() as its argument. The canSubmit() check that
                                // enables this button is also the one that allows the edit taps on
                                // the amount rows above.
                                PrimaryButton(
                                    enabled = state.canSubmit(),
                                    modifier = Modifier.fillMaxWidth().padding(vertical = ThemeComposition.spacing.l),
                                    text = stringResource(
                                        R.string.module_create_deposit_deposit_button,
                                        state.formattedNetAmount()
                                    ),
                                    size = ThemeComposition.sizing.buttons.xl
                                ) { listener.onEvent(Event.ClickedDepositButton) }
                            }
                        }
                    }
                }
            }
        }
    }
}
