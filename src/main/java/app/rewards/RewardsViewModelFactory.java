/*
 * Maps one input object to a rewards view model; the kind chosen at construction decides both the
 * expected input type and the model built. The inputs are a Service, a Pair of barber and loyalty
 * program, a client-to-client referral program, or a Voucher. Every model gets the fragment's
 * context, read each time apply runs. An input of the wrong type fails with ClassCastException.
 */
package app.rewards;

import android.util.Pair;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServiceViewModel;
import com.telviren.mobile.android.telviren.ui.client.rewards.ClientRewardsFragment;
import com.telviren.mobile.android.telviren.ui.client.rewards.ClientToClientReferralProgramViewModel;
import com.telviren.mobile.android.telviren.ui.loyaltyprograms.LoyaltyProgramViewModel;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;


import java.util.function.Function;

public final class RewardsViewModelFactory implements Function {

    // Selects which view model is built from the input
    public final int kind;
    /**
     * Its context and, for kind 0, its resultCache are read on every apply call, not at
     * construction.
     */
    public final ClientRewardsFragment fragment;

    public RewardsViewModelFactory(ClientRewardsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Function andThen(Function function) {
        // Chaining with andThen and compose keeps the interface's default behavior.
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Service service = (Service) obj;
                ClientRewardsFragment owner;
                // The barber is looked up in resultCache by the service's id. ServiceBarberConsumer fills
                // that cache, so it has to run before services are mapped here.
                return new BarberServiceViewModel((owner = this.fragment).getContext(), service, (Barber) owner.resultCache.get(service.id));
            }
            case 1: {
                // The pair's first must be a Barber and its second a
                // BarberClientRelation.LoyaltyProgram, or a cast fails.
                Pair pair = (Pair) obj;
                return new LoyaltyProgramViewModel(this.fragment.getContext(), (Barber) pair.first, (BarberClientRelation.LoyaltyProgram) pair.second);
            }
            case 2: {
                ReferralProgramEnrollment.ClientToClientReferralProgram program = (ReferralProgramEnrollment.ClientToClientReferralProgram) obj;
                return new ClientToClientReferralProgramViewModel(this.fragment.getContext(), program);
            }
            // Any kind other than 0, 1 or 2 lands here and treats the input as a Voucher.
            default: {
                Voucher voucher = (Voucher) obj;
                return new VoucherViewModel(this.fragment.getContext(), voucher);
            }
        }
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

}
