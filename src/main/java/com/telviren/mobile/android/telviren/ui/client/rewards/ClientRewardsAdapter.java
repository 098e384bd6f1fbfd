/*
 * Feeds a sectioned rewards list from six data sources: a referral code, a client-to-barber
 * referral program, client referrals, loyalty programs, vouchers and service promotions.
 * rebuildItems picks the sections to show and their order, and countItems tells the base class how
 * many rows each one has. getSectionViewType turns a section into a layout id, which
 * createItemViewHolder maps back to a holder, and bindItem fills that holder. onItemBound and
 * onSectionRemoved cast the listener to ClientRewardsFragment and share referrals or open dialogs,
 * indexing the fragment's own lists by position. All list fields must be non-null before
 * rebuildItems or countItems runs, since both call isEmpty or size on them.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.ReferralProgram;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServiceViewModel;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.loyaltyprograms.LoyaltyProgramViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;
import com.telviren.mobile.android.telviren.ui.vouchers.VouchersDialogFragment;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.time.format.DateTimeFormatter;

import java.util.List;

public class ClientRewardsAdapter extends RecyclerViewAdapter<ClientRewardsAdapter.Section> {

    /**
     * Single program shown as one row; when null, BARBER_REFERRAL is left out, and so is
     * REFERRAL_CODE unless there are client referrals.
     */
    public ClientToBarberReferralProgramViewModel barberReferralProgram;
    /**
     * Must be non-null whenever the REFERRAL_CODE section is present, because bindItem calls
     * toUpperCase on it.
     */
    public String referralCode;
    /**
     * These four lists back the row counts of their sections, and each position passed to bindItem
     * indexes straight into them.
     */
    public List<ClientToClientReferralProgramViewModel> clientReferrals;
    public List<LoyaltyProgramViewModel> loyaltyPrograms;
    public List<VoucherViewModel> vouchers;
    public List<BarberServiceViewModel> promotions;
    /**
     * Declared as the empty Listener interface but cast to ClientRewardsFragment in both
     * callbacks; null turns those callbacks off.
     */
    public Listener listener;

    public ClientRewardsAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bindItem(RecyclerItemView.ViewHolder viewHolder, Section section, int position) {
        String text;
        switch (section) {
            // Every current constant has its own case, so default only shares the loyalty-program
            // branch in case the enum gains a value.
            default:
            case LOYALTY_PROGRAMS: {
                ClientRewardsLoyaltyProgramRecyclerItemView.ViewHolder holder =
                    (ClientRewardsLoyaltyProgramRecyclerItemView.ViewHolder) viewHolder;
                LoyaltyProgramViewModel model = this.loyaltyPrograms.get(position);

                ClientRewardsLoyaltyProgramRecyclerItemView itemView = holder.recyclerItemView;
                itemView.barberProfilePictureView.setProfilePictureUrl(
                    model.barber.profilePictureUrl);
                itemView.barberProfilePictureView.setName(model.barber.name);
                itemView.rewardTextView.setText(model.getRewardText());
                itemView.barberNameTextView.setText(model.barber.name);
                // Concatenating with an empty string turns the numeric progress into text, and the
                // goal is shown next to it with a " / " prefix.
                itemView.progressTextView.setText("" + model.loyaltyProgram.progress);
                itemView.goalTextView.setText(" / " + model.loyaltyProgram.goal);
                // Multiplying by 1. forces double division before scaling. For example, progress 3
                // and goal 8 give 0.375 * 100 = 37.5, which the int cast truncates to 37. A goal
                // of 0 gives Infinity, cast to Integer.MAX_VALUE, or NaN when progress is also 0,
                // cast to 0.
                itemView.progressBar.setProgress(
                    (int) (model.loyaltyProgram.progress * 1. / model.loyaltyProgram.goal * 100));
            }
            break;

            case PROMOTIONS: {
                ClientRewardsServicePromotionRecyclerView.ViewHolder holder =
                    (ClientRewardsServicePromotionRecyclerView.ViewHolder) viewHolder;
                BarberServiceViewModel model = this.promotions.get(position);

                ClientRewardsServicePromotionRecyclerView itemView = holder.recyclerItemView;
                // Promotions allow a missing barber or picture URL and show empty strings instead,
                // unlike the loyalty and voucher branches, which read barber fields directly.
                itemView.barberProfilePictureView.setProfilePictureUrl(
                    model.barber != null && model.barber.profilePictureUrl != null
                        ? model.barber.profilePictureUrl : "");
                itemView.barberProfilePictureView.setName(
                    model.barber != null ? model.barber.name : "");
                itemView.serviceNameTextView.setText(model.service.name);
                itemView.barberNameTextView.setText(
                    model.barber != null ? model.barber.name : "");
                itemView.durationTextView.setText(
                    DurationFormat.formatDuration(model.service.duration, DurationFormat.Style.FULL));
                itemView.priceTextView.setText(model.getPriceText());
            }
            break;

            case REFERRAL_CODE: {
                ReferralCodeRecyclerItemView.ViewHolder holder =
                    (ReferralCodeRecyclerItemView.ViewHolder) viewHolder;
                text = this.referralCode;

                ReferralCodeRecyclerItemView itemView = holder.recyclerItemView;
                itemView.referralCodeButton.setText(text.toUpperCase());
            }
            break;

            case VOUCHERS: {
                ClientRewardsVoucherRecyclerItemView.ViewHolder holder =
                    (ClientRewardsVoucherRecyclerItemView.ViewHolder) viewHolder;
                VoucherViewModel model = this.vouchers.get(position);

                ClientRewardsVoucherRecyclerItemView itemView = holder.recyclerItemView;
                itemView.barberProfilePictureView.setProfilePictureUrl(
                    model.voucher.barber.profilePictureUrl);
                itemView.barberProfilePictureView.setName(model.voucher.barber.name);
                itemView.discountValueTextView.setText(model.getValueText());
                itemView.barberNameTextView.setText(model.voucher.barber.name);
                // The pattern M/d/yyyy prints month and day without leading zeros; expiresAt must
                // be a java.time type that has format(DateTimeFormatter).
                itemView.expiryDateTextView.setText(model.context.getString(
                    R.string.voucher_expires,
                    model.voucher.expiresAt.format(DateTimeFormatter.ofPattern("M/d/yyyy"))));
            }
            break;

            case BARBER_REFERRAL: {
                ClientRewardsReferBarberRecyclerItemView.ViewHolder holder =
                    (ClientRewardsReferBarberRecyclerItemView.ViewHolder) viewHolder;
                // Not indexed by position: countItems reports exactly one row for this section,
                // and that row always shows the single program.
                ClientToBarberReferralProgramViewModel model = this.barberReferralProgram;

                ClientRewardsReferBarberRecyclerItemView itemView = holder.recyclerItemView;
                ReferralProgram referralProgram = model.referralProgram;
                // Reward type ordinal 1 is a gift card reward
                itemView.referrerRewardTextView.setText(
                    referralProgram.referrerReward.type.ordinal() != 1 ? null
                        : model.context.getString(
                            R.string.client_to_barber_referral_program_referrer_reward_title,
                            PriceFormat.formatCurrency(
                                ((Reward.GiftCardReward) referralProgram.referrerReward).amount)));
                // Stays null unless the referee reward is a subscription coupon, so setText
                // receives null for every other reward type.
                text = null;
                // Reward type ordinal 2 is a subscription coupon reward
                if (model.referralProgram.refereeReward.type.ordinal() == 2) {
                    Reward.SubscriptionCouponReward reward =
                        (Reward.SubscriptionCouponReward) model.referralProgram.refereeReward;
                    String discount = DiscountFormat.formatDiscount(reward.discount);
                    Duration duration = reward.duration;
                    text = model.context.getString(
                        R.string.client_to_barber_referral_program_referee_reward_title, discount,
                        DurationFormat.formatDuration(duration, DurationFormat.Style.FULL));
                }
                itemView.refereeRewardTextView.setText(text);
            }
            break;

            case CLIENT_REFERRAL: {
                ClientRewardsReferClientRecyclerItemView.ViewHolder holder =
                    (ClientRewardsReferClientRecyclerItemView.ViewHolder) viewHolder;
                // One row per client-to-client program. A null barber shows as empty name and
                // picture, and each reward line is filled only for a discount reward.
                ClientToClientReferralProgramViewModel model = this.clientReferrals.get(position);

                ClientRewardsReferClientRecyclerItemView itemView = holder.recyclerItemView;
                ReferralProgramEnrollment.ClientToClientReferralProgram program =
                    model.clientToClientReferralProgram;
                itemView.barberProfilePictureView.setProfilePictureUrl(
                    program.barber != null ? program.barber.profilePictureUrl : "");
                itemView.barberProfilePictureView.setName(
                    program.barber != null ? program.barber.name : "");
                // Reward type ordinal 0 is a discount reward
                itemView.referrerRewardTextView.setText(
                    program.referrerReward.type.ordinal() != 0 ? null
                        : model.context.getString(
                            R.string.client_to_client_referral_program_referrer_reward_title,
                            DiscountFormat.formatDiscount(
                                ((Reward.DiscountReward) program.referrerReward).discount)));
                itemView.barberNameTextView.setText(
                    program.barber != null ? program.barber.name : "");
                // Uses the same ordinal 0 discount check as the referrer reward, passing null for
                // any other type.
                itemView.refereeRewardTextView.setText(
                    program.refereeReward.type.ordinal() == 0
                        ? model.context.getString(
                            R.string.client_to_client_referral_program_referee_reward_title,
                            DiscountFormat.formatDiscount(
                                ((Reward.DiscountReward) program.refereeReward).discount))
                        : null);
            }
            break;
        }
    }

    @Override
    public final int getSectionViewType(Section section) {
        int viewType;
        switch (section) {
            default:
            case REFERRAL_CODE:
                viewType = R.layout.recycler_item_view_client_referral_code;
                break;

            case CLIENT_REFERRAL:
                viewType = R.layout.recycler_item_view_client_rewards_refer_client;
                break;

            case BARBER_REFERRAL:
                viewType = R.layout.recycler_item_view_client_rewards_refer_barber;
                break;

            case LOYALTY_PROGRAMS:
                viewType = R.layout.recycler_item_view_client_rewards_loyalty_program;
                break;

            case VOUCHERS:
                viewType = R.layout.recycler_item_view_client_rewards_voucher;
                break;

            case PROMOTIONS:
                viewType = R.layout.recycler_item_view_client_rewards_service_promotion;
                break;
        }

        return viewType;
    }

    @Override
    public final int countItems(Section section) {
        int numberOfItems;
        switch (section) {
            // Falls through to the single-row cases, so an unhandled section would count as one
            // row.
            default:

            case REFERRAL_CODE:
            case BARBER_REFERRAL:
                numberOfItems = 1;
                break;

            case CLIENT_REFERRAL:
                numberOfItems = this.clientReferrals.size();
                break;

            case VOUCHERS:
                numberOfItems = this.vouchers.size();
                break;

            case LOYALTY_PROGRAMS:
                numberOfItems = this.loyaltyPrograms.size();
                break;

            case PROMOTIONS:
                numberOfItems = this.promotions.size();
                break;
        }

        return numberOfItems;
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemView.ViewHolder viewHolder;
        switch (viewType) {
            default:
                viewHolder = null;
                break;

            case R.layout.recycler_item_view_client_referral_code:
                viewHolder = new ReferralCodeRecyclerItemView.ViewHolder(
                    new ReferralCodeRecyclerItemView(this.context));
                break;

            case R.layout.recycler_item_view_client_rewards_refer_client:
                viewHolder = new ClientRewardsReferClientRecyclerItemView.ViewHolder(
                    new ClientRewardsReferClientRecyclerItemView(this.context));
                break;

            case R.layout.recycler_item_view_client_rewards_refer_barber:
                viewHolder = new ClientRewardsReferBarberRecyclerItemView.ViewHolder(
                    new ClientRewardsReferBarberRecyclerItemView(this.context));
                break;

            case R.layout.recycler_item_view_client_rewards_loyalty_program:
                viewHolder = new ClientRewardsLoyaltyProgramRecyclerItemView.ViewHolder(
                    new ClientRewardsLoyaltyProgramRecyclerItemView(
                        this.context));
                break;

            case R.layout.recycler_item_view_client_rewards_voucher:
                viewHolder = new ClientRewardsVoucherRecyclerItemView.ViewHolder(
                    new ClientRewardsVoucherRecyclerItemView(this.context));
                break;

            case R.layout.recycler_item_view_client_rewards_service_promotion:
                viewHolder = new ClientRewardsServicePromotionRecyclerView.ViewHolder(
                    new ClientRewardsServicePromotionRecyclerView(this.context));
                break;
        }

        return viewHolder;
    }

    @Override
    public final void onSectionRemoved(Section section) {
        if (this.listener != null) {
            switch (section) {
                case CLIENT_REFERRAL: {
                    ((ClientRewardsFragment) this.listener).shareClientToClientReferral(null);
                }
                break;

                case BARBER_REFERRAL: {
                    ReferralProgram referralProgram =
                        ((ClientRewardsFragment) this.listener).referralProgramEnrollment.clientToBarber;
                    if (referralProgram != null) {
                        ((ClientRewardsFragment) this.listener).shareClientReferral(referralProgram);
                    }
                }
                break;

                case VOUCHERS: {
                    ((ClientRewardsFragment) this.listener).showDialog(new VouchersDialogFragment());
                }
                break;
            }
        }
    }

    @Override
    public final void onItemBound(RecyclerItemView holder, Section section, int position) {
        if (this.listener != null) {
            switch (section) {
                case CLIENT_REFERRAL: {
                    ClientRewardsFragment fragment = (ClientRewardsFragment) this.listener;
                    ReferralProgramEnrollment.ClientToClientReferralProgram clientReferral =
                        (ReferralProgramEnrollment.ClientToClientReferralProgram)
                            fragment.referralProgramEnrollment.clientToClient.get(position);
                    fragment.shareClientToClientReferral(clientReferral);
                }
                break;

                case BARBER_REFERRAL: {
                    ReferralProgram referralProgram =
                        ((ClientRewardsFragment) this.listener).referralProgramEnrollment.clientToBarber;
                    if (referralProgram != null) {
                        ((ClientRewardsFragment) this.listener).shareClientReferral(referralProgram);
                    }
                }
                break;

                case LOYALTY_PROGRAMS: {
                    final ClientRewardsFragment fragment = (ClientRewardsFragment) this.listener;
                    // Each loyalty entry in the fragment is a Pair whose first element is the
                    // Barber whose profile dialog opens.
                    Pair loyaltyProgram = (Pair) fragment.loyaltyPrograms.get(position);
                    fragment.showDialog(BarberProfileDialogFragment.forBarber((Barber) loyaltyProgram.first));
                }
                break;

                case VOUCHERS: {
                    final ClientRewardsFragment fragment = (ClientRewardsFragment) this.listener;
                    Voucher voucher = (Voucher) fragment.vouchers.get(position);
                    // Opens the booking form with the voucher and its barber, and with no service
                    // chosen.
                    fragment.showDialog(
                        BookAppointmentFormDialogFragment.newInstance(fragment.client,
                            voucher.barber, null, voucher));
                }
                break;

                case PROMOTIONS: {
                    final ClientRewardsFragment fragment = (ClientRewardsFragment) this.listener;
                    Service service = (Service) fragment.servicesWithPromotions.get(position);
                    // The barber is looked up in resultCache by service.id. On a miss the
                    // tap does nothing.
                    Barber barber = (Barber) fragment.resultCache.get(service.id);
                    if (barber != null) {
                        fragment.showDialog(
                            BookAppointmentFormDialogFragment.newInstance(fragment.client, barber,
                                service, null));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void rebuildItems() {
        List<Section> sections = this.sections;
        sections.clear();

        // The referral code row is shown when either kind of referral exists, since both share
        // actions use that code.
        if (!this.clientReferrals.isEmpty() || this.barberReferralProgram != null) {
            sections.add(Section.REFERRAL_CODE);
        }
        if (this.barberReferralProgram != null) {
            sections.add(Section.BARBER_REFERRAL);
        }
        if (!this.clientReferrals.isEmpty()) {
            sections.add(Section.CLIENT_REFERRAL);
        }
        if (!this.loyaltyPrograms.isEmpty()) {
            sections.add(Section.LOYALTY_PROGRAMS);
        }
        if (!this.vouchers.isEmpty()) {
            sections.add(Section.VOUCHERS);
        }

        if (!this.promotions.isEmpty()) {
            sections.add(Section.PROMOTIONS);
        }

        super.rebuildItems();
    }

    /**
     * Declaration order matches the order rebuildItems adds sections, but only rebuildItems
     * decides which sections appear and in what order.
     */
    public enum Section implements RecyclerViewSection {
        REFERRAL_CODE, BARBER_REFERRAL, CLIENT_REFERRAL, LOYALTY_PROGRAMS, VOUCHERS, PROMOTIONS;

        @Override
        public final String getTitle(Context context) {
            String title;
            switch (this) {
                default:
                    title = null;
                    break;

                case VOUCHERS:
                    title =
                        context.getString(R.string.view_client_rewards_section_header_action_view_all_vouchers);
                    break;

                case CLIENT_REFERRAL:
                case BARBER_REFERRAL:
                    title =
                        context.getString(R.string.view_client_rewards_section_header_action_share_code);
                    break;
            }

            return title;
        }

        @Override
        public final String getActionText(Context context) {
            String text;
            switch (this) {
                default:
                    text = null;
                    break;

                case LOYALTY_PROGRAMS:
                    text = context.getString(R.string.view_client_rewards_section_header_loyalty_programs);
                    break;

                case VOUCHERS:
                    text = context.getString(R.string.view_client_rewards_section_header_vouchers);
                    break;

                case CLIENT_REFERRAL:
                    text = context.getString(R.string.view_client_rewards_section_header_client_referral);
                    break;

                case BARBER_REFERRAL:
                    text = context.getString(R.string.view_client_rewards_section_header_barber_referral);
                    break;

                case PROMOTIONS:
                    text = context.getString(R.string.view_client_rewards_section_header_promotions);
                    break;
            }

            return text;
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            RecyclerViewSpan span;
            switch (this) {
                default:
                    span = RecyclerViewSpan.ONE_EXACT;
                    break;
            }

            return span;
        }
    }

    /**
     * Has no members; the adapter casts whatever is set here to ClientRewardsFragment, so any
     * other implementation throws ClassCastException in onItemBound and onSectionRemoved.
     */
    public interface Listener {

    }
}
