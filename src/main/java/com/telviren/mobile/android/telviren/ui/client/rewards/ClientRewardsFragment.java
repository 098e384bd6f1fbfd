/*
 * Drives the client rewards tab. When the view is created it shows the client's upper-cased
 * referral code and starts three requests: referral enrollment, redeemable vouchers and
 * barber-client relations. Each request's callback posts its result back to the UI thread. Each
 * request has its own Loadable.State field, and updateState keeps the list in LOADING until none
 * of the three is still loading. While started, the fragment listens on the event bus and reloads
 * vouchers or relations after bookings, status changes, relation changes or rewarded vouchers. It
 * also builds the share texts for client-to-barber and client-to-client referrals.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.ReferralProgram;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;
import com.telviren.mobile.android.telviren.api.services.ReferralService;
import com.telviren.mobile.android.telviren.api.services.VoucherService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.Loadable;
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

import app.rewards.ReferShareCallback;

import icepick.State;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import javax.inject.Inject;

public class ClientRewardsFragment extends TabBarFragment<ClientRewardsView> implements ClientRewardsView.Listener {

    /**
     * These injected fields are filled by App.appComponent.inject in onCreate and are null before
     * that call.
     */
    @Inject
    public EventBus eventBus;
    @Inject
    public BarberClientRelationService barberClientRelationService;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public ReferralService referralService;
    @Inject
    public VoucherService voucherService;
    /**
     * Icepick saves and restores this with the instance state. onViewCreated still re-reads the
     * authenticated user if it is null.
     */
    @State
    protected Client client;
    public ReferralProgramEnrollment referralProgramEnrollment;
    public List vouchers;
    public List servicesWithPromotions;
    public List loyaltyPrograms;
    public String referralCode;
    /**
     * There is one state for each request started in onViewCreated, and all three start as
     * LOADING. updateState combines them, so the list shows loading until every one has been moved
     * off LOADING.
     */
    public Loadable.State enrollmentState = Loadable.State.LOADING;
    public Loadable.State voucherState = Loadable.State.LOADING;
    public Loadable.State relationState = Loadable.State.LOADING;

    /**
     * A booking reloads vouchers and relations only when the appointment carries a voucher. A null
     * appointment, or one without a voucher, changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentBookedEvent(Event.AppointmentBookedEvent event) {
        Appointment appointment = event.appointment;
        if (appointment != null) {
            if (appointment.voucher != null) {
                loadVouchers();
                loadBarberClientRelations();
            }
        }
    }

    /**
     * Status changes and relation additions or removals refresh only the relations, never the
     * vouchers or the enrollment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(Event.AppointmentStatusUpdatedEvent event) {
        loadBarberClientRelations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarberClientRelationAddedEvent(Event.BarberClientRelationAddedEvent event) {
        loadBarberClientRelations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarberClientRelationRemovedEvent(Event.BarberClientRelationRemovedEvent event) {
        loadBarberClientRelations();
    }

    /**
     * A rewarded voucher refreshes only the voucher list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherRewardedEvent(Event.VoucherRewardedEvent event) {
        loadVouchers();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate. This way the injected services, including
        // authenticationManager read a few lines below, are already set when the base class and
        // this method run.
        App.appComponent.inject(this);

        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu is not invoked and the redeem-code action never
        // appears.
        setHasOptionsMenu(true);

        // The cast throws ClassCastException if the authenticated user is not a Client. A null
        // user leaves client null, and onViewCreated tries once more to fill it.
        client = (Client) authenticationManager.getAuthenticatedUser();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The same string is used as the menu title and as the label of the custom action view,
        // which carries the click listener. SHOW_AS_ACTION_ALWAYS keeps the item in the bar
        // instead of the overflow menu.
        final MenuItem redeemMenuItem = menu.add(getContext().getString(R.string.view_client_rewards_action_redeem_code));
        redeemMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        final MenuItemActionView redeemMenuItemActionView = new MenuItemActionView(getContext(), getContext().getString(R.string.view_client_rewards_action_redeem_code), new RewardsClickListener(this, 0));
        redeemMenuItem.setActionView(redeemMenuItemActionView);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment becomes the adapter's listener, so adapter events reach the
        // ClientRewardsView.Listener methods this class implements.
        contentView = new ClientRewardsView(getContext());
        contentView.setListener(this);

        return contentView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Together with unregister in onStop, this means the @Subscribe handlers only receive
        // events between onStart and onStop. Changes that happen while the fragment is stopped
        // trigger no reload.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    /**
     * Starts all three loads. Their callbacks finish independently and in any order, and each
     * posts its result to the UI thread.
     */
    @Override
    public final void onViewCreated(ClientRewardsView view) {
        if (client == null) {
            client = (Client) authenticationManager.getAuthenticatedUser();
        }

        // client.referralCode must be non-null here or this line throws. The upper-cased copy is
        // kept in referralCode for the client-to-client share texts, while shareClientReferral
        // uses the code as stored.
        referralCode = client.referralCode.toUpperCase();
        contentView.setReferralCode(referralCode);

        referralService.fetchEnrollment(new ClientRewardsEnrollmentCallback(this), client);

        loadVouchers();
        loadBarberClientRelations();
    }

    @Override
    public final String getTitle() {
        return getContext().getString(R.string.view_client_rewards_title);
    }

    public final void loadBarberClientRelations() {
        barberClientRelationService.getBarberClientRelations(new ClientRewardsRelationsCallback(this), client);
    }

    /**
     * Each call makes a fresh callback, so repeated event-driven reloads run as separate requests;
     * nothing here cancels an earlier one.
     */
    public final void loadVouchers() {
        ClientRewardsVouchersCallback callback = new ClientRewardsVouchersCallback(this);
        // Only vouchers that can still be redeemed
        JsonObject query = new JsonObject();
        query.addProperty("status", "redeemable");
        voucherService.requestVouchers(query, callback);
    }

    /**
     * Shares only when the referee reward is a SubscriptionCouponReward, filling the code, the
     * formatted discount and the full-style duration into the text. For any other reward type,
     * including null, nothing is shared.
     */
    public final void shareClientReferral(ReferralProgram referralProgram) {
        Reward clientReferralReward = referralProgram.refereeReward;
        if (clientReferralReward instanceof Reward.SubscriptionCouponReward) {
            Reward.SubscriptionCouponReward reward = (Reward.SubscriptionCouponReward) clientReferralReward;
            String clientReferralCode = client.referralCode;
            String formattedServicePlanDiscount = DiscountFormat.formatDiscount(reward.discount);
            String formattedRenewalTerm = DurationFormat.formatDuration(reward.duration, DurationFormat.Style.FULL);
            shareText(getString(R.string.share_c2b_referral, clientReferralCode, formattedServicePlanDiscount, formattedRenewalTerm), new ReferShareCallback(this, 2));
        }
    }

    /**
     * The barber-specific text is used only if the program is non-null, its referee reward is a
     * DiscountReward and it names a barber. Every other case falls through to the generic text
     * carrying only the referral code, for example a DiscountReward program whose barber is null.
     * The early return stops the generic share from also running.
     */
    public final void shareClientToClientReferral(ReferralProgramEnrollment.ClientToClientReferralProgram clientToClientReferralProgram) {
        if (null != clientToClientReferralProgram) {
            Reward rewardObject = clientToClientReferralProgram.refereeReward;
            if (rewardObject instanceof Reward.DiscountReward) {
                Reward.DiscountReward discountReward = (Reward.DiscountReward) rewardObject;
                String discount = DiscountFormat.formatDiscount(discountReward.discount);
                Barber barber = clientToClientReferralProgram.barber;
                if (barber != null) {
                    shareText(getString(R.string.share_c2c_referral_specific_barber, barber.name, discount, referralCode, barber.profileUrl), new ReferShareCallback(this, 0));
                    return;
                }
            }
        }
        shareText(getString(R.string.share_c2c_referral_any_barber, referralCode), new ReferShareCallback(this, 1));
    }

    public final void updateState() {
        Loadable.State newState;
        // Any state other than LOADING counts as finished. Example: enrollment LOADED, vouchers
        // LOADING and relations LOADED gives LOADING. Once vouchers leave LOADING the result
        // becomes LOADED, whatever the other non-LOADING values are.
        if (enrollmentState == Loadable.State.LOADING || voucherState == Loadable.State.LOADING || relationState == Loadable.State.LOADING) {
            newState = Loadable.State.LOADING;
        } else {
            newState = Loadable.State.LOADED;
        }
        contentView.setState(newState);
    }

    public final HashMap resultCache = new HashMap<>();
}
