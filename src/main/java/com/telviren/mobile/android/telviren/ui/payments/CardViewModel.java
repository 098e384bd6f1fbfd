/*
 * Maps a card's brand to display resources: a localized brand name and a colored brand icon. Both
 * methods switch on the brand enum's ordinal, so they depend on that enum keeping its declaration
 * order. Brands they don't list fall to a default case.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Card;
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource;
import com.telviren.mobile.android.telviren.utils.Icon;

public class CardViewModel {

    /**
     * The wrapped card; getIcon handles it being null, but getBrandName reads its brand directly.
     */
    public final Card card;

    public CardViewModel(Card card) {
        this.card = card;
    }

    // Cases follow the declaration order of the card brand enum
    public final StringResource getBrandName() {
        // Ordinals 0 through 6 each pick one brand string; any other ordinal reaches the default
        // case, which wraps a literal instead of a resource ID.
        switch (card.brand.ordinal()) {
            case 0:
                return new StringResource(R.string.card_brand_amex);
            case 1:
                return new StringResource(R.string.card_brand_diners);
            case 2:
                return new StringResource(R.string.card_brand_discover);
            case 3:
                return new StringResource(R.string.card_brand_jcb);
            case 4:
                return new StringResource(R.string.card_brand_mastercard);
            case 5:
                return new StringResource(R.string.card_brand_unionpay);
            case 6:
                return new StringResource(R.string.card_brand_visa);
            default:
                return new StringResource("");
        }
    }

    public final Icon getIcon() {
        // A null card gets the inactive icon before any brand lookup, so an absent card still
        // renders an icon.
        if (card == null) {
            return new Icon(R.drawable.icon_color_card_inactive);
        } else {
            switch (card.brand.ordinal()) {
                case 0:
                    return new Icon(R.drawable.icon_color_card_amex);
                case 1:
                    return new Icon(R.drawable.icon_color_card_diners);
                case 2:
                    return new Icon(R.drawable.icon_color_card_discover);
                case 3:
                    return new Icon(R.drawable.icon_color_card_jcb);
                case 4:
                    return new Icon(R.drawable.icon_color_card_mastercard);
                case 5:
                    // Ordinal 5 has no brand-specific drawable here and shows the same generic
                    // active icon as the default case.
                    return new Icon(R.drawable.icon_color_card_active);
                case 6:
                    return new Icon(R.drawable.icon_color_card_visa);
                default:
                    return new Icon(R.drawable.icon_color_card_active);
            }
        }
    }
}
