/*
 * Pairs per-student card amounts with total cost with and without VAT, VAT, currency and country.
 */
package android.calltech.com.model

import java.util.ArrayList

/**
 * Only studentIds lacks a default, so every construction must supply that list.
 */
data class CardPrice(
    var studentIds: ArrayList<StudentCardAmount>,
    var total_cost: Double = 0.0,
    var total_cost_wo_vat: Double = 0.0,
    var vat: Double = 0.0,
    var salla_product_id: Int = 0,
    var currency: String = "",
    var country: String = "",
    var vat_included: Boolean = true,
    var student_unique_id: String = "",
)
