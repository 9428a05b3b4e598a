/*
 * Holds only a nullable transaction_id, so equality compares that one field.
 */
package android.calltech.com.model

data class Invoice(val transaction_id : String?)
