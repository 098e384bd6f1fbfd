package app.rewards;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.client.rewards.ClientRewardsFragment;


import java.util.function.Consumer;

/**
 * Stores the given barber in the fragment's resultCache under each accepted service's id.
 * RewardsViewModelFactory kind 0 reads it back from there, so every service needs an entry before
 * it is mapped.
 */
public final class ServiceBarberConsumer implements Consumer {

    public final ClientRewardsFragment fragment;
    public final Barber barber;

    public ServiceBarberConsumer(ClientRewardsFragment fragment, Barber barber) {
        this.fragment = fragment;
        this.barber = barber;
    }

    @Override
    public final void accept(Object obj) {
        Service service = (Service) obj;
        this.fragment.resultCache.put(service.id, this.barber);
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

}
