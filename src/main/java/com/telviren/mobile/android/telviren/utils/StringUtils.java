package com.telviren.mobile.android.telviren.utils;

import com.vdurmont.emoji.EmojiManager;

import java.util.Optional;

public abstract class StringUtils {

    /**
     * Returns the first two chars if they pass EmojiManager.isEmoji, otherwise only the first char. Null
     * or empty input gives "".
     */
    public static String leadingEmoji(String string) {
        String firstTwo = Optional.ofNullable(string)
                .filter(s -> !s.isEmpty())
                .map(s -> s.substring(0, Math.min(string.length(), 2)))
                .orElse("");
        if (firstTwo.isEmpty() || EmojiManager.isEmoji(firstTwo)) {
            return firstTwo;
        } else {
            return Character.toString(firstTwo.charAt(0));
        }
    }

    /** The text with its icon font names ({ion-...}) drawn as the icons. */
    public static android.text.Spanned toSpanned(android.content.Context context, String text) {
        return new com.mikepenz.iconics.Iconics.IconicsBuilder().ctx(context).on(text).build();
    }
}
