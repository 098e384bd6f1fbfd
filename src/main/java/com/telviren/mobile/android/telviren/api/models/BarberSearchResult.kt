/*
 * Builds a search result for a barber on top of the SearchResult base. Every field but images is
 * required, and a missing or mistyped one throws out of the constructor. Images are read
 * leniently.
 */
package com.telviren.mobile.android.telviren.api.models

import com.google.gson.JsonObject

class BarberSearchResult(json: JsonObject) : SearchResult(json) {

    val barber: Barber
    val starRating: Double
    val reviewCount: Int
    val address: Address
    val mobilePay: Boolean
    val availableToday: Boolean
    val offersPromotions: Boolean
    val images: ArrayList<String>

    /**
     * Reads the same JSON object already passed to the SearchResult constructor.
     */
    init {
        barber = Barber(json["barber"].asJsonObject)
        starRating = json["starRating"].asDouble
        reviewCount = json["reviewCount"].asInt
        address = Address(json["address"].asJsonObject)
        mobilePay = json["mobilePay"].asBoolean
        availableToday = json["availableToday"].asBoolean
        offersPromotions = json["offersPromotions"].asBoolean
        images = try {
            val jsonArray = json["images"].asJsonArray
            // Each array entry is appended in order. A non-string entry becomes "" so positions
            // still match the array. A missing or non-array images field gives an empty list.
            jsonArray.fold(ArrayList()) { acc, jsonElement ->
                acc.apply {
                    acc.add(try {
                        jsonElement.asString
                    } catch (e: Exception) {
                        ""
                    })
                }
            }
        } catch (e: Exception) {
            ArrayList()
        }
    }

}
