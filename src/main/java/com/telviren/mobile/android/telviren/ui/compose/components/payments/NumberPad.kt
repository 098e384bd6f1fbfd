/*
 * Renders a currency keypad that lets the user build an amount digit by digit and keeps it
 * mirrored in state owned by the caller. The composable holds the whole part, the fractional part
 * and a decimal-point flag as its own remembered state. Each key handler edits them, then
 * recomputes the shared amount with calculateAmount and rebuilds the two display strings with
 * updateDisplayTexts, in that order. onDigitPressed adds the range and format checks, undoing any
 * digit that would break them and flipping invalidAmountTrigger instead. When the caller sets
 * amount to a value the digits do not already produce, an effect splits it back into digits so the
 * keypad and the amount agree again.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.modifiers.scaleOnClick
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Takes amount, both display texts and invalidAmountTrigger as state owned by the caller, which
 * reads them back. invalidAmountTrigger is flipped rather than set, so every refused key press
 * changes its value, even when several happen in a row. maxAmount and minAmount bound what a digit
 * may produce, with defaults of 1000.0 and 0.0.
 */
@Composable
fun NumberPad(
    modifier: Modifier = Modifier,
    amount: MutableState<Double>,
    confirmedDisplayText: MutableState<String>,
    pendingDisplayText: MutableState<String>,
    invalidAmountTrigger: MutableState<Boolean>,
    maxAmount: Double = 1000.0,
    minAmount: Double = 0.0
) {
    //parts of the displayed amount
    val integerDigits = remember { mutableStateOf(mutableListOf<Int>()) }
    // Fractional digits typed after the point; onDigitPressed keeps at most two, which matches the
    // cents the effect below can restore.
    val decimalDigits = remember { mutableStateOf(mutableListOf<Int>()) }
    // True once the point key has been pressed, even before any fractional digit exists, so "12."
    // can show as typed although it equals 12.0.
    val hasDecimalPoint = remember { mutableStateOf(false) }

    // Runs on first composition and each time amount changes, whether the caller set it or a key
    // handler on this pad did.
    LaunchedEffect(amount.value) {
        // After a key press the handler has already made the digits match amount, so only the text
        // needs refreshing; a mismatch means amount came from outside and the digits must be
        // rebuilt.
        if (amount.value != calculateAmount(integerDigits, decimalDigits)) {
            // Rounds to whole cents, then integer division drops them: 12.5 gives 1250 and then
            // 12.
            var amountInt = (amount.value * 100).roundToInt() / 100
            // Cents left over after the whole part: 1250 - 1200 = 50, while 0.05 gives 5.
            val decimalPart = (amount.value * 100).roundToInt() - (amountInt * 100)

            integerDigits.value.clear()
            // Takes digits off the end and inserts each at the front, so 12 becomes [1, 2]; zero
            // adds nothing and leaves the list empty, which displays as 0.
            while (amountInt > 0) {
                integerDigits.value.add(0, amountInt % 10)
                amountInt /= 10
            }

            // A whole amount such as 7.0 is restored without a point, so it shows as $7.
            hasDecimalPoint.value = decimalPart > 0

            decimalDigits.value.clear()

            // Always writes two digits, tens then units: 50 becomes [5, 0] and 5 becomes [0, 5],
            // so 12.5 shows as $12.50.
            if (decimalPart > 0) {
                decimalDigits.value.add(decimalPart / 10)
                decimalDigits.value.add(decimalPart % 10)
            }

            updateDisplayTexts(
                confirmedDisplayText = confirmedDisplayText,
                pendingDisplayText = pendingDisplayText,
                currencySymbol = "$",
                integerDigits = integerDigits,
                hasDecimalPoint = hasDecimalPoint,
                decimalDigits = decimalDigits

            )
        } else {
            // Also covers the first run, when amount is zero and the empty digits already agree
            // with it, so the texts still get their initial $0.
            updateDisplayTexts(
                confirmedDisplayText = confirmedDisplayText,
                pendingDisplayText = pendingDisplayText,
                currencySymbol = "$",
                integerDigits = integerDigits,
                hasDecimalPoint = hasDecimalPoint,
                decimalDigits = decimalDigits
            )
        }
    }

    // Number pad
    val buttonModifier = Modifier
        .size(48.dp)
        .scaleOnClick()

    // Size given to every key; the backspace icon below reuses its text size.
    val buttonSize = ThemeComposition.sizing.buttons.xl

    // The four rows share the column's height equally through weight 1f and follow a phone keypad
    // layout, with 1 to 3 on top and point, zero and backspace at the bottom.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each digit key passes its own digit to onDigitPressed together with all the shared
            // state; the other nine keys differ only in label and digit.
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_one),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 1
                )
            }
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_two),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 2
                )
            }
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_three),
                size = buttonSize
            ) {

                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 3
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_four),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 4
                )
            }
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_five),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 5
                )
            }
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_six),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 6
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_seven),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 7
                )
            }
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_eight),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 8
                )
            }
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_nine),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 9
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The point key works on the flag alone and never goes through onDigitPressed.
            LinkButton(
                modifier = buttonModifier,
                text = ".",
                size = buttonSize
            )
            {
                // A second point is refused and leaves the digits as they are.
                if (hasDecimalPoint.value) {
                    invalidAmountTrigger.value = !invalidAmountTrigger.value
                } else {
                    hasDecimalPoint.value = true
                }

                // A point alone does not change the value, so the display is refreshed directly
                // here rather than through the effect keyed to amount.
                amount.value = calculateAmount(integerDigits, decimalDigits)

                updateDisplayTexts(
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    integerDigits = integerDigits,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits
                )
            }
            // Zero goes through the same checks as the other digits, which refuse it as a leading
            // digit.
            LinkButton(
                modifier = buttonModifier,
                text = stringResource(R.string.number_zero),
                size = buttonSize
            ) {
                onDigitPressed(
                    invalidAmountTrigger = invalidAmountTrigger,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                    hasDecimalPoint = hasDecimalPoint,
                    decimalDigits = decimalDigits,
                    integerDigits = integerDigits,
                    amount = amount,
                    confirmedDisplayText = confirmedDisplayText,
                    pendingDisplayText = pendingDisplayText,
                    currencySymbol = "$",
                    digit = 0
                )
            }
            // Backspace removes the most recent part of the entry: a fractional digit first, then
            // the point, then the last whole digit. $12.5 steps to $12., then $12, $1 and $0, and
            // one more press only flips invalidAmountTrigger.
            Box(
                modifier = buttonModifier
                    .clickable {
                        if (decimalDigits.value.isNotEmpty()) {
                            decimalDigits.value.removeLast()
                        } else {
                            if (hasDecimalPoint.value) {
                                hasDecimalPoint.value = false
                            } else {
                                if (integerDigits.value.isNotEmpty()) {
                                    integerDigits.value.removeLast()
                                } else {
                                    invalidAmountTrigger.value = !invalidAmountTrigger.value
                                }
                            }
                        }

                        // Deleting is refused only for an empty entry, never for range; the
                        // recomputed amount is published before the texts are rebuilt.
                        amount.value = calculateAmount(integerDigits, decimalDigits)

                        updateDisplayTexts(
                            confirmedDisplayText = confirmedDisplayText,
                            pendingDisplayText = pendingDisplayText,
                            currencySymbol = "$",
                            integerDigits = integerDigits,
                            hasDecimalPoint = hasDecimalPoint,
                            decimalDigits = decimalDigits
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // The icon size in dp comes from the numeric value of the key's text size, so the
                // icon and the digit labels scale together.
                IconImage(
                    icon = IconResource(R.drawable.icon_line_backspace, false),
                    size = buttonSize.textSize.value.dp
                )
            }

        }
    }
}

