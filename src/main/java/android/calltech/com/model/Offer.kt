/*
 * Describes one offer with its prices, link, end time and promo and product identifiers; because
 * every field has a default, Offer() builds an empty placeholder offer.
 */
package android.calltech.com.model

data class Offer(
    val offer_id: Int = 0,
    val offer_name: String = "",
    val is_seen : Boolean = false,
    val old_price : Double = 0.0,
    val new_price : Double = 0.0,
    val promotionType : String = "",
    val android_offer_link : String = "",
    val end_time : String = "",
    val device_type : String = "A",
    val promo_id : Int = 0,
    val discounted_price : Double = 0.0,
    val product_id : String = "",
    )
