/*
 * Fills a VisualTransformation slot with a filter that returns the given AnnotatedString as it is,
 * paired with an offset mapping held in OffsetMapping.Companion, so no characters are added or
 * removed.
 */
package app.dispatch2;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

/**
 * A [VisualTransformation] that passes the text through unchanged.
 */
public final class PassThroughVisualTransformation implements VisualTransformation {

    @Override
    public final TransformedText filter(AnnotatedString text) {
        return new TransformedText(text, OffsetMapping.Companion.a);
    }
}
