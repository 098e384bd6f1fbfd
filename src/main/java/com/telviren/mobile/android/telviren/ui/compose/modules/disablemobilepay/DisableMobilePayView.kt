/*
 * Draws a fixed confirmation screen in Compose and turns its two button taps into Events for the
 * listener. One themed column holds, in order, an illustration, a title, four icon, title and
 * subtitle info items, and a row of two buttons. All text comes from string resources, and colors,
 * sizes and spacing come from ThemeComposition. Body reads nothing from viewState, so the content
 * does not change at runtime. The view makes no decision itself: each click only calls
 * listener.onEvent, and the view model decides what follows.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.DestructiveButton
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

class DisableMobilePayView(
    viewState: DisableMobilePayViewState,
    listener: ModuleView.Listener<DisableMobilePayView.Event>
) : ModuleView<DisableMobilePayViewState, DisableMobilePayView.Event>(
    viewState = viewState,
    listener = listener
) {

    @Composable
    override fun Body() {
        // The background is applied before the padding, so the fill also covers the padded border.
        // spacedBy puts spacing.l between children: the four children here (illustration, title,
        // info column, button row) get three equal gaps.
        Column(
            modifier = Modifier
                .background(color = ThemeComposition.color.background.primary, shape = RectangleShape)
                .padding(all = ThemeComposition.spacing.l),
            verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.l),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Illustration.
            Image(
                painter = painterResource(id = R.drawable.illustration_losing_money),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()
            )

            // Title.
            H3Text(
                text = stringResource(id = R.string.module_disable_mobile_pay_title),
                fontSize = ThemeComposition.sizing.text.l
            )

            // Info items.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The four items show in this order from the top, because the column uses
                // Arrangement.Top. Each icon is paired with the same secondary text color, passed
                // as its raw value, so all four icons match. Adding or reordering an item only
                // means editing this list.
                DisableMobilePayInfoItem(
                    icon = IconResource(R.drawable.icon_line_sign_closed, ThemeComposition.color.text.secondary.value),
                    title = stringResource(id = R.string.module_disable_mobile_pay_info_item_title_start_over),
                    subtitle = stringResource(id = R.string.module_disable_mobile_pay_info_item_subtitle_start_over)
                )
                DisableMobilePayInfoItem(
                    icon = IconResource(R.drawable.icon_line_lock_arrows_loop, ThemeComposition.color.text.secondary.value),
                    title = stringResource(id = R.string.module_disable_mobile_pay_info_item_title_cash_only),
                    subtitle = stringResource(id = R.string.module_disable_mobile_pay_info_item_subtitle_cash_only)
                )
                DisableMobilePayInfoItem(
                    icon = IconResource(R.drawable.icon_line_card_prohibited, ThemeComposition.color.text.secondary.value),
                    title = stringResource(id = R.string.module_disable_mobile_pay_info_item_title_less_ways),
                    subtitle = stringResource(id = R.string.module_disable_mobile_pay_info_item_subtitle_less_ways)
                )
                DisableMobilePayInfoItem(
                    icon = IconResource(R.drawable.icon_line_hour_glass_money, ThemeComposition.color.text.secondary.value),
                    title = stringResource(id = R.string.module_disable_mobile_pay_info_item_title_less_time),
                    subtitle = stringResource(id = R.string.module_disable_mobile_pay_info_item_subtitle_less_time)
                )
            }

            // Buttons.
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons use weight 1f, so after the spacing.m gap the row's remaining width
                // is split evenly: with weights 1 and 1, each button gets half. This button only
                // emits ClickedTurnOffButton. The view model maps that event to
                // DidDisableMobilePay.
                DestructiveButton(
                    modifier = Modifier
                        .weight(weight = 1f),
                    label = stringResource(id = R.string.module_disable_mobile_pay_button_turn_off),
                    size = ThemeComposition.sizing.buttons.l,
                    onClick = { listener.onEvent(Event.ClickedTurnOffButton) }
                )
                // This button emits ClickedKeepOnButton, which the view model maps to DidCancel.
                // Any change to an event or action here must be matched in the view model's when.
                PrimaryButton(
                    modifier = Modifier
                        .weight(weight = 1f),
                    text = stringResource(id = R.string.module_disable_mobile_pay_button_keep_on),
                    size = ThemeComposition.sizing.buttons.l,
                    onClick = { listener.onEvent(Event.ClickedKeepOnButton) }
                )
            }

        }
    }

    /**
     * These are the only inputs the view sends. Because Event is sealed, a when over it, like the
     * one in the view model, can cover every case without an else.
     */
    sealed class Event {
        object ClickedTurnOffButton : Event()
        object ClickedKeepOnButton : Event()
    }

}
