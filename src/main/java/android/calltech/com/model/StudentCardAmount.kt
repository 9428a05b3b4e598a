/*
 * Holds one student's payable amount, cost before VAT, VAT, last order status and product id.
 */
package android.calltech.com.model

data class StudentCardAmount(var amount_to_pay: Double? = 0.0,var student_unique_id: String? = "",var last_order_status: String?="",var total_cost_wo_vat: Double=0.00,var vat: Double=0.00,var salla_product_id: Int=0) {
}
