/*
 * Immutable record of one wallet transaction with its debit, credit and closing balance.
 */
package android.calltech.com.model

/**
 * Each field is nullable and defaults to null, and the date stays a raw string.
 */
data class WalletTransactions(
    val ref_num: String? = null,
    val transaction_comments: String? = null,
    val transaction_date: String? = null,
    val debit_amount: Double? = null,
    val credit_amount: Double? = null,
    val closing_balance: Double? = null,
    val transaction_status: Int? = null,
    val transaction_type: String? = null

)
