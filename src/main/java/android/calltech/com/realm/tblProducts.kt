/*
 * Defines the Realm-stored product record, keyed by product_id, with its category, canteen,
 * prices, stock and a forbidden flag. Numeric and Boolean fields take their defaults from their
 * initializers, while init gives the nullable text fields and calories empty or zero values.
 */
package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class tblProducts : RealmObject() {

    var category_id = 0
    var category_name: String? = null
    var category_name_ar: String? = null
    var canteen_id = 0
    @PrimaryKey
    var product_id = 0
    var product_name: String? = null
    var product_description: String? = null
    var base_price = 0.0
    var product_code: String? = null
    var product_color: String? = null
    var product_calories: Int? = null
    var product_price = 0.0
    var product_image: String? = null
    var product_stock = 0
    var is_forbidden = false

    init {
        category_name = ""
        category_name_ar = ""
        product_name = ""
        product_description = ""
        product_code = ""
        product_color = ""
        product_calories = 0
        product_image = ""
    }
}
