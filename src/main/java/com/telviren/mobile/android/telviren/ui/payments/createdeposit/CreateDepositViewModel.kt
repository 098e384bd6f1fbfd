/*
 * Backs the create-deposit screen by building an instant and a standard DepositOption from the
 * balance, bank account, card and current fees, then publishing the chosen one in selectedOption.
 * Options are rebuilt on each access, so each carries the fees held at that moment. The starting
 * option is picked while fees is still null. updateFees stores the fees, re-emits an option of the
 * same type and marks the state LOADED.
 */
package com.telviren.mobile.android.telviren.ui.payments.createdeposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.BankAccount
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.models.Fees
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.Loadable.State
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import kotlin.math.round

class CreateDepositViewModel(
    val balance: Balance,
    val bankAccount: BankAccount?,
    val card: Card?,
) : LoadableViewModel() {

    class DepositOption(
        val type: Deposit.Type,
        val balance: Balance,
        val fees: Fees?,
        val bankAccount: BankAccount?,
        val card: Card?,
    ) {

        /**
         * Where the deposit goes: a bank transfer to the bank account, or a card deposit to the
         * debit card.
         */
        enum class Type {
            BANK_TRANSFER,
            CARD_DEPOSIT
        }

        val isInstant: Boolean = (type == Deposit.Type.INSTANT)

        val isStandard: Boolean = (type == Deposit.Type.STANDARD)

        /**
         * The amount is the part of the balance available at that speed; any other type has
         * nothing to deposit.
         */
        val amount: Double
            get() =
                when (type) {
                    Deposit.Type.INSTANT -> balance.instant
                    Deposit.Type.STANDARD -> balance.standard
                    else -> 0.0
                }

        val disclaimer: StringResource
            get() =
                when (type) {
                    Deposit.Type.INSTANT -> {
                        val depositFees = fees?.depositFees
                        // The instant disclaimer shows only the fixed part of the fee, or 0.0 when
                        // fees have not been loaded.
                        val transactionFee =
                            if (type == Deposit.Type.INSTANT && depositFees != null) {
                                depositFees.fixed
                            } else {
                                0.0
                            }
                        StringResource(
                            R.string.view_modal_create_deposit_instant_deposit_disclaimer,
                            PriceFormat.format(transactionFee),
                        )
                    }
                    Deposit.Type.STANDARD ->
                        StringResource(
                            R.string.view_modal_create_deposit_standard_deposit_disclaimer,
                        )
                    else -> StringResource("")
                }

        /**
         * This is the fraction of the amount charged, used directly as a multiplier in totalFee;
         * standard deposits and missing fees give 0.0.
         */
        val feeRate: Double
            get() =
                if (type == Deposit.Type.INSTANT) {
                    fees?.depositFees?.percentage ?: 0.0
                } else {
                    0.0
                }

        /**
         * Any positive rate is shown as a percentage with precision 6. A zero rate, which every
         * standard deposit has, shows the free label.
         */
        val feeLabel: StringResource
            get() =
                if (feeRate > 0.0) {
                    StringResource(
                        R.string.view_modal_create_deposit_fee_percentage,
                        PercentFormat.format(feeRate, precision = 6),
                    )
                } else {
                    StringResource(R.string.view_modal_create_deposit_fee_free)
                }

        /**
         * The result is the larger of the fixed fee and the percentage fee rounded to cents. For
         * example, amount 123.45 at rate 0.015 gives 1.85175, which rounds to 1.85; with a fixed
         * fee of 0.25 the total is 1.85. Standard deposits give 0.0.
         */
        val totalFee: Double
            get() {
                val depositFees = fees?.depositFees
                val transactionFee =
                    if (type == Deposit.Type.INSTANT && depositFees != null) {
                        depositFees.fixed
                    } else {
                        0.0
                    }
                val percentageFee = amount * feeRate
                return maxOf(transactionFee, round(percentageFee * 100) / 100)
            }
    }

    val selectedOption: MutableLiveData<DepositOption> = MutableLiveData()

    /**
     * Stays null until updateFees runs, so options built before then report no fixed fee and no
     * rate.
     */
    var fees: Fees? = null

    init {
        // Start with instant deposit only when nothing is available for a standard one
        selectedOption.value =
            if (standardOption.amount == 0.0 && instantOption.amount > 0.0) {
                // For example, standard 0.0 with instant 40.0 selects instant, while both at 0.0
                // or any positive standard amount selects standard.
                instantOption
            } else {
                standardOption
            }
    }

    val instantOption: DepositOption
        get() = DepositOption(Deposit.Type.INSTANT, balance, fees, bankAccount, card)

    val standardOption: DepositOption
        get() = DepositOption(Deposit.Type.STANDARD, balance, fees, bankAccount, card)

    class Factory(
        private val balance: Balance,
        private val bankAccount: BankAccount?,
        private val card: Card?
    ) :
        ViewModelProvider.Factory {
        // The model class is not checked; this factory always returns a CreateDepositViewModel.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreateDepositViewModel(balance, bankAccount, card) as T
        }
    }

    /**
     * Keeps the current deposit type but swaps in an option that carries the new fees, falling
     * back to standard when nothing is selected. A null argument clears the fees yet still marks
     * the state LOADED.
     */
    fun updateFees(newFees: Fees?) {
        fees = newFees
        if (selectedOption.value?.type == Deposit.Type.INSTANT) {
            selectedOption.value = instantOption
        } else {
            selectedOption.value = standardOption
        }
        state.value = State.LOADED
    }
}
