package com.telviren.mobile.android.telviren.ui.compose.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a suspend function in an update effects scope when a key changes. The non-update run of this
 * effect is ignored.
 *
 * @see androidx.compose.runtime.LaunchedEffect
 */
@Composable
fun UpdateEffect(
    key: Any,
    block: suspend CoroutineScope.() -> Unit
) {

    // Remembered without a key, so the flag survives recomposition; leaving and re-entering
    // composition resets it, and the next launch is skipped again.
    val runOnceRef = remember { mutableStateOf(false) }

    /* Wrap the given block in a version that ignores the first pass through composition */
    LaunchedEffect(key) {
        if (runOnceRef.value) {
            block.invoke(this)
        } else {
            // The first launch only arms the flag; later key changes run the block.
            runOnceRef.value = true
        }
    }
}
