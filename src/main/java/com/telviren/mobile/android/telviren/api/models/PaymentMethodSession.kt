/*
 * Parses a payment method session without failing on bad fields. type is the PaymentMethod.Type
 * whose name equals the lowercased type text, or UNKNOWN if none does. authorized defaults to
 * false, and clientSecret and paymentMethodId default to null.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject
import java.util.stream.Stream
import java.util.Locale

class PaymentMethodSession(jsonObject: JsonObject) {
    val type: PaymentMethod.Type = try { jsonObject.get("type").asString.lowercase(Locale.getDefault()).let { resultType -> Stream.of(*PaymentMethod.Type.values()).filter { it.name == resultType }.findFirst().orElse(PaymentMethod.Type.UNKNOWN) } } catch (e: Exception) { PaymentMethod.Type.UNKNOWN }
    val authorized: Boolean = try { jsonObject.get("authorized").asBoolean } catch (e: Exception) { false }
    val clientSecret: String? = try { jsonObject.get("clientSecret").asString } catch (e: Exception) { null }
    val paymentMethodId: String? = try { jsonObject.get("paymentMethodId").asString } catch (e: Exception) { null }
}
