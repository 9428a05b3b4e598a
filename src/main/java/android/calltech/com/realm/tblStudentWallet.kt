/*
 * Realm-stored wallet summary for one student: order and product counts, total spending, daily
 * limits, balance and a canteen flag.
 */
package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class tblStudentWallet : RealmObject() {

        var total_pre_orders: Int = 0
        var total_orders: Int = 0
        var total_spending: Double = 0.0
        var total_delivered_orders: Int = 0
        var total_products: Int = 0
        var forbidden_products: Int = 0
        var daily_left_limit: Double = 0.0
        var daily_withdraw_limit: Double = 0.0
        var wallet_balance: Double = 0.0
        var is_canteen_exist: Boolean = true
        /**
         * Primary key, so each student id maps to at most one stored wallet row;
         * copyToRealmOrUpdate with an existing id overwrites that row instead of adding another.
         */
        @PrimaryKey var student_unique_id: String = ""
}
