/*
 * Renders one booth rental invoice as a row in an overview list, using a view entity that wraps
 * the raw invoice and supplies its formatted amount, payment frequency, status label and status
 * color. The view mode decides whose side is shown: ViewMode.OWNER shows the barber, and every
 * other mode shows the shop. The chosen party's picture and name fill the leading image and
 * headline. The amount fills the supporting line, the due date the overline, and the status a pill
 * below.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.images.ProfilePictureImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.PillText
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity
import java.time.format.DateTimeFormatter

@Composable
fun BoothRentalInvoiceOverviewListItem(
    viewMode: ViewMode,
    boothRentalInvoice: BoothRentalInvoiceViewEntity
) {
    // The overline formats the due date with the pattern "EEE MMMM d", so a due date of Tuesday 5
    // March reads "Tue March 5" in an English default locale.
    ListItemContent(
        leadingContent = {
            ProfilePictureImage(
                profilePictureUrl = if (viewMode == ViewMode.OWNER) {
                    // Barber and shop are nullable, so a missing party passes a null URL and a
                    // null name to the image.
                    boothRentalInvoice.boothRentalInvoice.barber?.profilePictureUrl
                } else {
                    boothRentalInvoice.boothRentalInvoice.shop?.profilePictureUrl
                },
                name = if (viewMode == ViewMode.OWNER) {
                    boothRentalInvoice.boothRentalInvoice.barber?.name
                } else {
                    boothRentalInvoice.boothRentalInvoice.shop?.name
                },
                size = 40f
            )
        },
        headlineContent = {
            H3Text(
                text = if (viewMode == ViewMode.OWNER) {
                    // The headline follows the same mode rule as the image, so its name always
                    // matches the picture beside it.
                    boothRentalInvoice.boothRentalInvoice.barber?.name
                } else {
                    boothRentalInvoice.boothRentalInvoice.shop?.name
                },
                fontSize = ThemeComposition.typography.textStyles.h3.fontSize
            )
        },
        supportingContent = {
            SubtitleText(
                text = if (viewMode == ViewMode.OWNER) {
                    // Owners see only the formatted amount. Other modes get the amount, a space,
                    // and the payment frequency's description text appended.
                    boothRentalInvoice.formattedAmount
                } else {
                    "${boothRentalInvoice.formattedAmount} ${boothRentalInvoice.paymentFrequency.getDescriptionResource()?.getComposableString()}"
                },
                fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize
            )
        },
        overlineContent = {
            SubtitleText(
                text = boothRentalInvoice.boothRentalInvoice.dueDate.format(DateTimeFormatter.ofPattern("EEE MMMM d")),
                fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize
            )
        },
        secondaryContent = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The pill's label may be null, since the status label is optional, while its
                // background always comes from the entity's statusColor().
                PillText(
                    text = boothRentalInvoice.statusLabel?.getComposableString(),
                    backgroundColor = boothRentalInvoice.statusColor()
                )
            }
        }
    )
}
