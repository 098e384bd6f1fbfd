/*
 * Draws a borderless, transparent text input whose text lives in state owned by the caller, so
 * every edit and the clear button write straight back to that state. The inner field and the
 * Material 3 decoration box share one interaction source. Focus collected from it decides how the
 * label looks and whether the clear button shows. Every keyboard action ends editing by clearing
 * focus rather than moving to another field.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telviren.mobile.android.telviren.ui.compose.components.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconButton
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * Height is capped at 55dp when singleLine is true and unbounded otherwise, so multi-line fields
 * grow with their content. The placeholder serves as the label, and no label is drawn when it is
 * null.
 */
@Composable
fun TextField(
    text: MutableState<String>,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true
) {
    // remember keeps this single source across recompositions, so focus events from the field
    // reach the decoration box and isFocused below.
    val interactionSource = remember { MutableInteractionSource() }
    // Being state, a focus change recomposes the label and the trailing icon.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Read here in composable scope because the keyboard action lambdas below run outside
    // composition.
    val manager = LocalFocusManager.current

    // All six IME actions call clearFocus, so Next and Previous drop focus and do not move on to
    // another field.
    BasicTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = if (singleLine) 55.dp else Dp.Infinity),
        textStyle = ThemeComposition.typography.textStyles.body,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { manager.clearFocus() },
            onGo = { manager.clearFocus() },
            onNext = { manager.clearFocus() },
            onSearch = { manager.clearFocus() },
            onSend = { manager.clearFocus() },
            onPrevious = { manager.clearFocus() }
        ),
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(ThemeComposition.color.text.primary),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = text.value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                // The placeholder text floats up as an upper-case label once focused or filled in
                label = {
                    placeholder?.let {
                        // Order matters: focus is checked before content, so a focused field with
                        // text still gets the primary colour. For a placeholder "email", focused
                        // gives "EMAIL" in primary, unfocused with text gives "EMAIL" in tertiary,
                        // and unfocused and empty gives "email" as subtitle text.
                        when {
                            isFocused -> H2Text(
                                text = it.uppercase(),
                                color = ThemeComposition.color.text.primary,
                                fontSize = ThemeComposition.sizing.text.m
                            )

                            // Reached only when not focused, so the tertiary colour marks a filled
                            // field that is idle.
                            text.value.isNotEmpty() -> H2Text(
                                text = it.uppercase(),
                                color = ThemeComposition.color.text.tertiary,
                                fontSize = ThemeComposition.sizing.text.m
                            )

                            else -> SubtitleText(text = it)
                        }
                    }
                },
                trailingIcon = {
                    if (isFocused) {
                        // Shown only while focused; it empties the caller's state but does not
                        // clear focus, so the label stays primary and upper-case.
                        IconButton(
                            icon = IconResource(R.drawable.icon_bold_times_circle, ThemeComposition.color.text.tertiary.value),
                            size = ThemeComposition.sizing.icons.m,
                            onClick = {
                                text.value = ""
                            }
                        )
                    }
                },
                shape = RectangleShape,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ThemeComposition.color.text.primary,
                    unfocusedTextColor = ThemeComposition.color.text.primary,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = ThemeComposition.color.text.primary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = TextFieldDefaults.contentPaddingWithLabel().calculateTopPadding(),
                    end = 0.dp,
                    bottom = TextFieldDefaults.contentPaddingWithLabel().calculateBottomPadding()
                )
            )
        }
    )
}
