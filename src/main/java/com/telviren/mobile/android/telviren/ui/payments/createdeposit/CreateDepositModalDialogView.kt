/*
 * Shows a modal where the user picks a standard or instant deposit option and confirms a deposit,
 * with everything drawn from a CreateDepositViewModel. The layout is inflated and its widgets
 * bound once at construction, and clicks on the two options and the button go to
 * DepositClickListener with an index. One observer watches the model's selected option and state
 * LiveData. The viewModel setter and the attach and detach callbacks add and remove that observer,
 * and each emission calls updateDepositViews. That method redraws loading state, selection,
 * balance and fee, the destination or its error, the net amount, the button's enabled state and
 * the disclaimers.
 */
package com.telviren.mobile.android.telviren.ui.payments.createdeposit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.payments.CardViewModel
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodDetailView
import com.telviren.mobile.android.telviren.ui.payments.createdeposit.CreateDepositViewModel.DepositOption.Type
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView
import com.telviren.mobile.android.telviren.ui.widgets.SelectableOptionView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import kotlin.math.max
import listeners.DepositClickListener

class CreateDepositModalDialogView(context: Context, attrs: AttributeSet?) :
    LoadableView<LinearLayout>(context, attrs) {

    @BindView(R.id.view_modal_create_deposit_available_balance_text_view)
    lateinit var availableBalanceTextView: TextView

    @BindView(R.id.view_modal_create_deposit_button)
    lateinit var depositButton: Button

    @BindView(R.id.view_modal_create_deposit_destination_detail_view)
    lateinit var destinationDetailView: PaymentMethodDetailView

    @BindView(R.id.view_modal_create_deposit_destination_error_text_view)
    lateinit var destinationErrorTextView: TextView

    @BindView(R.id.view_modal_create_deposit_fee_text_view)
    lateinit var feeTextView: TextView

    @BindView(R.id.view_modal_create_deposit_instant_deposit_disclaimer_text_view)
    lateinit var instantDepositDisclaimerTextView: TextView

    @BindView(R.id.view_modal_create_deposit_instant_deposit_selectable_option_view)
    lateinit var instantDepositSelectableOptionView: SelectableOptionView

    @BindView(R.id.view_modal_create_deposit_standard_deposit_disclaimer_text_view)
    lateinit var standardDepositDisclaimerTextView: TextView

    @BindView(R.id.view_modal_create_deposit_standard_deposit_selectable_option_view)
    lateinit var standardDepositSelectableOptionView: SelectableOptionView

    var listener: Listener? = null

    /**
     * One shared instance lets removeObserver detach exactly what was registered; it ignores the
     * emitted value and redraws from the model's current values.
     */
    private val depositObserver = Observer<Any?> { updateDepositViews() }

    var viewModel: CreateDepositViewModel? = null
        set(viewModel) {
            // The old model's observers are removed before the field is replaced, so the previous
            // model stops driving this view.
            field?.selectedOption?.removeObserver(depositObserver)
            field?.state?.removeObserver(depositObserver)
            field = viewModel
            if (viewModel != null) {
                // observeForever is not tied to a lifecycle owner, so the registration lasts until
                // it is removed here or in onDetachedFromWindow.
                viewModel.selectedOption?.observeForever(depositObserver)
            }
            viewModel?.state?.observeForever(depositObserver)
            // Redraws at once, so a null model shows loading and a new model shows its values
            // before any emission.
            updateDepositViews()
        }

    constructor(context: Context) : this(context, null)

    init {
        (View.inflate(context, R.layout.view_modal_create_deposit, null) as LinearLayout)
            .also(::setContentView)

        // Binding must come before the listeners are set below, because reading the lateinit bound
        // fields earlier throws.
        ButterKnife.bind(this)

        // The index tells the listener which view was clicked.
        standardDepositSelectableOptionView.setOnClickListener(DepositClickListener(this, 0))
        instantDepositSelectableOptionView.setOnClickListener(DepositClickListener(this, 1))
        // Index 2 marks the deposit button, after 0 for standard and 1 for instant.
        depositButton.setOnClickListener(DepositClickListener(this, 2))
    }

    override fun allowsInlineLoading(): Boolean {
        return false
    }

    /**
     * Re-registers after a detach; LiveData ignores observeForever with an observer that is
     * already registered, so the setter's earlier registration is not duplicated.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel?.selectedOption?.observeForever(depositObserver)
        viewModel?.state?.observeForever(depositObserver)
    }

    /**
     * Removing the observers here stops the forever registrations from updating a view that has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        viewModel?.selectedOption?.removeObserver(depositObserver)
        viewModel?.state?.removeObserver(depositObserver)
        super.onDetachedFromWindow()
    }

    fun updateDepositViews() {
        // Update state.
        val state = viewModel?.state?.value ?: Loadable.State.LOADING
        setState(state)

        // Update selection state.
        val selectedOption = viewModel?.selectedOption?.value
        // The == true check treats a null selection as not selected.
        standardDepositSelectableOptionView.setOptionSelected(
            selectedOption?.isStandard == true)
        standardDepositSelectableOptionView.subtitleTextView.text =
            viewModel?.standardOption?.subtitle?.resolve(context)
        instantDepositSelectableOptionView.setOptionSelected(
            selectedOption?.isInstant == true)
        instantDepositSelectableOptionView.subtitleTextView.text =
            viewModel?.instantOption?.subtitle?.resolve(context)

        // Update available balance and fee.
        availableBalanceTextView.text = selectedOption?.availableBalance?.let(PriceFormat::format)
        feeTextView.text = selectedOption?.totalFee?.let(PriceFormat::format)

        // Update destination views.
        var isHasDestination = when (selectedOption?.type) {
            Type.BANK_TRANSFER -> selectedOption?.bankAccount != null
            Type.CARD_DEPOSIT -> selectedOption?.bankAccount != null && selectedOption.card != null
            else -> false
        }

        if (isHasDestination) {
            // INVISIBLE keeps each view's space, so switching between the error and the detail
            // does not shift the layout.
            destinationErrorTextView.visibility = View.INVISIBLE
            destinationDetailView.visibility = View.VISIBLE

            val icon: Icon? = when {
                selectedOption == null -> null
                selectedOption.type == Type.BANK_TRANSFER -> {
                    Icon(R.drawable.icon_color_bank_account)
                }
                selectedOption.type === Type.CARD_DEPOSIT -> {
                    // For a card deposit, the icon comes from a CardViewModel built on the
                    // selected card.
                    CardViewModel(selectedOption.card).icon
                }
                else -> {
                    Icon(R.drawable.icon_color_bank_account)
                }
            }
            destinationDetailView.setIcon(icon)

            val title: String? = selectedOption?.let { option ->
                when (option.type) {
                    Type.BANK_TRANSFER -> {
                        // This !! holds because isHasDestination is true for a bank transfer only
                        // when its bank account is non-null.
                        val bankAccount = option.bankAccount!!
                        // The title joins the bank name, or the generic bank account title when
                        // the name is empty, with a masked segment and the account number.
                        return@let StringResource(
                            if (bankAccount.bankName.isEmpty()) {
                                StringResource(R.string.bank_account_title)
                            } else {
                                StringResource(bankAccount.bankName)
                            },
                            StringResource("••••"),
                            StringResource(bankAccount.accountNumber),
                        ).resolve(context)
                    }
                    Type.CARD_DEPOSIT -> {
                        // A masked card number is followed by last4, or by empty text if last4 is
                        // null.
                        return@let StringResource(StringResource("••••••••••••"),
                            StringResource(option.card?.last4 ?: "")).resolve(context)
                    }
                    else -> {
                        return@let StringResource("").resolve(context)
                    }
                }
            }
            destinationDetailView.setTitle(title)
        } else {
            destinationErrorTextView.visibility = View.VISIBLE

            // A bank transfer always shows no bank account. A card deposit shows no bank account
            // when that is missing, and otherwise no debit card, since only the card can be absent
            // then.
            val errorResource: StringResource? = selectedOption?.let { option ->
                when (option.type) {
                    Type.BANK_TRANSFER -> {
                        return@let StringResource(R.string.view_modal_create_deposit_no_bank_account)
                    }
                    Type.CARD_DEPOSIT -> {
                        return@let when (option.bankAccount) {
                            null -> {
                                StringResource(R.string.view_modal_create_deposit_no_bank_account)
                            }
                            else -> {
                                StringResource(R.string.view_modal_create_deposit_no_debit_card)
                            }
                        }
                    }
                    else -> {
                        return@let StringResource("")
                    }
                }
            }

            // With no selection, errorResource is null and the error text is cleared.
            destinationErrorTextView.text = errorResource?.resolve(context)
            destinationDetailView.visibility = View.INVISIBLE
        }

        // Update deposit button.
        val amount = selectedOption?.run { max(availableBalance - totalFee, 0.0) }
        depositButton.text = context.getString(R.string.view_modal_create_deposit_button_title,
            amount?.let(PriceFormat::format))

        // The button is enabled only with a destination, a selection and a positive net amount.
        // For example, a balance of 5.0 with a fee of 5.0 nets 0.0, so the button is disabled.
        val isEnabled = isHasDestination && selectedOption != null && when {
            Math.max(selectedOption.availableBalance - selectedOption.totalFee, 0.0) > 0.0 -> true
            else -> false
        }
        depositButton.isEnabled = isEnabled

        // Update disclaimer text views.
        standardDepositDisclaimerTextView.text = (viewModel?.standardOption?.disclaimer?.resolve(context))
        // The disclaimer text is always set, but it is visible only while its option is the
        // selected one.
        standardDepositDisclaimerTextView.visibility =
            when (selectedOption?.isStandard == true) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }

        instantDepositDisclaimerTextView.text = (viewModel?.instantOption?.disclaimer?.resolve(context))
        instantDepositDisclaimerTextView.visibility =
            when (selectedOption?.isInstant == true) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }

    }

    /**
     * Callbacks for choosing an option and confirming a deposit, each given the DepositOption
     * involved.
     */
    interface Listener {
        fun onOptionSelected(option: CreateDepositViewModel.DepositOption)
        fun onDepositClicked(option: CreateDepositViewModel.DepositOption)
    }
}
