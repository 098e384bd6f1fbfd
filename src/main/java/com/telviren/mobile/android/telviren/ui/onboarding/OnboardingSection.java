/*
 * Groups onboarding checklist items under one title and counts how many are complete. The title is
 * returned as the header action text, while the header title is null. Each item type carries the
 * string resources for its title and subtitle.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;


import java.util.ArrayList;

public class OnboardingSection implements RecyclerViewSection {

    /**
     * String resource id, resolved on each getActionText call with the context passed in.
     */
    public final int titleRes;
    /**
     * Filled by addItem in call order, and duplicates are kept.
     */
    public final ArrayList<Item> items;


    /**
     * Starts with no items, and the section is filled through addItem.
     */
    public OnboardingSection(int titleRes) {
        this.titleRes = titleRes;

        items = new ArrayList<>();
    }

    @Nullable
    @Override
    public String getTitle(Context context) {
        return null;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    @Nullable
    @Override
    public String getActionText(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public RecyclerViewSpan getSpan() {
        return RecyclerViewSpan.ONE_EXACT;
    }

    /**
     * Counts items whose completed flag is set. For example, items flagged true, false, true give
     * 2, and an empty section gives 0.
     */
    public int countCompleted() {
        return (int) items.stream()
                .filter(item -> item.completed)
                .count();
    }

    public static class Item {

        public final boolean completed;
        public final Type type;

        /**
         * The Boolean is unboxed here, so a null completed value throws a NullPointerException.
         */
        public Item(Type type, Boolean completed) {
            this.type = type;
            this.completed = completed;
        }

        /**
         * Each constant pairs a title string resource with a subtitle string resource.
         */
        public enum Type {
            LOCATION(
                    R.string.onboarding_item_title_location,
                    R.string.onboarding_item_subtitle_location
            ),
            SERVICES(
                    R.string.onboarding_item_title_services,
                    R.string.onboarding_item_subtitle_services
            ),
            IMAGES(
                    R.string.onboarding_item_title_images,
                    R.string.onboarding_item_subtitle_images
            ),
            INFO(
                    R.string.onboarding_item_title_info,
                    R.string.onboarding_item_subtitle_info
            ),
            PAYMENT_PROCESSING(
                    R.string.onboarding_item_title_mobile_pay,
                    R.string.onboarding_item_subtitle_mobile_pay
            ),
            PROFILE_URL(
                    R.string.onboarding_item_title_profile_url,
                    R.string.onboarding_item_subtitle_profile_url
            ),
            LOYALTY_PROGRAM(
                    R.string.onboarding_item_title_loyalty_program,
                    R.string.onboarding_item_subtitle_loyalty_program
            ),
            REFERRAL_PROGRAM(
                    R.string.onboarding_item_title_referral_program,
                    R.string.onboarding_item_subtitle_referral_program
            ),
            CANCELLATION_NO_SHOW_POLICY(
                    R.string.onboarding_item_title_cancellation_no_show_policy,
                    R.string.onboarding_item_subtitle_cancellation_no_show_policy
            );

            public final int titleRes;
            public final int subtitleRes;

            Type(@StringRes int titleRes, @StringRes int subtitleRes) {
                this.titleRes = titleRes;
                this.subtitleRes = subtitleRes;
            }
        }
    }
}
