/*
 * Renders the body of an action sheet: a header with a cancel text action, a full-width divider,
 * then one ActionSheetItem per option with inset dividers between them, and bottom spacing. Both
 * cancel and every item call onRequestDismiss, so picking any option also closes the sheet; the
 * option's own callback runs inside ActionSheetItem right after that dismiss request.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets.action

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.HorizontalDivider
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetHeader
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun ActionSheetContent(
    actionSheet: Sheet.ActionSheet,
    onRequestDismiss: () -> Unit,
) {
    // The title comes from the sheet's title resource, and the cancel label from a string
    // resource; tapping cancel only requests dismissal and runs no option callback.
    SheetHeader(
        title = actionSheet.title.getComposableString(),
        startAction =
            NavigationAction.Text(
                text = stringResource(R.string.navigation_action_cancel),
                onClick = { onRequestDismiss() },
            ),
    )
    HorizontalDivider(
        color = ThemeComposition.color.divider.primary,
    )
    // Items render in list order; with an empty options list only the header, divider and spacer
    // appear.
    actionSheet.options.forEachIndexed { index, option ->
        ActionSheetItem(
            option = option,
            onClick = { onRequestDismiss() },
        )
        // Dividers only between items, not after the last one
        if (index < actionSheet.options.size - 1) {
            // With three options, dividers follow indices 0 and 1 only; these are inset
            // horizontally by small spacing, unlike the full-width divider under the header.
            HorizontalDivider(
                modifier =
                    Modifier.padding(
                        horizontal = ThemeComposition.spacing.s,
                        vertical = 0.dp,
                    ),
                color = ThemeComposition.color.divider.primary,
            )
        }
    }
    // Large spacing leaves room below the last item.
    Spacer(modifier = Modifier.height(ThemeComposition.spacing.l))
}
