/*
 * Draws one schedule event as a card: a 2 dp bar in the event's status colour on the leading edge,
 * then a column of two rows. The top row holds the title and the start–end time, and the bottom
 * row holds the description and the status label. The card has no size of its own, so the bar and
 * the text column fill whatever height the caller's modifier gives. Colours, spacing and text
 * sizes all come from ThemeComposition.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.text.BodyText
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat

@Composable
fun ScheduleItem(
    event: ScheduleEvent,
    modifier: Modifier = Modifier
) {

    // Joins the short-style start and end times with " - " into a single label.
    val time = "${TimeFormat.formatTimeOfDay(event.startTime, TimeFormat.Style.SHORT)} - " +
        TimeFormat.formatTimeOfDay(event.endTime, TimeFormat.Style.SHORT)

    Row(
        modifier = modifier
            .background(ThemeComposition.color.background.primary, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Status colour bar along the leading edge
        Box(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight(1f)
                .background(event.statusColor, RectangleShape)
        )

        // Fills the width left after the bar. It has no bottom padding, so the text sits at the
        // top and any extra card height stays empty below it.
        Column(
            modifier = Modifier
                .padding(
                    start = ThemeComposition.spacing.l,
                    top = ThemeComposition.spacing.s,
                    end = ThemeComposition.spacing.l
                )
                .fillMaxHeight(1f)
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A Row measures weighted children after the unweighted ones. The spacer and time
                // label take their width first, and the title gets only what is left, cut to one
                // line with an ellipsis rather than squeezing the time.
                Box(modifier = Modifier.weight(1f, fill = true)) {
                    TitleText(
                        text = event.title,
                        fontSize = ThemeComposition.sizing.text.m,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // The weighted title box takes the leftover width, which pushes the time to the
                // trailing edge.
                Spacer(Modifier.width(ThemeComposition.spacing.s))

                BodyText(
                    text = time,
                    color = ThemeComposition.color.text.tertiary,
                    fontSize = ThemeComposition.sizing.text.m,
                    textAlign = TextAlign.End
                )

            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Measured at its natural width and kept to one line, with an ellipsis when it
                // runs long.
                BodyText(
                    text = event.description,
                    color = ThemeComposition.color.text.tertiary,
                    fontSize = ThemeComposition.sizing.text.m,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Takes all the leftover width, which pushes the status label to the trailing
                // edge. It shrinks to zero when the description fills the row.
                Spacer(Modifier.weight(1f, fill = true))

                // Uses the same statusColor as the leading bar, so the bar and the label always
                // match.
                H3Text(
                    text = event.status.getComposableString(),
                    color = event.statusColor,
                    fontSize = ThemeComposition.sizing.text.m,
                    textAlign = TextAlign.End
                )

            }

        }

    }

}
