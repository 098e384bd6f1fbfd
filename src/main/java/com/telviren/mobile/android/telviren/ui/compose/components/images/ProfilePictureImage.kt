package com.telviren.mobile.android.telviren.ui.compose.components.images

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView

@Composable
fun ProfilePictureImage(
    profilePictureUrl: String?,
    name: String?,
    size: Float,
    color: Color? = null
) {
    // The view is configured inside update, on creation and each recomposition. Size is taken as dp, so 48f gives a 48dp square.
    AndroidView(
        factory = { context -> ProfilePictureView(context) },
        update = { view ->
            view.apply {
                this.setProfilePictureUrl(profilePictureUrl)

                // An explicit color goes to drawName as an ARGB int. Without one, setName uses the
                // view's own colouring.
                if (color != null) {
                    this.drawName(name, color.toArgb())
                } else {
                    this.setName(name)
                }
            }
        },
        modifier = Modifier.size(size.dp)
    )
}
