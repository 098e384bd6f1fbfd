/*
 * Recycler view for the rewards tab that owns a ClientRewardsAdapter and forwards data into it.
 * Each list setter and the barber-referral setter replace one adapter field and then call
 * rebuildItems, while setReferralCode and setListener only store their value. Both constructors
 * run initialize, which installs the adapter with empty lists and sets the empty-state texts
 * before any setter is used.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServiceViewModel;
import com.telviren.mobile.android.telviren.ui.loyaltyprograms.LoyaltyProgramViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;

import java.util.ArrayList;
import java.util.List;

public class ClientRewardsView extends RecyclerView<ClientRewardsAdapter> {

    public ClientRewardsView(Context context) {
        super(context);
        initialize(context);
    }

    @Override
    public int getItemViewDividerSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing);
    }

    /**
     * Replaces the adapter's single barber referral model and rebuilds the items right away; the
     * other setters that rebuild follow the same pattern.
     */
    public void setClientToBarberReferralPrograms(ClientToBarberReferralProgramViewModel clientToBarberReferralProgramViewModel) {
        ClientRewardsAdapter adapter = getAdapter();
        adapter.barberReferralProgram = clientToBarberReferralProgramViewModel;
        adapter.rebuildItems();
    }

    public void setClientToClientReferralPrograms(List<ClientToClientReferralProgramViewModel> list) {
        ClientRewardsAdapter adapter = getAdapter();
        adapter.clientReferrals = list;
        adapter.rebuildItems();
    }

    /**
     * ClientRewardsFragment passes itself here from onCreateView.
     */
    public void setListener(Listener listener) {
        getAdapter().listener = listener;
    }

    public void setLoyaltyPrograms(List<LoyaltyProgramViewModel> list) {
        ClientRewardsAdapter adapter = getAdapter();
        adapter.loyaltyPrograms = list;
        adapter.rebuildItems();
    }

    /**
     * Unlike the list setters, this stores the code without calling rebuildItems.
     */
    public void setReferralCode(String referralCode) {
        getAdapter().referralCode = referralCode;
    }

    public void setServicesWithPromotions(List<BarberServiceViewModel> list) {
        ClientRewardsAdapter adapter = getAdapter();
        adapter.promotions = list;
        adapter.rebuildItems();
    }

    public void setVouchers(List<VoucherViewModel> list) {
        ClientRewardsAdapter adapter = getAdapter();
        adapter.vouchers = list;
        adapter.rebuildItems();
    }

    public ClientRewardsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    /**
     * The four lists start empty rather than null. barberReferralProgram is not set here and keeps
     * its default until setClientToBarberReferralPrograms is called. The empty-state title and
     * subtitle come from string resources.
     */
    public final void initialize(Context context) {
        ClientRewardsAdapter clientRewardsAdapter = new ClientRewardsAdapter(context);
        clientRewardsAdapter.clientReferrals = new ArrayList<>();
        clientRewardsAdapter.loyaltyPrograms = new ArrayList<>();
        clientRewardsAdapter.vouchers = new ArrayList<>();
        clientRewardsAdapter.promotions = new ArrayList<>();
        setAdapter(clientRewardsAdapter);
        RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_client_rewards_empty_title);
        emptyState.subtitleText = getContext().getString(R.string.view_client_rewards_empty_subtitle);
        setEmptyState(emptyState);
    }

    /**
     * Adds nothing to ClientRewardsAdapter.Listener; ClientRewardsFragment implements it.
     */
    public interface Listener extends ClientRewardsAdapter.Listener {
    }
}
