/*
 * Renders one selectable row for a shop barber relation: a profile picture on the leading side,
 * the user name as a heading and a trailing chevron, all inside ListItemContent, which receives
 * the caller's click handler. The outer Row sizes its height to its content's minimum intrinsic
 * height, so the picture and the text column can be centered against each other.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.images.ProfilePictureImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity

/**
 * Stateless: all data comes from the view entity, and a tap is forwarded unchanged to onClick, so
 * the caller decides what a selection means.
 */
@Composable
fun SelectShopBarberRelationListItem(shopBarberRelation: ShopBarberRelationViewEntity,
                                     onClick: () -> Unit) {

    ListItemContent(
        onClick = onClick,

        headlineContent = {

            Row(verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.height(IntrinsicSize.Min)) {

                // Centered vertically within the intrinsic-height row, so the picture stays in the
                // middle when the text column is taller; the end padding separates it from the
                // name.
                Box(contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = ThemeComposition.spacing.m)) {

                    // The user name shown in the heading at the text column is also passed here as
                    // name.
                    ProfilePictureImage(profilePictureUrl = shopBarberRelation.getUserEmail(),
                        name = shopBarberRelation.getUserName(),
                        size = 40f)

                }

                // Weight 1f gives this column the width left in the row after the picture box has
                // been measured.
                Column(horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .weight(weight = 1f)) {

                    Row(verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.fillMaxWidth()) {

                        Box(contentAlignment = Alignment.TopStart,
                            modifier = Modifier.align(Alignment.CenterVertically)) {

                            H3Text(text = shopBarberRelation.getUserName())

                        }

                        // The weighted spacer takes up the free width between the name and the
                        // chevron, which places the chevron against the row's end edge.
                        Spacer(modifier = Modifier.weight(weight = 1f))

                        Box(contentAlignment = Alignment.TopStart,
                            modifier = Modifier.align(Alignment.CenterVertically)) {

                            // With mirrored false, the chevron keeps the same
                            // orientation in right-to-left layouts.
                            IconImage(icon = IconResource(R.drawable.icon_line_chevron_right,
                                    mirrored = false))

                        }

                    }

                }

            }

        }

    )

}
