/*
 * Builds the barber's onboarding checklist once, in the constructor, as two sections in a fixed
 * order. The profile section has location, services, images, info and profile URL; the business
 * section has payment processing, policies, loyalty and referral programs. Each item's done flag
 * is computed from the barber's fields, or from the images list, at construction time. It does not
 * update later. countCompleted and countTotal add up their counts over both sections.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;

import java.util.ArrayList;
import java.util.List;

/**
 * The barber's onboarding checklist, read from the barber and their portfolio images: the profile
 * steps first, then the steps that grow the business. Each step is done or not.
 */
public class OnboardingViewModel {

    public final Context context;
    public final Barber barber;
    public final ArrayList<OnboardingSection> sections;

    public OnboardingViewModel(Context context, Barber barber, List images) {
        this.context = context;
        this.barber = barber;
        this.sections = new ArrayList<>();

        OnboardingSection profile = new OnboardingSection(R.string.onboarding_section_title_profile);
        // A step counts as done only when its data is present: for example, an address that is
        // set, whatever its content.
        profile.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.LOCATION, barber.address != null));
        profile.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.SERVICES,
                barber.services != null && !barber.services.isEmpty()));
        // A null images list counts the same as an empty one: the step is not done.
        profile.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.IMAGES, images != null && !images.isEmpty()));
        // A bio that is set completes INFO even with no phone number. A phone number completes it
        // only if its normalized form is not empty.
        profile.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.INFO, barber.bio != null
                || (barber.phoneNumber != null && !barber.phoneNumber.normalize().isEmpty())));
        profile.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.PROFILE_URL, barber.profileUrl != null));
        sections.add(profile);

        OnboardingSection business = new OnboardingSection(R.string.onboarding_section_title_business);
        business.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.PAYMENT_PROCESSING, barber.paymentGateway != null));
        // Setting either the cancellation policy or the no-show policy completes this step.
        business.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.CANCELLATION_NO_SHOW_POLICY,
                barber.cancellationPolicy != null || barber.noShowPolicy != null));
        business.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.LOYALTY_PROGRAM, barber.loyaltyProgram != null));
        business.addItem(new OnboardingSection.Item(OnboardingSection.Item.Type.REFERRAL_PROGRAM, barber.referralProgram != null));
        sections.add(business);
    }

    public int countCompleted() {
        // Adds up each section's own completed count.
        return sections.stream().mapToInt(OnboardingSection::countCompleted).sum();
    }

    public int countTotal() {
        // Adds up the size of each section's items list, so every item counts here whether it is
        // done or not.
        return sections.stream().mapToInt(section -> section.items.size()).sum();
    }
}