// Function to calculate the amount from the integer and decimal parts
fun calculateAmount(
    integerDigits: MutableState<MutableList<Int>>,
    decimalDigits: MutableState<MutableList<Int>>
): Double {

    // Int accumulators; each list is read as a base-10 number by Horner's rule, so [1, 2] gives
    // 12.
    var number = 0
    var decimal = 0

    for (x in integerDigits.value) {
        number = number * 10 + x
    }

    for (x in decimalDigits.value) {
        decimal = decimal * 10 + x
    }

    // Shifts the fractional integer right by its own digit count. Whole [1, 2] with fractional [0,
    // 5] gives 12 + 5 / 100 = 12.05, fractional [5] alone gives 0.5, and empty lists give 0.0.
    return number + decimal / 10.0.pow(decimalDigits.value.size.toDouble())
}

//fun to update the displayed text components
fun updateDisplayTexts(
    confirmedDisplayText: MutableState<String>,
    pendingDisplayText: MutableState<String>,
    currencySymbol: String,
    integerDigits: MutableState<MutableList<Int>>,
    hasDecimalPoint: MutableState<Boolean>,
    decimalDigits: MutableState<MutableList<Int>>
) {
    // Update the displayed amount in real-time

    val tempCounter = StringBuilder(currencySymbol)

    // An empty whole part still shows a leading 0, so a fresh pad reads $0 and a lone point reads
    // $0.
    if (integerDigits.value.isEmpty()) {
        tempCounter.append("0")
    } else {
        tempCounter.append(integerDigits.value.joinToString(""))
    }
    // The point appears as soon as the flag is set, followed by whatever fractional digits exist,
    // so the text follows exactly what was typed.
    if (hasDecimalPoint.value) {
        tempCounter.append(".")
        tempCounter.append(
            decimalDigits.value.joinToString("")
        )
    }

    confirmedDisplayText.value = tempCounter.toString()


    // The pending text holds the placeholder zeros still needed to reach two decimal places.
    val tempPendingCounter = StringBuilder("")

    // With the point set, no digits give "00", one digit gives "0" and two give nothing; without a
    // point the pending text stays empty.
    if (hasDecimalPoint.value && decimalDigits.value.size < 2) {
        tempPendingCounter.append("0".repeat(2 - decimalDigits.value.size))
    } else {
        tempPendingCounter.append("")
    }

    pendingDisplayText.value = tempPendingCounter.toString()

}

