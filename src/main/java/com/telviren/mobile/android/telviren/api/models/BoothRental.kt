/*
 * Describes a booth rental charge: an amount, how often it is paid, on which day, and from when.
 * It can be built directly from values or leniently from JSON. When built from JSON, the frequency
 * is read first and then decides which schedule enum the schedule string is matched against.
 * Unreadable fields fall back to 0.0, UNKNOWN, or LocalDate.MIN.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZonedDateTime
import java.io.Serializable

class BoothRental : ApiModel {

    val amount: Double
    val paymentFrequency: PaymentFrequency
    val paymentSchedule: PaymentSchedule
    val effectiveDate: LocalDate

    /**
     * Takes the values as given, with no check that the schedule variant agrees with the
     * frequency.
     */
    constructor(
            amount: Double,
            paymentFrequency: PaymentFrequency,
            paymentSchedule: PaymentSchedule,
            effectiveDate: LocalDate
    ) : super() {
        this.amount = amount
        this.paymentFrequency = paymentFrequency
        this.paymentSchedule = paymentSchedule
        this.effectiveDate = effectiveDate
    }

    /**
     * Never throws for bad fields. Each one has its own fallback.
     */
    constructor(json: JsonObject) : super() {
        try {
            json["_id"].asString
        } catch (e: Exception) {
        }
        amount = try {
            json["amount"].asDouble
        } catch (e: Exception) {
            0.0
        }
        paymentFrequency = try {
            val paymentFrequency = json["paymentFrequency"].asString
            // The input is lowercased and then compared exactly, so "Bi-Weekly" gives BI_WEEKLY,
            // but "biweekly" gives UNKNOWN.
            PaymentFrequency.values().find { it.apiName == paymentFrequency.lowercase() } ?: PaymentFrequency.UNKNOWN
        } catch (e: Exception) {
            PaymentFrequency.UNKNOWN
        }
        paymentSchedule = try {
            val paymentSchedule = json["paymentSchedule"].asString
            // Relies on paymentFrequency already being set. For example, MONTHLY with "Fifth"
            // gives MONTHLY(FIFTH). MONTHLY with "friday" matches nothing, returns null, and
            // becomes UNKNOWN().
            PaymentSchedule.parseSchedule(paymentSchedule, paymentFrequency) ?: PaymentSchedule.UNKNOWN()
        } catch (e: Exception) {
            PaymentSchedule.UNKNOWN()
        }
        effectiveDate = try {
            // Takes the calendar date in the string's own offset, with no zone conversion.
            ZonedDateTime.parse(json["effectiveDate"].asString).toLocalDate()
        } catch (e: Exception) {
            LocalDate.MIN
        }
    }

    enum class PaymentFrequency(val apiName: String) {

        WEEKLY("weekly"),
        BI_WEEKLY("bi-weekly"),
        SEMI_MONTHLY("semi-monthly"),
        MONTHLY("monthly"),
        UNKNOWN("unknown")

    }

    /**
     * Each variant wraps the schedule enum that fits one frequency. The schedule getter exposes
     * that value under a common name. UNKNOWN wraps only the single UnknownSchedule value.
     */
    sealed class PaymentSchedule : Serializable {

        data class WEEKLY(val weekly: WeeklySchedule) : PaymentSchedule() { val schedule get() = weekly }

        data class BI_WEEKLY(val biWeekly: BiWeeklySchedule) : PaymentSchedule() { val schedule get() = biWeekly }

        data class SEMI_MONTHLY(val semiMonthly: SemiMonthlySchedule) : PaymentSchedule() { val schedule get() = semiMonthly }

        data class MONTHLY(val monthly: MonthlySchedule) : PaymentSchedule() { val schedule get() = monthly }

        data class UNKNOWN(val unknown: UnknownSchedule = UnknownSchedule.UNKNOWN) : PaymentSchedule()

        companion object {

            /**
             * Returns null when the string matches nothing for a known frequency. Returns
             * UNKNOWN() when the frequency itself is UNKNOWN. The string "unknown" with WEEKLY
             * gives WEEKLY(WeeklySchedule.UNKNOWN), not the UNKNOWN variant.
             */
            fun parseSchedule(string: String, paymentFrequency: PaymentFrequency): PaymentSchedule? {
                return when (paymentFrequency) {
                    PaymentFrequency.WEEKLY -> WeeklySchedule.values()
                            .find { it.apiName == string.lowercase() }
                            ?.let { WEEKLY(it) }
                    PaymentFrequency.BI_WEEKLY -> BiWeeklySchedule.values()
                            .find { it.apiName == string.lowercase() }
                            ?.let { BI_WEEKLY(it) }
                    PaymentFrequency.SEMI_MONTHLY -> SemiMonthlySchedule.values()
                            .find { it.apiName == string.lowercase() }
                            ?.let { SEMI_MONTHLY(it) }
                    PaymentFrequency.MONTHLY -> MonthlySchedule.values()
                            .find { it.apiName == string.lowercase() }
                            ?.let { MONTHLY(it) }
                    else -> UNKNOWN()
                }
            }

        }

        enum class WeeklySchedule(val apiName: String) {

            SUNDAY("sunday"),
            MONDAY("monday"),
            TUESDAY("tuesday"),
            WEDNESDAY("wednesday"),
            THURSDAY("thursday"),
            FRIDAY("friday"),
            SATURDAY("saturday"),
            UNKNOWN("unknown")

        }

        enum class BiWeeklySchedule(val apiName: String) {

            SUNDAY("sunday"),
            MONDAY("monday"),
            TUESDAY("tuesday"),
            WEDNESDAY("wednesday"),
            THURSDAY("thursday"),
            FRIDAY("friday"),
            SATURDAY("saturday"),
            UNKNOWN("unknown")

        }

        enum class SemiMonthlySchedule(val apiName: String) {

            FIRST_AND_FIFTEENTH("first-and-fifteenth"),
            FIFTH_AND_TWENTIETH("fifth-and-twentieth"),
            TENTH_AND_TWENTY_FIFTH("tenth-and-twenty-fifth"),
            UNKNOWN("unknown")

        }

        enum class MonthlySchedule(val apiName: String) {

            FIRST("first"),
            FIFTH("fifth"),
            TENTH("tenth"),
            FIFTEENTH("fifteenth"),
            UNKNOWN("unknown")

        }

        /**
         * Has one value, used as the default for the UNKNOWN variant.
         */
        enum class UnknownSchedule {

            UNKNOWN

        }

    }

}
