/*
 * Parses fee settings from the mobilePay, terminal and deposits objects of a Gson JsonObject,
 * running the init blocks and property initializers in declaration order. Each of the three
 * objects is required, and the constructor throws if one is missing. A missing number inside one
 * of them falls back to its built-in default.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class Fees(json: JsonObject) : ApiModel() {
    class MobilePayFees {
        /**
         * 0.95 is also the fallback when mobilePay has no numeric customerFixedFee.
         */
        var customerFixedFee: Double = 0.95
    }

    val mobilePayFees: MobilePayFees

    init {
        val mobilePayJson = json.get("mobilePay").asJsonObject
        mobilePayFees = MobilePayFees()
        mobilePayFees.customerFixedFee = try {
            mobilePayJson.get("customerFixedFee").asDouble
        } catch (e: Exception) {
            0.95
        }
        try {
            mobilePayJson.get("merchantPercentageFee").asDouble
        } catch (e: Exception) {
            null
        }
    }

    init {
        val terminalJson = json.get("terminal").asJsonObject
        try {
            terminalJson.get("customerFixedFee").asDouble
        } catch (e: Exception) {
            null
        }
        try {
            terminalJson.get("merchantPercentageFee").asDouble
        } catch (e: Exception) {
            null
        }
    }

    class DepositFees {
        /**
         * These defaults are reused by the catch branches below when deposits lacks either value.
         */
        var instantDepositPercentageFee: Double = 0.015
        var minimumInstantDepositFee: Double = 0.50
        /**
         * minimum and percentage are read-only aliases of the two fields above, just as instant is
         * of depositFees.
         */
        val minimum: Double get() = minimumInstantDepositFee
        val percentage: Double get() = instantDepositPercentageFee
    }

    val depositFees: DepositFees = run {
        val depositsJson = json.get("deposits").asJsonObject
        val depositFees = DepositFees()
        depositFees.instantDepositPercentageFee = try {
            depositsJson.get("instantDepositPercentageFee").asDouble
        } catch (e: Exception) {
            0.015
        }
        depositFees.minimumInstantDepositFee = try {
            depositsJson.get("minimumInstantDepositFee").asDouble
        } catch (e: Exception) {
            0.50
        }
        depositFees
    }

    val instant: DepositFees get() = depositFees
}
