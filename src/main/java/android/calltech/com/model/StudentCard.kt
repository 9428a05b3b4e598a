/*
 * Groups per-student amounts with order-level amounts, VAT, checkout and resource identifiers,
 * buyer contact, location and shipping fields into one data class.
 */
package android.calltech.com.model

/**
 * Only studentIds lacks a default, so callers must supply it.
 */
data class StudentCard(
    var studentIds: ArrayList<StudentCardAmount>,
    var amount_to_pay: Double? = 0.0,
    var amount_to_pay_wo_vat: Double? = 0.0,
    var vat: Double? = 0.0,
    var cardType: String? = "",
    var checkOutId: String = "",
    var location_geocode: String? = "",
    var location_address: String? = "",
    var resourcePath: String? = "",
    val user_name: String? = "",
    val mobile: String? = "",
    var country: String? = "",
    var currency: String? = "",
    var shipment_amount: Double? = 0.0,
    var shipping_company: String? = "",
    var city: String? = ""
) {
}
