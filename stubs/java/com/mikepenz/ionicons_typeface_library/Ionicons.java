// Stand-in for mikepenz's Ionicons typeface (ionicons-typeface, not served): the icon names the
// app uses, each with a character; the font itself is left out, so the system typeface draws them.
package com.mikepenz.ionicons_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;

public class Ionicons implements ITypeface {

    private static HashMap<String, Character> characters;

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (characters == null) {
            characters = new HashMap<>();
            for (Icon icon : Icon.values()) {
                characters.put(icon.name(), icon.character);
            }
        }
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        return "ion";
    }

    @Override
    public String getFontName() {
        return "Ionicons";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public int getIconCount() {
        // Counts this enum's 29 entries, unlike the library's Ionicons, which counts its full icon
        // set.
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public enum Icon implements IIcon {
        ion_android_arrow_back('\uf100'),
        ion_android_arrow_up('\uf101'),
        ion_android_close('\uf102'),
        ion_android_more_vertical('\uf103'),
        ion_android_notifications('\uf104'),
        ion_clipboard('\uf105'),
        ion_gear_a('\uf106'),
        ion_ios_calendar_outline('\uf107'),
        ion_ios_chatbubble('\uf108'),
        ion_ios_checkmark('\uf109'),
        ion_ios_checkmark_outline('\uf10a'),
        ion_ios_clock('\uf10b'),
        ion_ios_close('\uf10c'),
        ion_ios_close_outline('\uf10d'),
        ion_ios_information('\uf10e'),
        ion_ios_location('\uf10f'),
        ion_ios_minus('\uf110'),
        ion_ios_minus_outline('\uf111'),
        ion_ios_plus_empty('\uf112'),
        ion_ios_plus_outline('\uf113'),
        ion_ios_search_strong('\uf114'),
        ion_ios_star('\uf115'),
        ion_ios_star_half('\uf116'),
        ion_key('\uf117'),
        ion_link('\uf118'),
        ion_person('\uf119'),
        ion_person_add('\uf11a'),
        ion_person_stalker('\uf11b'),
        ion_trash_a('\uf11c');

        final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            return new Ionicons();
        }
    }
}
