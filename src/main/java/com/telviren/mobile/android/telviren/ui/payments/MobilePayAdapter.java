/*
 * Builds the sectioned list for the mobile payments screen from view models held in public fields.
 * reloadData rebuilds the section order from merchantAccount, balance and mode, and the base
 * adapter then asks this class for each section's counts, view types, holders and bindings. Layout
 * resource ids double as view types, so getSectionItemViewType and onCreateSectionViewHolder must
 * agree on them. A header action click either opens an edit form through the listener, or flips
 * mode between deposits and transactions and rebuilds. Callers set the fields and then call
 * reloadData; the nested Section enum supplies header, action and footer strings, which the
 * adapter filters by account state.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.BankAccount;
import com.telviren.mobile.android.telviren.api.models.Individual;
import com.telviren.mobile.android.telviren.api.models.MerchantAccount;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.ui.forms.MobilePayFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class MobilePayAdapter extends RecyclerViewAdapter {

    /**
     * Rows of the deposits section, indexed by bind position; when empty, the transactions header
     * offers no switch back to deposits.
     */
    public List<DepositViewModel> deposits = new ArrayList<>();

    /**
     * Required for any section to appear: reloadData adds none while this is null, and the bind
     * and title methods dereference it without a null check, relying on that.
     */
    public MerchantAccountViewModel merchantAccount;

    /**
     * Optional; the balance section is added only when this is set and at least one of its three
     * amounts is above zero.
     */
    public BalanceViewModel balance;

    /**
     * Rows of the transactions section, indexed by bind position; when empty, the deposits header
     * offers no switch to transactions.
     */
    public List<TransactionViewModel> transactions = new ArrayList<>();

    /**
     * Chooses which list section follows the fixed ones; NONE, the starting value, adds neither
     * list.
     */
    public Mode mode = Mode.NONE;

    /**
     * Used only by the click handler, which casts it to MobilePayDialogFragment to open edit
     * forms; while it is null, edit actions do nothing, but the deposit and transaction switch
     * still works.
     */
    @Nullable
    public Listener listener;

    public MobilePayAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Two switches over disjoint cases: the first opens an edit form for the personal information
     * or deposit method section, passing the current user of the dialog's authentication manager;
     * the second flips mode and rebuilds the sections. Each section reaches at most one branch,
     * and the remaining sections do nothing.
     */
    @Override
    public void onSectionHeaderActionClicked(@NonNull RecyclerViewSection section) {
        switch ((Section) section) {

            case PERSONAL_INFORMATION:
                // The listener must be a MobilePayDialogFragment; any other Listener
                // implementation would throw ClassCastException here.
                if (listener != null) {
                    ((MobilePayDialogFragment) listener).presentDialogFragment(MobilePayFormDialogFragment.newInstance(
                            MobilePayFormDialogFragment.Mode.EDIT_PERSONAL_INFORMATION,
                            ((MobilePayDialogFragment) listener).authenticationManager.currentUser));
                }
                break;

            case DEPOSIT_METHOD:
                if (listener != null) {
                    ((MobilePayDialogFragment) listener).presentDialogFragment(MobilePayFormDialogFragment.newInstance(
                            MobilePayFormDialogFragment.Mode.EDIT_DEPOSIT_METHOD,
                            ((MobilePayDialogFragment) listener).authenticationManager.currentUser));
                }
                break;

        }
        switch ((Section) section) {

            // Tapping the deposits header shows transactions, matching its view transactions
            // action title, and the reverse below; reloadData then swaps the list section in
            // place.
            case DEPOSITS:
                mode = Mode.TRANSACTIONS;
                reloadData();
                break;

            case TRANSACTIONS:
                mode = Mode.DEPOSITS;
                reloadData();
                break;

        }
    }

    /**
     * Rebuilds the section order from the current fields before handing off to the base class:
     * status; personal information only while the account is not active; deposit method; balance
     * when any amount is positive; then one list section chosen by mode. Example: an active
     * account with no balance in TRANSACTIONS mode yields status, deposit method, transactions.
     */
    @Override
    public void reloadData() {
        // Clearing first means a null merchantAccount leaves an empty list rather than the
        // previous sections.
        sections.clear();
        if (merchantAccount == null) {
            super.reloadData();
            return;
        }
        sections.add(Section.MERCHANT_ACCOUNT_STATUS);
        if (merchantAccount.merchantAccount.status != MerchantAccount.Status.ACTIVE) {
            sections.add(Section.PERSONAL_INFORMATION);
        }
        sections.add(Section.DEPOSIT_METHOD);
        // Amounts at or below zero count as nothing, so a balance of 0, 0 and 0 hides the section;
        // binding applies the same test to each amount to hide its row.
        if (balance != null && (
                balance.balance.available > 0 ||
                        balance.balance.processing > 0 ||
                        balance.balance.owed > 0)) {
            sections.add(Section.BALANCE);
        }
        // NONE matches no case and adds no list section.
        switch (mode) {

            case DEPOSITS:
                sections.add(Section.DEPOSITS);
                break;

            case TRANSACTIONS:
                sections.add(Section.TRANSACTIONS);
                break;

        }
        super.reloadData();
    }

    /**
     * Only the deposit method section can have a footer, and only while its bank account status is
     * VERIFYING; a missing bank account or any other status gives no footer.
     */
    @Nullable
    @Override
    @SuppressWarnings("deprecation")
    public String getSectionFooterTitle(@NonNull RecyclerViewSection section) {
        switch ((Section) section) {

            case DEPOSIT_METHOD:
                if (merchantAccount.depositMethodViewModel.merchantAccount.bankAccount != null &&
                        merchantAccount.depositMethodViewModel.merchantAccount.bankAccount.status ==
                                BankAccount.Status.VERIFYING) {
                    return section.getFooterTitle(context);
                }
                return null;

        }
        return null;
    }

    /**
     * Filters the enum's action titles by state: personal information offers edit only after
     * verification fails, and each list section offers its switch only when the other list has
     * rows. Other sections fall through to the enum, so deposit method always offers edit, while
     * the status and balance sections get null.
     */
    @Nullable
    @Override
    @SuppressWarnings("deprecation")
    public String getSectionHeaderActionTitle(@NonNull RecyclerViewSection section) {
        switch ((Section) section) {

            case PERSONAL_INFORMATION:
                if (merchantAccount.merchantAccount.status ==
                        MerchantAccount.Status.VERIFICATION_FAILED) {
                    return section.getHeaderActionTitle(context);
                }
                return null;

            case DEPOSITS:
                // The deposits header offers a switch to the transactions
                if (transactions.isEmpty()) {
                    return null;
                }
                return section.getHeaderActionTitle(context);

            case TRANSACTIONS:
                // The transactions header offers a switch to the deposits
                if (deposits.isEmpty()) {
                    return null;
                }
                return section.getHeaderActionTitle(context);

        }
        return section.getHeaderActionTitle(context);
    }

    /**
     * The four summary sections each hold a single row; the list sections hold one row per view
     * model, so an empty list gives a section with no rows.
     */
    @Override
    public int getSectionItemCount(@NonNull RecyclerViewSection section) {
        switch ((Section) section) {

            case MERCHANT_ACCOUNT_STATUS:
            case PERSONAL_INFORMATION:
            case DEPOSIT_METHOD:
            case BALANCE:
                return 1;

            case DEPOSITS:
                return deposits.size();

            case TRANSACTIONS:
                return transactions.size();

        }
        return 0;
    }

    /**
     * Returns the layout resource id of each section's row as its view type, so all rows within a
     * section share one type and onCreateSectionViewHolder can switch on the same ids.
     */
    @Override
    public int getSectionItemViewType(@NonNull RecyclerViewSection section, int position) {
        switch ((Section) section) {

            case BALANCE:
                return R.layout.recycler_item_view_balance;

            case DEPOSIT_METHOD:
                return R.layout.recycler_item_view_deposit_method;

            case DEPOSITS:
                return R.layout.recycler_item_view_deposit;

            case MERCHANT_ACCOUNT_STATUS:
                return R.layout.recycler_item_view_merchant_account_status;

            case PERSONAL_INFORMATION:
                return R.layout.recycler_item_view_individual;

            case TRANSACTIONS:
                return R.layout.recycler_item_view_transaction;

        }
        return -2;
    }

    /**
     * Maps each layout id from getSectionItemViewType to a new item view, built from the adapter's
     * context and wrapped in its holder; parent is not used, and an id not listed here gives null.
     */
    @Nullable
    @Override
    public RecyclerItemView.ViewHolder<?> onCreateSectionViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            case R.layout.recycler_item_view_balance:
                return new BalanceRecyclerItemView.ViewHolder(new BalanceRecyclerItemView(context));

            case R.layout.recycler_item_view_deposit:
                return new DepositRecyclerItemView.ViewHolder(new DepositRecyclerItemView(context));

            case R.layout.recycler_item_view_deposit_method:
                return new DepositMethodRecyclerItemView.ViewHolder(
                        new DepositMethodRecyclerItemView(context));

            case R.layout.recycler_item_view_individual:
                return new IndividualRecyclerItemView.ViewHolder(
                        new IndividualRecyclerItemView(context));

            case R.layout.recycler_item_view_merchant_account_status:
                return new MerchantAccountStatusRecyclerItemView.ViewHolder(
                        new MerchantAccountStatusRecyclerItemView(context));

            case R.layout.recycler_item_view_transaction:
                return new TransactionRecyclerItemView.ViewHolder(
                        new TransactionRecyclerItemView(context));

        }
        return null;
    }

    /**
     * Casts the holder to the type created for the section's layout id and fills it from the
     * matching field; the casts hold only while getSectionItemViewType and
     * onCreateSectionViewHolder stay in step. List sections index deposits or transactions by
     * position, while the summary sections ignore position because they have a single row.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindSectionViewHolder(@NonNull RecyclerItemView.ViewHolder holder, @NonNull RecyclerViewSection section,
            int position) {
        switch ((Section) section) {

            case BALANCE:
                BalanceRecyclerItemView.ViewHolder balanceViewHolder =
                        (BalanceRecyclerItemView.ViewHolder) holder;
                // Only bound when reloadData added the section, which required balance to be
                // non-null.
                BalanceViewModel balanceViewModel = balance;
                // Each amount row shows only when its amount is strictly positive. With available
                // 12.5, processing 0 and owed 0, only the available row is visible, though all
                // three texts are still set.
                balanceViewHolder.view.availableView.setVisibility(
                        balanceViewModel.balance.available > 0 ? View.VISIBLE : View.GONE);
                balanceViewHolder.view.availableTextView
                        .setText(R$drawable.J0(balanceViewModel.balance.available));
                balanceViewHolder.view.processingView.setVisibility(
                        balanceViewModel.balance.processing > 0 ? View.VISIBLE : View.GONE);
                balanceViewHolder.view.processingTextView
                        .setText(R$drawable.J0(balanceViewModel.balance.processing));
                balanceViewHolder.view.owedView
                        .setVisibility(balanceViewModel.balance.owed > 0 ? View.VISIBLE : View.GONE);
                balanceViewHolder.view.owedTextView
                        .setText(R$drawable.J0(balanceViewModel.balance.owed));
                break;

            case DEPOSIT_METHOD:
                DepositMethodRecyclerItemView.ViewHolder depositMethodViewHolder =
                        (DepositMethodRecyclerItemView.ViewHolder) holder;
                MerchantAccountViewModel merchantAccountViewModel = merchantAccount;
                DepositMethodViewModel depositMethodViewModel = merchantAccountViewModel.depositMethodViewModel;
                BankAccount depositBankAccount = depositMethodViewModel.merchantAccount.bankAccount;
                // Without a bank account, the title and description are both set to null rather
                // than left as they were.
                depositMethodViewHolder.view.titleTextView
                        .setText(depositBankAccount != null
                                ? depositMethodViewModel.context.getString(
                                        R.string.mobile_pay_deposit_method_bank_account_title)
                                : null);
                // The description joins two labelled lines with a newline: the bank identification
                // number, then the account number after four bullet characters.
                depositMethodViewHolder.view.descriptionTextView
                        .setText(depositBankAccount != null
                                ? depositMethodViewModel.context.getString(
                                        R.string.mobile_pay_deposit_method_bank_account_bank_identification_number)
                                + ": " + depositBankAccount.bankIdentificationNumber + "\n"
                                + depositMethodViewModel.context.getString(
                                        R.string.mobile_pay_deposit_method_bank_account_bank_account_number)
                                + ": \u2022\u2022\u2022\u2022 " + depositBankAccount.accountNumber
                                : null);
                // These defaults cover a missing bank account or an ordinal outside 0 to 2:
                // unknown text in the disabled color. The color is held as a resource id and
                // resolved with ContextCompat only when applied.
                String depositMethodStatus = depositMethodViewModel.context.getString(R.string.status_unknown);
                int depositMethodStatusColor = R.color.disabled;
                if (depositBankAccount != null) {
                    // Ordinals 0, 1 and 2 choose the active, verifying and verification failed
                    // strings with green, yellow and red, tied to the declaration order of
                    // BankAccount.Status.
                    switch (depositBankAccount.status.ordinal()) {
                        case 0:
                            depositMethodStatus = depositMethodViewModel.context.getString(R.string.status_active);
                            depositMethodStatusColor = R.color.accent_green;
                            break;
                        case 1:
                            depositMethodStatus = depositMethodViewModel.context.getString(R.string.status_verifying);
                            depositMethodStatusColor = R.color.accent_yellow;
                            break;
                        case 2:
                            depositMethodStatus = depositMethodViewModel.context
                                    .getString(R.string.status_verification_failed);
                            depositMethodStatusColor = R.color.accent_red;
                            break;
                    }
                }
                depositMethodViewHolder.view.statusTextView
                        .setText(depositMethodStatus);
                depositMethodViewHolder.view.statusTextView
                        .setTextColor(ContextCompat.getColor(depositMethodViewModel.context, depositMethodStatusColor));
                break;

            case DEPOSITS:
                DepositRecyclerItemView.ViewHolder depositViewHolder =
                        (DepositRecyclerItemView.ViewHolder) holder;
                // Position is the row index within this section, so it ranges over the deposits
                // list.
                DepositViewModel depositViewModel = deposits.get(position);
                depositViewHolder.view.amountTextView
                        .setText(R$drawable.J0(depositViewModel.deposit.amount));
                String depositStatus;
                // Unlike the other sections, this color is resolved to a color int inside each
                // case; the default branch leaves it at 0 and sets only the unknown text.
                int depositStatusColor = 0;
                // Ordinals 0, 1 and 2 pick processing in yellow, sent in green and failed in red,
                // following the declaration order of the deposit's status enum.
                switch (depositViewModel.deposit.status.ordinal()) {
                    case 0:
                        depositStatus = depositViewModel.context.getString(R.string.status_processing);
                        depositStatusColor = ContextCompat.getColor(depositViewModel.context, R.color.accent_yellow);
                        break;
                    case 1:
                        depositStatus = depositViewModel.context.getString(R.string.status_sent);
                        depositStatusColor = ContextCompat.getColor(depositViewModel.context, R.color.accent_green);
                        break;
                    case 2:
                        depositStatus = depositViewModel.context.getString(R.string.status_failed);
                        depositStatusColor = ContextCompat.getColor(depositViewModel.context, R.color.accent_red);
                        break;
                    default:
                        depositStatus = depositViewModel.context.getString(R.string.status_unknown);
                        break;
                }
                depositViewHolder.view.statusTextView
                        .setText(depositStatus);
                depositViewHolder.view.statusTextView
                        .setTextColor(depositStatusColor);
                // A missing date clears the text; otherwise the pattern gives month and day
                // without zero padding and a two-digit year.
                ZonedDateTime depositDate = depositViewModel.deposit.date;
                depositViewHolder.view.dateTextView
                        .setText(depositDate != null ? depositDate.format(DateTimeFormatter.ofPattern("M/d/yy")) : null);
                break;

            case MERCHANT_ACCOUNT_STATUS:
                MerchantAccountStatusRecyclerItemView.ViewHolder merchantAccountStatusViewHolder =
                        (MerchantAccountStatusRecyclerItemView.ViewHolder) holder;
                MerchantAccountViewModel merchantAccountStatusViewModel = merchantAccount;
                Context statusContext = merchantAccountStatusViewModel.context;
                // These stay null, with the disabled color, for an active account that has no bank
                // account or whose bank account ordinal is outside 0 to 2, so the title,
                // description and icon are cleared.
                String statusTitle = null;
                String statusDescription = null;
                Icon statusIcon = null;
                int statusIconColor = R.color.disabled;
                // Status ordinals: active, verifying, verification failed, suspended
                switch (merchantAccountStatusViewModel.merchantAccount.status.ordinal()) {
                    case 0:
                        // An active account shows the state of its bank account
                        BankAccount statusBankAccount = merchantAccountStatusViewModel.merchantAccount.bankAccount;
                        if (statusBankAccount != null) {
                            // For bank account ordinals 1 and 2, the active branch reuses the
                            // deposit method's verifying and verification failed strings; only
                            // ordinal 0 uses the merchant account's own active strings.
                            switch (statusBankAccount.status.ordinal()) {
                                case 0:
                                    statusTitle = statusContext.getString(
                                            R.string.mobile_pay_merchant_account_status_title_active);
                                    statusDescription = statusContext.getString(
                                            R.string.mobile_pay_merchant_account_status_description_active);
                                    statusIcon = new Icon(R.drawable.icon_line_check_circle);
                                    statusIconColor = R.color.accent_green;
                                    break;
                                case 1:
                                    statusTitle = statusContext.getString(
                                            R.string.mobile_pay_deposit_method_bank_account_status_title_verifying);
                                    statusDescription = statusContext.getString(
                                            R.string.mobile_pay_deposit_method_bank_account_status_description_verifying);
                                    statusIcon = new Icon(R.drawable.icon_line_check_circle);
                                    statusIconColor = R.color.accent_yellow;
                                    break;
                                case 2:
                                    statusTitle = statusContext.getString(
                                            R.string.mobile_pay_deposit_method_bank_account_status_title_verification_failed);
                                    statusDescription = statusContext.getString(
                                            R.string.mobile_pay_deposit_method_bank_account_status_description_verification_failed);
                                    statusIcon = new Icon(R.drawable.icon_line_times_circle);
                                    statusIconColor = R.color.accent_red;
                                    break;
                            }
                        }
                        break;
                    // Verifying still uses the check circle icon, so it differs from active only
                    // by its yellow tint.
                    case 1:
                        statusTitle = statusContext.getString(
                                R.string.mobile_pay_merchant_account_status_title_verifying);
                        statusDescription = statusContext.getString(
                                R.string.mobile_pay_merchant_account_status_description_verifying);
                        statusIcon = new Icon(R.drawable.icon_line_check_circle);
                        statusIconColor = R.color.accent_yellow;
                        break;
                    case 2:
                        statusTitle = statusContext.getString(
                                R.string.mobile_pay_merchant_account_status_title_verification_failed);
                        statusDescription = statusContext.getString(
                                R.string.mobile_pay_merchant_account_status_description_verification_failed);
                        statusIcon = new Icon(R.drawable.icon_line_times_circle);
                        statusIconColor = R.color.accent_red;
                        break;
                    case 3:
                        statusTitle = statusContext.getString(
                                R.string.mobile_pay_merchant_account_status_title_suspended);
                        statusDescription = statusContext.getString(
                                R.string.mobile_pay_merchant_account_status_description_suspended);
                        statusIcon = new Icon(R.drawable.icon_line_minus_circle);
                        statusIconColor = R.color.accent_red;
                        break;
                }
                merchantAccountStatusViewHolder.view.titleTextView
                        .setText(statusTitle);
                merchantAccountStatusViewHolder.view.descriptionTextView
                        .setText(statusDescription != null ? Html.fromHtml(statusDescription) : null);
                // The tint is passed as a color resource id, not resolved to a color int here.
                merchantAccountStatusViewHolder.view.iconImageView.setTintedIcon(
                        statusIcon,
                        statusIconColor);
                break;

            case PERSONAL_INFORMATION:
                IndividualRecyclerItemView.ViewHolder individualViewHolder =
                        (IndividualRecyclerItemView.ViewHolder) holder;
                // Reads the individual through the merchant account's individualViewModel; a null
                // individual clears both the name and the address.
                MerchantAccountViewModel individualMerchantAccountViewModel = merchantAccount;
                IndividualViewModel individualViewModel = individualMerchantAccountViewModel.individualViewModel;
                Individual individual = individualViewModel.merchantAccount.individual;
                individualViewHolder.view.nameTextView
                        .setText(individual != null ? individual.firstName + " " + individual.lastName : null);
                individualViewHolder.view.addressTextView
                        .setText(individual != null ? R$drawable.D0(individual.address, false, "\n") : null);
                String individualStatus;
                int individualStatusColor;
                // The status comes from the merchant account rather than the individual, using the
                // same four ordinals as the status section, with an unknown default in the
                // disabled color.
                switch (individualViewModel.merchantAccount.status.ordinal()) {
                    case 0:
                        individualStatus = individualViewModel.context.getString(R.string.status_active);
                        individualStatusColor = R.color.accent_green;
                        break;
                    case 1:
                        individualStatus = individualViewModel.context.getString(R.string.status_verifying);
                        individualStatusColor = R.color.accent_yellow;
                        break;
                    case 2:
                        individualStatus = individualViewModel.context.getString(R.string.status_verification_failed);
                        individualStatusColor = R.color.accent_red;
                        break;
                    case 3:
                        individualStatus = individualViewModel.context.getString(R.string.status_suspended);
                        individualStatusColor = R.color.accent_red;
                        break;
                    default:
                        individualStatus = individualViewModel.context.getString(R.string.status_unknown);
                        individualStatusColor = R.color.disabled;
                        break;
                }
                individualViewHolder.view.statusTextView
                        .setText(individualStatus);
                individualViewHolder.view.statusTextView
                        .setTextColor(ContextCompat.getColor(individualViewModel.context, individualStatusColor));
                break;

            case TRANSACTIONS:
                TransactionRecyclerItemView.ViewHolder transactionViewHolder =
                        (TransactionRecyclerItemView.ViewHolder) holder;
                // Each transaction must carry a customer, whose name feeds both the profile
                // picture view and the name text.
                TransactionViewModel transactionViewModel = transactions.get(position);
                Transaction transaction = transactionViewModel.transaction;
                transactionViewHolder.view.customerProfilePictureView
                        .setName(transaction.customer.name);
                transactionViewHolder.view.customerProfilePictureView
                        .setProfilePictureUrl(transaction.customer.profilePictureUrl);
                transactionViewHolder.view.customerNameTextView
                        .setText(transaction.customer.name);
                transactionViewHolder.view.transactionStatusDateTextView
                        .setText(transactionViewModel.getDisplayDate());
                // Without a payment method view model, the row shows the inactive card icon and no
                // title.
                PaymentMethodViewModel paymentMethodViewModel = transactionViewModel.paymentMethodViewModel;
                transactionViewHolder.view.paymentMethodIconImageView
                        .setIcon(paymentMethodViewModel != null ? paymentMethodViewModel.getIcon()
                                : new Icon(R.drawable.icon_color_card_inactive));
                transactionViewHolder.view.paymentMethodTextView
                        .setText(paymentMethodViewModel != null ? paymentMethodViewModel.getTitle() : null);
                transactionViewHolder.view.confirmationTextView
                        .setText(transaction.confirmationCode);
                transactionViewHolder.view.amountTextView
                        .setText(R$drawable.J0(transaction.amount));
                transactionViewHolder.view.tipTextView
                        .setText(R$drawable.J0(transaction.tip));
                // The fee title puts the fee rate in parentheses after the processing fee label.
                transactionViewHolder.view.feeTitleTextView
                        .setText(transactionViewHolder.view.getContext()
                                .getString(R.string.recycler_item_view_transaction_processing_fee) + " ("
                                + R$drawable.H0(transaction.feeRate) + ")");
                // The fee and the net amount both derive from total and feeRate. With total 50.0
                // and feeRate 0.03, the fee is 1.5 and the net is 0.97 times 50.0, which is 48.5;
                // amount and tip are shown as stored and play no part in these sums.
                transactionViewHolder.view.feeTextView
                        .setText(R$drawable.J0(transaction.total * transaction.feeRate));
                transactionViewHolder.view.totalTextView
                        .setText(R$drawable.J0((1.0 - transaction.feeRate) * transaction.total));
                transactionViewHolder.view.statusTextView
                        .setText(transactionViewModel.getStatusText());
                // getStatusColor must return a color resource id, since the value is resolved
                // through ContextCompat here.
                transactionViewHolder.view.statusTextView
                        .setTextColor(ContextCompat.getColor(transactionViewHolder.view.getContext(),
                                transactionViewModel.getStatusColor()));
                break;

        }
    }

    /**
     * Selects which list section reloadData appends; header clicks toggle between DEPOSITS and
     * TRANSACTIONS, and NONE shows neither.
     */
    public enum Mode {DEPOSITS, TRANSACTIONS, NONE}

    /**
     * The constants are declared in the same order in which reloadData adds them; each supplies
     * default strings that the adapter may suppress depending on state.
     */
    public enum Section implements RecyclerViewSection {
        MERCHANT_ACCOUNT_STATUS,
        PERSONAL_INFORMATION,
        DEPOSIT_METHOD,
        BALANCE,
        DEPOSITS,
        TRANSACTIONS;

        /**
         * MERCHANT_ACCOUNT_STATUS has no header title and falls through to null.
         */
        @Nullable
        @Override
        public String getHeaderTitle(@NonNull Context context) {
            switch (this) {

                case PERSONAL_INFORMATION:
                    return context.getString(
                            R.string.view_mobile_pay_section_header_personal_information);

                case DEPOSIT_METHOD:
                    return context.getString(
                            R.string.view_mobile_pay_section_header_deposit_method);

                case BALANCE:
                    return context.getString(R.string.view_mobile_pay_section_header_balance);

                case DEPOSITS:
                    return context.getString(R.string.view_mobile_pay_section_header_deposits);

                case TRANSACTIONS:
                    return context.getString(R.string.view_mobile_pay_section_header_transactions);

            }
            return null;
        }

        /**
         * Both edit sections share one string; each list section names the other list, matching
         * the mode flip in onSectionHeaderActionClicked.
         */
        @Nullable
        @Override
        public String getHeaderActionTitle(@NonNull Context context) {
            switch (this) {

                case PERSONAL_INFORMATION:
                    return context.getString(
                            R.string.view_mobile_pay_section_header_action_edit);

                case DEPOSIT_METHOD:
                    return context.getString(
                            R.string.view_mobile_pay_section_header_action_edit);

                case DEPOSITS:
                    return context.getString(
                            R.string.view_mobile_pay_section_header_action_view_transactions);

                case TRANSACTIONS:
                    return context.getString(
                            R.string.view_mobile_pay_section_header_action_view_deposits);

            }
            return null;
        }

        /**
         * This footer is unconditional here; the adapter's getSectionFooterTitle decides when the
         * deposit method footer actually shows.
         */
        @Nullable
        @Override
        public String getFooterTitle(@NonNull Context context) {
            switch (this) {

                case DEPOSIT_METHOD:
                    return context.getString(
                            R.string.view_mobile_pay_section_footer_deposit_method);

            }
            return null;
        }

    }

    /**
     * Declares no methods; the adapter only checks it for null and casts it to
     * MobilePayDialogFragment.
     */
    public interface Listener {}
}
