package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * One product in a student's pre-order cart, keyed by product_id, so a product is in the cart
 * once.
 */
@RealmClass
open class tblCart : RealmObject() {
    @PrimaryKey
    var product_id: Int = 0
    var student_unique_id: String = ""
    var cart_id: Int = 0
    var product_quanity: Int = 0
    var product_price: Double = 0.0
    var base_price: Double = 0.0
    var product_name: String = ""
}
