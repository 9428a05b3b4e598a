/*
 * Mutable data class that keeps a wallet's limits, lock flag, money amounts and order counts
 * together.
 */
package android.calltech.com.model

/**
 * Each field has a default, so it can be built with no arguments: strings empty, numbers zero,
 * is_locked false and is_canteen_exist true.
 */
data class Wallet(
    var wallet_id: String = "",
    var student_unique_id: String = "",
    var school_id: Int = 0,
    var daily_withdraw_limit: Double = 0.0,
    var daily_left_limit: Double = 0.0,
    var daily_deposit_limit: Double = 0.0,
    var is_locked: Boolean = false,
    var charge_amount: Double = 0.0,
    var balance_amount: Double = 0.0,
    var total_spending: Double = 0.0,
    var total_orders: Int = 0,
    var total_products: Int = 0,
    var forbidden_products: Int = 0,
    var total_delivered_orders: Int = 0,
    var total_pre_orders: Int = 0,
    var is_canteen_exist: Boolean = true
)
