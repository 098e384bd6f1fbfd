/*
 * Lays out a confirmation sheet from a Sheet.ConfirmationSheet: a centered title and message above
 * a row of buttons. Each button first calls onRequestDismiss and then the sheet's own callback, so
 * closing the sheet and reacting to the choice always go together. The cancel button appears only
 * when the confirmation has a cancelLabel.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.button.SecondaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.text.BodyText
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun ConfirmationSheetContent(confirmationSheet: Sheet.ConfirmationSheet, onRequestDismiss: () -> Unit) {
    val confirmation = confirmationSheet.confirmation

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(ThemeComposition.spacing.l),
        verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title, message and button labels are all resolved through getComposableString while
        // composing.
        H2Text(
            text = confirmation.title.getComposableString(),
            textAlign = TextAlign.Center,
            fontSize = ThemeComposition.sizing.text.l
        )

        BodyText(
            text = confirmation.message.getComposableString(),
            textAlign = TextAlign.Center,
            color = ThemeComposition.color.text.tertiary
        )

        // Both buttons carry weight 1f. With a cancel label, each takes half the row's width after
        // the l spacing; without one, the confirm button fills the row alone.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.l),
            verticalAlignment = Alignment.Top
        ) {
            // A null cancelLabel leaves out the cancel button entirely. onDismiss is optional as
            // well, so when it is null this button only requests dismissal.
            confirmation.cancelLabel?.let {
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = it.getComposableString(),
                    onClick = {
                        onRequestDismiss()
                        confirmationSheet.onDismiss?.invoke()
                    }
                )
            }

            // The confirm button is always shown, and onRequestDismiss runs before onConfirm.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = confirmation.confirmLabel.getComposableString(),
                onClick = {
                    onRequestDismiss()
                    confirmationSheet.onConfirm()
                }
            )
        }
    }
}
