/*
 * Realm rows of canteen categories; category_id is the primary key, so each id has one row only.
 */
package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * One canteen category, keyed by category_id.
 */
@RealmClass
open class tblCategories : RealmObject() {
    @PrimaryKey
    var category_id: Int = 0
    var category_name: String? = ""
    var category_name_ar: String? = ""
}
