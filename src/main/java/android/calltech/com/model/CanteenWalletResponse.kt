/*
 * Holds a canteen balance and a seller balance, both zero by default and fixed once built.
 */
package android.calltech.com.model

data class CanteenWalletResponse(
    val canteen_balance: Double = 0.0,
    val seller_balance: Double = 0.0,
)
