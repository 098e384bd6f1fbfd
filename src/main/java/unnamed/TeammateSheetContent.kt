/*
 * Lays out a teammate presence sheet as a centered column with 16dp gaps. It shows the avatar row,
 * or the full-width expanded layout when an expanded presence state is given, then an optional
 * expectations text. The caller picks the mode only by which optional arguments are non-null.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.intercom.android.sdk.m5.components.TemporaryExpectationsComponent
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceStateV2
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceAvatars
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceState
import io.intercom.android.sdk.m5.conversation.ui.components.ExpandedTeamPresenceLayout

@Suppress("LongParameterList")
@Composable
internal fun TeammateSheetContent(
    modifier: Modifier = Modifier,
    teamPresenceState: TeamPresenceState,
    text: String? = null,
    expandedPresenceState: ExpandedTeamPresenceStateV2? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // teamPresenceState is required but used only in the null branch; the expanded layout
        // ignores it.
        when (expandedPresenceState) {
            null -> TeamPresenceAvatars(teamPresenceState = teamPresenceState)
            else -> ExpandedTeamPresenceLayout(Modifier.fillMaxWidth(1f), expandedPresenceState)
        }
        // Null text adds no child, so spacedBy adds no gap for it.
        text?.let { TemporaryExpectationsComponent(it) }
    }
}
