/*
 * Maps each app icon name to one source: either an icon-font glyph or a drawable resource, with
 * the constructor used recording which one applies. Callers turn an icon into inline text through
 * toSpanned, or into a tinted drawable through getDrawable (which uses the medium size) or
 * createDrawable (which takes an explicit size). Both conversions switch on the stored mode, so
 * every added constant must go through one of the two constructors to be rendered.
 */
package com.telviren.mobile.android.telviren.ui.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.ionicons_typeface_library.Ionicons;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.DrawableUtils;
import com.telviren.mobile.android.telviren.utils.StringUtils;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;

/**
 * Constants given an IIcon are drawn from an icon font, and constants given an R.drawable id are
 * drawn from a bitmap resource.
 */
public enum Icon {
    ARROW_LEFT(Ionicons.Icon.ion_android_arrow_back),
    ARROW_UP(Ionicons.Icon.ion_android_arrow_up),
    BARBER_CHAIR(R.drawable.barber_chair_icon),
    BELL(Ionicons.Icon.ion_android_notifications),
    CALENDAR(Ionicons.Icon.ion_ios_calendar_outline),
    CALENDAR_ALT(FontAwesome.Icon.faw_calendar_o),
    CALENDAR_MINUS_ALT(FontAwesome.Icon.faw_calendar_minus_o),
    CALENDAR_PLUS_ALT(FontAwesome.Icon.faw_calendar_plus_o),
    CARD_ACTIVE(R.drawable.active_credit_card),
    CARD_AMEX(R.drawable.american_express),
    CARD_DINERS(R.drawable.diners),
    CARD_DISCOVER(R.drawable.discover),
    CARD_INACTIVE(R.drawable.inactive_credit_card),
    CARD_JCB(R.drawable.jcb),
    CARD_MASTERCARD(R.drawable.mastercard),
    CARD_VISA(R.drawable.visa),
    CHAT_BUBBLE(Ionicons.Icon.ion_ios_chatbubble),
    CHECK_CIRCLE(Ionicons.Icon.ion_ios_checkmark),
    CHECK_CIRCLE_OUTLINE(Ionicons.Icon.ion_ios_checkmark_outline),
    CLIPBOARD(Ionicons.Icon.ion_clipboard),
    CLOCK(Ionicons.Icon.ion_ios_clock),
    DIRECTIONS(GoogleMaterial.Icon.gmd_directions),
    DOLLAR_CIRCLE(GoogleMaterial.Icon.gmd_monetization_on),
    EMAIL(FontAwesome.Icon.faw_envelope_o),
    EXCLAMATION_MARK(FontAwesome.Icon.faw_exclamation),
    FACEBOOK(FontAwesome.Icon.faw_facebook),
    GEAR(Ionicons.Icon.ion_gear_a),
    HALF_STAR(Ionicons.Icon.ion_ios_star_half),
    INBOX(FontAwesome.Icon.faw_inbox),
    INFO(Ionicons.Icon.ion_ios_information),
    INSTAGRAM(FontAwesome.Icon.faw_instagram),
    KEY(Ionicons.Icon.ion_key),
    LAPTOP(FontAwesome.Icon.faw_laptop),
    LINK(Ionicons.Icon.ion_link),
    LOCATION(Ionicons.Icon.ion_ios_location),
    LOCK(FontAwesome.Icon.faw_lock),
    MEGAPHONE(FontAwesome.Icon.faw_bullhorn),
    MINUS_CIRCLE(Ionicons.Icon.ion_ios_minus),
    MINUS_CIRCLE_OUTLINE(Ionicons.Icon.ion_ios_minus_outline),
    MORE_VERTICAL(Ionicons.Icon.ion_android_more_vertical),
    PAYMENT_CARD(FontAwesome.Icon.faw_credit_card_alt),
    PHONE(GoogleMaterial.Icon.gmd_call),
    PLUS(Ionicons.Icon.ion_ios_plus_empty),
    PLUS_OUTLINE(Ionicons.Icon.ion_ios_plus_outline),
    POLL_RESULTS(GoogleMaterial.Icon.gmd_poll),
    QUESTION_MARK(FontAwesome.Icon.faw_question),
    QUESTION_MARK_CIRCLE(FontAwesome.Icon.faw_question_circle),
    ROTATE_CCW(GoogleMaterial.Icon.gmd_rotate_90_degrees_ccw),
    SEARCH(Ionicons.Icon.ion_ios_search_strong),
    SHARE(FontAwesome.Icon.faw_share),
    SOFTWARE_UPDATE(GoogleMaterial.Icon.gmd_system_update),
    STAR(Ionicons.Icon.ion_ios_star),
    STORE(GoogleMaterial.Icon.gmd_store),
    TAGS(FontAwesome.Icon.faw_tags),
    TIMES(Ionicons.Icon.ion_android_close),
    TIMES_CIRCLE(Ionicons.Icon.ion_ios_close),
    TIMES_CIRCLE_OUTLINE(Ionicons.Icon.ion_ios_close_outline),
    TRASH(Ionicons.Icon.ion_trash_a),
    TWITTER(FontAwesome.Icon.faw_twitter),
    USER_GROUP(Ionicons.Icon.ion_person_stalker),
    USER_PLUS(Ionicons.Icon.ion_person_add),
    USER_PLUS_ALT(FontAwesome.Icon.faw_user_plus),
    USER_PROFILE(Ionicons.Icon.ion_person),
    USER_TIMES_ALT(FontAwesome.Icon.faw_user_times);