//function to assign the digit and validate
fun onDigitPressed (
    invalidAmountTrigger: MutableState<Boolean>,
    minAmount: Double,
    maxAmount: Double,
    hasDecimalPoint: MutableState<Boolean>,
    decimalDigits: MutableState<MutableList<Int>>,
    integerDigits: MutableState<MutableList<Int>>,
    amount: MutableState<Double>,
    confirmedDisplayText: MutableState<String>,
    pendingDisplayText: MutableState<String>,
    currencySymbol: String,
    digit: Int
) {
    // A digit goes to the fractional part once the point is set, and to the whole part otherwise.
    if (hasDecimalPoint.value) {
        // A third decimal digit is refused outright, which keeps the value to whole cents.
        if (decimalDigits.value.size >= 2) {
            invalidAmountTrigger.value = !invalidAmountTrigger.value
        } else {
            // Added first so the range test sees the candidate value; with minAmount 1.0 and an
            // empty whole part, pressing 5 gives 0.5 and is taken back.
            decimalDigits.value.add(digit)
            // check that the value is in range, otherwise signal it and undo the digit
            if (
                calculateAmount(integerDigits, decimalDigits) < minAmount ||
                calculateAmount(integerDigits, decimalDigits) > maxAmount
            ) {
                invalidAmountTrigger.value = !invalidAmountTrigger.value
                decimalDigits.value.removeLast()
            }
        }
    } else {
        // A zero with no whole digits yet is refused, so the whole part never starts with 0; 0.5
        // is typed as the point, then 5.
        if (integerDigits.value.isEmpty() && digit == 0) {
            invalidAmountTrigger.value = !invalidAmountTrigger.value
        } else {
            // With maxAmount 1000.0 and digits [1, 0, 0], pressing 1 gives 1001.0, so the trigger
            // flips and the 1 is removed.
            integerDigits.value.add(digit)
            // only the maximum is checked: more digits can still lift the value to the minimum
            if (calculateAmount(integerDigits, decimalDigits) > maxAmount
            ) {
                invalidAmountTrigger.value = !invalidAmountTrigger.value
                integerDigits.value.removeLast()
            }
        }
    }

    // Published even when the digit was refused; the effect keyed to amount then finds digits and
    // amount equal and only refreshes the text.
    amount.value = calculateAmount(integerDigits, decimalDigits)

    // Rebuilt after the amount so that both strings show the digit lists as they stand after any
    // undo.
    updateDisplayTexts(
        confirmedDisplayText = confirmedDisplayText,
        pendingDisplayText = pendingDisplayText,
        currencySymbol = currencySymbol,
        integerDigits = integerDigits,
        hasDecimalPoint = hasDecimalPoint,
        decimalDigits = decimalDigits
    )
}
