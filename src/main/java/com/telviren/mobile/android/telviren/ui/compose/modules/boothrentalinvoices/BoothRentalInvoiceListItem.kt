/*
 * Renders one row of the booth rental invoice list and picks which party to show from the view
 * mode. In OWNER mode the row shows the barber's picture and name, and in any other mode it shows
 * the shop's. The picture, name, headline and subtitle each repeat the same viewMode test, so
 * every slot in the row agrees on the party. The footer pairs a status pill with a chevron, and
 * taps on the whole row go to onClick.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.images.ProfilePictureImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.PillText
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity

/**
 * Holds no state of its own: every value comes from the view entity and the view mode, and the
 * caller decides what a click does.
 */
@Composable
fun BoothRentalInvoiceListItem(
    viewMode: ViewMode,
    boothRentalInvoice: BoothRentalInvoiceViewEntity,
    onClick: () -> Unit,
) {
    ListItemContent(
        leadingContent = {
            ProfilePictureImage(
                profilePictureUrl = if (viewMode == ViewMode.OWNER) {
                    // OWNER mode shows the barber; the safe call gives null instead of throwing
                    // when no barber is attached.
                    boothRentalInvoice.boothRentalInvoice.barber?.profilePictureUrl
                } else {
                    // Any mode other than OWNER falls back to the shop, with the same null
                    // handling.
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
                    // The headline repeats the name choice made for the picture, so the avatar and
                    // the text always name the same party.
                    boothRentalInvoice.boothRentalInvoice.barber?.name
                } else {
                    boothRentalInvoice.boothRentalInvoice.shop?.name
                },
                fontSize = ThemeComposition.sizing.text.l
            )
        },
        supportingContent = {
            SubtitleText(
                text = if (viewMode == ViewMode.OWNER) {
                    // Owners see only the formatted amount. Other modes append the payment
                    // frequency description after one space, so the subtitle reads as the amount
                    // followed by the frequency label.
                    boothRentalInvoice.formattedAmount
                } else {
                    "${boothRentalInvoice.formattedAmount} ${boothRentalInvoice.paymentFrequency.getDescriptionResource()?.getComposableString()}"
                }
            )
        },
        footerContent = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label and the background colour both come from the view entity, so they
                // change together when the status changes.
                PillText(text = boothRentalInvoice.statusLabel?.getComposableString(), backgroundColor = boothRentalInvoice.statusColor())
                // The spacer uses the theme's medium spacing to keep the pill apart from the
                // trailing chevron.
                Spacer(modifier = Modifier.width(ThemeComposition.spacing.m))
                IconImage(
                    icon = IconResource(R.drawable.icon_line_chevron_right, false),
                )
            }
        },
        onClick = onClick
    )
}
