/*
 * Mutable order record with start and end strings and future-order and can-update flags; all four
 * are required.
 */
package android.calltech.com.model

data class CreateOrder (var order_on : String, var has_future_order : Boolean, var order_end_on : String, var can_update : Boolean){

}
