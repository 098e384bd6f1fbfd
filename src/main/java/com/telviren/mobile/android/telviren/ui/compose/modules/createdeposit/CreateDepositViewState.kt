/*
 * Holds the Compose state for creating a deposit, seeded once from a balance and a merchant
 * account. Standard and instant deposits each keep their own balance, amount, text, note, input
 * and toggle states, and depositType picks which set every derived getter reads. Callers write the
 * mutableStateOf fields and feeEntityState, and the getters recompute subtitles, payment method
 * details, disclosure, fee and net amount on each read, so recomposition follows state changes.
 * Until feeEntityState is set, canSubmit is false and the instant fee label shows a calculating
 * message.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.FeeViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

class CreateDepositViewState(
    balanceModel: Balance,
    merchantAccountModel: MerchantAccount
) : ModuleViewState() {
    private val merchantAccountState = mutableStateOf(
        MerchantAccountViewEntity(merchantAccountModel)
    )
    private val balanceState = mutableStateOf(BalanceViewEntity(balanceModel))
    val depositType = mutableStateOf(Deposit.Type.STANDARD)
    val feeEntityState = mutableStateOf<FeeViewEntity?>(null)
    val loadState = mutableStateOf<LoadableState>(LoadableState.Loading)

    private val pendingBalanceState = mutableStateOf(balanceModel.pending)

    /**
     * Standard Deposit
     */

    // Standard Deposit properties
    val standardBalance = mutableStateOf(balanceModel.available)
    /**
     * The standard amount starts at the whole available balance, so a standard deposit defaults to
     * moving everything before any input.
     */
    val standardAmount = mutableStateOf(standardBalance.value)

    val standardAmountText = mutableStateOf("$0")
    val standardNote = mutableStateOf("")
    val standardEnabled = mutableStateOf(false)

    /**
     * The raw entered value is kept apart from standardAmount; isStandardAmountValid checks this
     * value, while canSubmit, netAmount and formattedStandardAmount read standardAmount.
     */
    val standardInputAmount = mutableStateOf(0.0)
    val standardToggle = mutableStateOf(false)

    /**
     * Instant Deposit
     */

    // Instant Deposit properties
    val instantBalance = mutableStateOf(balanceModel.instantlyAvailable)
    /**
     * As with standard, the instant amount starts at the full instantly available balance.
     */
    val instantAmount = mutableStateOf(instantBalance.value)

    val instantAmountText = mutableStateOf("$0")
    val instantNote = mutableStateOf("")
    val instantEnabled = mutableStateOf(false)

    val instantInputAmount = mutableStateOf(0.0)
    val instantToggle = mutableStateOf(false)

    /**
     * Uses the balance for the current type: an instant balance of 25.0 gives the transfer
     * subtitle with formatCurrency(25.0), a zero or negative balance gives the no-funds text, and
     * any other type gives an empty string.
     */
    fun amountSubtitle(): StringResource = when (depositType.value) {
        Deposit.Type.STANDARD -> when (standardBalance.value > 0.0) {
            true -> StringResource(
                R.string.module_create_deposit_amount_subtitle_transfer,
                PriceFormat.formatCurrency(standardBalance.value)
            )
            else -> StringResource(R.string.module_create_deposit_amount_subtitle_no_available_funds)
        }
        Deposit.Type.INSTANT -> when (instantBalance.value > 0.0) {
            true -> StringResource(
                R.string.module_create_deposit_amount_subtitle_transfer,
                PriceFormat.formatCurrency(instantBalance.value)
            )
            else -> StringResource(R.string.module_create_deposit_amount_subtitle_no_available_funds)
        }
        else -> StringResource("")
    }

    /**
     * A loaded fee entity is required for standard deposits too, even though feeAmount is always
     * 0.0 for them.
     */
    fun canSubmit(): Boolean = when (depositType.value) {
        Deposit.Type.STANDARD ->
            hasPaymentMethod()
                && standardAmount.value > 0.0
                && (getFeeEntity() != null)
        Deposit.Type.INSTANT ->
            hasPaymentMethod()
                && instantAmount.value > 0.0
                && (getFeeEntity() != null)
        else -> false
    }

    fun hasFunds(): Boolean = when (depositType.value) {
        Deposit.Type.STANDARD -> standardBalance.value > 0.0
        Deposit.Type.INSTANT -> instantBalance.value > 0.0
        else -> false
    }

    /**
     * For an instant amount of 100.0 with a fee of 1.5 this returns 98.5; a standard amount is
     * returned unchanged because its fee is 0.0, and any other type returns 0.0 early.
     */
    fun netAmount(): Double {
        val amount = when (depositType.value) {
            Deposit.Type.STANDARD -> standardAmount.value
            Deposit.Type.INSTANT -> instantAmount.value
            else -> return 0.0
        }
        return amount - feeAmount()
    }

    /**
     * Gives an empty string rather than a zero or negative figure, as when the fee is at least the
     * amount.
     */
    fun formattedNetAmount(): String = when (netAmount() > 0.0) {
        true -> PriceFormat.formatCurrency(netAmount())
        else -> ""
    }

    /**
     * Instant deposits need both a bank account and a card, so the prompt asks for the bank
     * account first and for a debit card only once a bank account exists.
     */
    fun paymentMethodPrompt(): StringResource? = when (hasPaymentMethod()) {
        true -> null
        else -> when (depositType.value) {
            Deposit.Type.STANDARD -> StringResource(
                R.string.module_create_deposit_no_bank_account
            )
            Deposit.Type.INSTANT -> when (getMerchantAccount().bankAccount) {
                null -> StringResource(
                    R.string.module_create_deposit_no_bank_account
                )
                else -> StringResource(
                    R.string.module_create_deposit_no_debit_card
                )
            }
            else -> null
        }
    }

    fun paymentMethodIcon(): IconResource? = when (depositType.value) {
        Deposit.Type.STANDARD -> IconResource(
            R.drawable.icon_color_bank_account,
            true
        )
        Deposit.Type.INSTANT -> getMerchantAccount().card?.getBrandIcon()
        else -> null
    }

    fun paymentMethodTitle(): StringResource? = when (depositType.value) {
        // Joins the bank name with a bullet and the last four characters of the account number,
        // using empty strings for null fields; null when there is no bank account.
        Deposit.Type.STANDARD -> getMerchantAccount().bankAccount?.let { bankAccountEntity ->
            StringResource(
                StringResource(bankAccountEntity.bankAccount.bankName ?: ""),
                StringResource("• ${bankAccountEntity.bankAccount.accountNumber?.takeLast(4) ?: ""}")
            )
        }
        // Null when no card is attached; otherwise a masked number ending in the card's last4.
        Deposit.Type.INSTANT -> getMerchantAccount().card?.let { cardEntity ->
            StringResource("•••••••••••• ${cardEntity.card.last4}")
        }
        else -> null
    }

    /**
     * The standard disclosure appears only while a pending balance is above zero; the instant one
     * appears only when the fee for instantAmount equals the minimum instant deposit fee.
     */
    fun disclosure(): StringResource? = when (depositType.value) {
        Deposit.Type.STANDARD -> when (pendingBalanceState.value > 0.0) {
            true -> StringResource(
                R.string.module_create_deposit_disclosure_standard,
                PriceFormat.formatCurrency(pendingBalanceState.value)
            )
            else -> null
        }
        Deposit.Type.INSTANT -> when (val feeEntity = getFeeEntity()) {
            null -> null
            else -> when (feeEntity.calculateFee(instantAmount.value) ==
                feeEntity.fees.depositFees.minimumInstantDepositFee) {
                true -> StringResource(
                    R.string.module_create_deposit_disclosure_instant,
                    PriceFormat.formatCurrency(feeEntity.calculateFee(instantAmount.value))
                )
                else -> null
            }
        }
        else -> null
    }

    /**
     * Only instant deposits are charged, and before the fee entity loads the fee counts as 0.0, so
     * netAmount equals the amount until then.
     */
    fun feeAmount(): Double = when(depositType.value) {
        Deposit.Type.INSTANT -> getFeeEntity()?.calculateFee(
            instantAmount.value
        ) ?: 0.0
        else -> 0.0
    }

    /**
     * Composable because it reads the theme; standard deposits always get the positive colour
     * since their fee is 0.0, and null lets the caller keep its default colour.
     */
    @Composable
    fun zeroFeeColor(): Color? = when (feeAmount() == 0.0) {
        true -> ThemeComposition.color.positive
        else -> null
    }

    fun feeLabel(): StringResource = when (depositType.value) {
        Deposit.Type.STANDARD -> StringResource(R.string.module_create_deposit_fee_free)
        Deposit.Type.INSTANT -> when (getFeeEntity()) {
            null -> StringResource(R.string.module_create_deposit_loading_calculating)
            else -> StringResource(PriceFormat.formatCurrency(feeAmount()))
        }
        else -> StringResource("")
    }

    fun getFeeEntity(): FeeViewEntity? = feeEntityState.value

    fun getMerchantAccount(): MerchantAccountViewEntity = merchantAccountState.value

    fun getDepositType(): Deposit.Type = depositType.value

    /**
     * An instant deposit counts as having a payment method only when both a bank account and a
     * card exist.
     */
    fun hasPaymentMethod(): Boolean = when (depositType.value) {
        Deposit.Type.STANDARD -> getMerchantAccount().bankAccount != null
        Deposit.Type.INSTANT -> getMerchantAccount().bankAccount != null &&
                getMerchantAccount().card != null
        else -> false
    }

    fun formattedInstantAmount() = PriceFormat.formatCurrency(instantAmount.value)

    fun formattedStandardAmount() = PriceFormat.formatCurrency(standardAmount.value)

    /**
     * Shows "--" until the fee entity loads.
     */
    fun feePercentText(): String =
        getFeeEntity()?.let { PercentFormat.formatPercentWithFlags(6, it.fees.depositFees.instantDepositPercentageFee) } ?: "--"

    /**
     * This validates the raw input value, not instantAmount. The upper bound includes the
     * whole instant-available balance.
     */
    fun isInstantAmountValid(): Boolean =
        instantInputAmount.value > 0.0 &&
                instantInputAmount.value <= instantBalance.value

    /**
     * Same rule as the instant check: the raw input must be above zero and at most the standard
     * balance, inclusive.
     */
    fun isStandardAmountValid(): Boolean =
        standardInputAmount.value > 0.0 &&
                standardInputAmount.value <= standardBalance.value

    fun isInstantToggle(): Boolean = instantToggle.value

    fun isStandardToggle(): Boolean = standardToggle.value

    /**
     * Returns the same label feeLabel gives for standard deposits, usable without an instance.
     */
    companion object {

        /**
         * A static helper function that returns the fee-free label.
         */
        fun feeFreeLabel(): StringResource = StringResource(R.string.module_create_deposit_fee_free)
    }

}
