/*
 * Static helpers for API 23 framework builders: StaticLayout.Builder setters for text layout,
 * LayerDrawable settings for the layer at index 1, and a KeyGenParameterSpec builder for an
 * encrypt/decrypt key under a fixed alias. The layout setters return nothing, so they act one by
 * one on a builder such as the one from obtainStaticLayoutBuilder. withDefaultKeySize returns the
 * key builder it is given, so it chains after createMasterKeySpecBuilder. No state is held between
 * calls.
 */
package app.text.security;

import android.graphics.drawable.LayerDrawable;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

public abstract class PlatformBuilderHelper {

    public static void centerLayerGravity(LayerDrawable layerDrawable) {
        // Index 1 is the second layer; the combined gravity centres it horizontally and vertically
        // within the drawable's bounds.
        layerDrawable.setLayerGravity(/*index=*/ 1, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    public static void setBuilderAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setBuilderEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void setBuilderBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }

    public static void setBuilderMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setBuilderEllipsizedWidth(StaticLayout.Builder builder, int ellipsizedWidth) {
        builder.setEllipsizedWidth(ellipsizedWidth);
    }

    public static void checkKeySpec(Object object) {
        // The cast is the only effect: any object that is not a KeyGenParameterSpec throws
        // ClassCastException.
        KeyGenParameterSpec keyGenParameterSpec = (KeyGenParameterSpec) object;
    }

    public static KeyGenParameterSpec.Builder createMasterKeySpecBuilder() {
        // The alias is the one AndroidX security uses for its master key, and the key may be used
        // both to encrypt and to decrypt.
        return new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    public static void setIncludePadding(StaticLayout.Builder builder, boolean includepad) {
        builder.setIncludePad(includepad);
    }

    public static KeyGenParameterSpec.Builder withDefaultKeySize(
            KeyGenParameterSpec.Builder keyGenParameterSpecBuilder) {
        // The size is in bits, so 256 gives an AES-256 key when the spec is used with an AES
        // generator.
        return keyGenParameterSpecBuilder.setKeySize(256);
    }

    public static void setLayerSizeAt(LayerDrawable layerDrawable, int width, int height) {
        // Sizes the same second layer that centerLayerGravity positions; width and height are in
        // pixels.
        layerDrawable.setLayerSize(/*index=*/ 1, width, height);
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(
            int end, int width, TextPaint textPaint, CharSequence charSequence) {
        // Text is laid out from offset 0 up to end, so passing the text length covers the whole
        // string. The parameter order here differs from obtain's.
        return StaticLayout.Builder.obtain(charSequence, /* start = */ 0,
                end, textPaint, width);
    }

    public static void setIndentsPair(
            StaticLayout.Builder builder, int[] startIndents, int[] endIndents) {
        // Each array gives per-line indents in pixels; the framework reuses the last entry for
        // lines beyond the array's length.
        builder.setIndents(startIndents, endIndents);
    }

    public static void setLineSpacingPair(StaticLayout.Builder builder, float lineAddSp, float lineMultSp) {
        // Line height becomes height times lineMultSp plus lineAddSp, so 0 and 1 keep the default
        // spacing.
        builder.setLineSpacing(lineAddSp, lineMultSp);
    }
}