    /**
     * These values pick which of the two fields below holds the icon's source.
     */
    private static final int MODE_ICONICS_ICON = 0;
    private static final int MODE_DRAWABLE = 1;

    /**
     * Set once by the constructor and never changed, so every constant is in exactly one of the
     * two modes.
     */
    private int mode;
    /**
     * Holds a value only in font mode and stays null for drawable constants.
     */
    private IIcon iconicsIcon;
    /**
     * Holds a value only in drawable mode and stays 0 for font constants.
     */
    private int resourceId;

    Icon(IIcon iconicsIcon) {
        this.mode = MODE_ICONICS_ICON;
        this.iconicsIcon = iconicsIcon;
    }

    Icon(int resourceId) {
        this.mode = MODE_DRAWABLE;
        this.resourceId = resourceId;
    }

    /**
     * Font icons become the glyph's formatted name passed through StringUtils.toSpanned, while
     * drawable icons become a single space covered by an ImageSpan of the resource, so the image
     * takes the place of that one character.
     */
    public Spanned toSpanned(Context context) {
        switch (mode) {
            case MODE_ICONICS_ICON:
                return StringUtils.toSpanned(context, iconicsIcon.getFormattedName());
            case MODE_DRAWABLE:
                return new SpannableStringBuilder(" ").span(new ImageSpan(context, resourceId)).build();
        }

        // Not reached, because both constructors set one of the two modes handled above.
        return null;
    }

    /**
     * Create default-sized drawable with supplied color resource id.
     * @param context The context.
     * @param colorResId The color resource id.
     * @return The drawable.
     */
    public Drawable getDrawable(Context context, int colorResId) {
        // The size comes from the icon_size_medium dimension, already converted to pixels for the
        // current display density.
        int sizePixels = context.getResources().getDimensionPixelSize(R.dimen.icon_size_medium);
        return createDrawable(context, colorResId, sizePixels);
    }

    /**
     * Create the drawable.
     * @param context The context.
     * @param colorResId The color resource id.
     * @param sizePixels The size.
     * @return The drawable.
     */
    public Drawable createDrawable(Context context, int colorResId, int sizePixels) {
        // Font icons are drawn as vectors at the requested pixel size, so they stay sharp at any
        // size.
        switch (mode) {
            case MODE_ICONICS_ICON:
                return new IconicsDrawable(context)
                        .icon(iconicsIcon)
                        .color(ColorUtils.getColor(context, colorResId))
                        .sizePx(sizePixels);
            case MODE_DRAWABLE:
                // The resource must decode to a BitmapDrawable, or the cast throws a
                // ClassCastException.
                Bitmap bitmap = ((BitmapDrawable) DrawableUtils
                        .getDrawable(context, resourceId)).getBitmap();
                // The bitmap is scaled to a square of sizePixels by sizePixels with filtering, so
                // a non-square resource is stretched to fit.
                Drawable drawable = new BitmapDrawable(context.getResources(), Bitmap
                        .createScaledBitmap(bitmap, sizePixels, sizePixels, true));
                // SRC_ATOP paints the color only over the bitmap's opaque pixels, so the icon's
                // shape and transparency survive while its original colors are replaced.
                drawable.setColorFilter(ColorUtils.getColor(context, colorResId), PorterDuff.Mode.SRC_ATOP);
                return drawable;
        }

        // Not reached, for the same reason as in toSpanned.
        return null;
    }
}
