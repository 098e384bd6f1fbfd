/*
 * Copies one API result into ClientRewardsFragment: action 0 handles a referral enrollment, 1 a
 * voucher list, and any other value a relations list. Each branch keeps the raw data on the
 * fragment and maps it to view models with RewardsViewModelFactory. It passes them to the
 * fragment's ClientRewardsView, then sets only its own loadable state to LOADED before calling
 * updateState.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import app.appointments.AppointmentFilterPredicate;
import app.model.mapping.ViewEntityMapper;
import app.rewards.RewardsViewModelFactory;
import app.rewards.ServiceBarberConsumer;

/**
 * Applies one API result to the fragment when run. Action 0, 1 or any other value needs callback
 * to be ClientRewardsEnrollmentCallback, ClientRewardsVouchersCallback or
 * ClientRewardsRelationsCallback respectively, or the cast throws.
 */
public final class ClientRewardsUpdater implements Runnable {
    public final int action;

    public final ApiCallback callback;

    public final Object payload;

    public ClientRewardsUpdater(ApiCallback callback, Object payload, int action) {
        this.action = action;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ClientRewardsFragment fragment = ((ClientRewardsEnrollmentCallback) callback).fragment;
                ReferralProgramEnrollment enrollment = (ReferralProgramEnrollment) payload;
                fragment.referralProgramEnrollment = enrollment;
                // When clientToBarber is null the setter is not called, so the view keeps whatever
                // client-to-barber program it showed before.
                if (enrollment.clientToBarber != null) {
                    ((ClientRewardsView) fragment.contentView).setClientToBarberReferralPrograms(new ClientToBarberReferralProgramViewModel(fragment.getContext(), enrollment.clientToBarber));
                }
                // A null or empty clientToClient yields an empty list rather than a skipped call,
                // so an earlier list is cleared. The field read here is the same object that was
                // just stored.
                if (enrollment.clientToClient != null && !fragment.referralProgramEnrollment.clientToClient.isEmpty()) {
                    ((ClientRewardsView) fragment.contentView).setClientToClientReferralPrograms((List) fragment.referralProgramEnrollment.clientToClient.stream().map(new RewardsViewModelFactory(fragment, 2)).collect(Collectors.toList()));
                } else {
                    ((ClientRewardsView) fragment.contentView).setClientToClientReferralPrograms(new ArrayList<>());
                }
                // The state must be set before updateState, which is called last.
                fragment.enrollmentState = Loadable.State.LOADED;
                fragment.updateState();
                return;
            }
            case 1: {
                ClientRewardsFragment fragment = ((ClientRewardsVouchersCallback) callback).fragment;
                // The payload must be a List; the same list object is kept on the fragment and
                // mapped with factory mode 3.
                List vouchers = fragment.vouchers = (List) payload;
                ((ClientRewardsView) fragment.contentView).setVouchers((List) vouchers.stream().map(new RewardsViewModelFactory(fragment, 3)).collect(Collectors.toList()));
                fragment.voucherState = Loadable.State.LOADED;
                fragment.updateState();
                return;
            }
            default: {
                ClientRewardsFragment fragment = ((ClientRewardsRelationsCallback) callback).fragment;
                // Emptied before the new relations are processed, so no entry from an earlier
                // relations result is left in it.
                fragment.resultCache.clear();
                List results = (List) payload;
                // The loop below casts each mapped element to Barber, so mapper 12 must yield
                // Barber objects, and each barber's services must be non-null.
                List barbers = (List) results.stream().map(new ViewEntityMapper(12)).collect(Collectors.toList());
                for (Barber barber : (List<Barber>) barbers) {
                    barber.services.forEach(new ServiceBarberConsumer(fragment, barber));
                }
                // Built from the mapped barbers, not the raw results; the list is stored on the
                // fragment and shown through factory mode 0.
                List servicesWithPromotions = fragment.servicesWithPromotions = (List) barbers.stream().map(new ViewEntityMapper(13)).flatMap(new ViewEntityMapper(14)).filter(new AppointmentFilterPredicate(20)).collect(Collectors.toList());
                ((ClientRewardsView) fragment.contentView).setServicesWithPromotions((List) servicesWithPromotions.stream().map(new RewardsViewModelFactory(fragment, 0)).collect(Collectors.toList()));
                // Loyalty programs come from the raw results, filtered before mapping, and are
                // shown through factory mode 1.
                List loyaltyPrograms = fragment.loyaltyPrograms = (List) results.stream().filter(new AppointmentFilterPredicate(19)).map(new ViewEntityMapper(11)).collect(Collectors.toList());
                ((ClientRewardsView) fragment.contentView).setLoyaltyPrograms((List) loyaltyPrograms.stream().map(new RewardsViewModelFactory(fragment, 1)).collect(Collectors.toList()));
                fragment.relationState = Loadable.State.LOADED;
                fragment.updateState();
                return;
            }
        }
    }
}
