/*
 * Realm rows holding a parent's drivers; user_id is the primary key, so each driver user has one
 * row, while driver_id and user_driver_id are plain columns.
 */
package android.calltech.com.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * One driver of the parent, keyed by the driver's user_id. The student lists hold student ids.
 */
@RealmClass
open class tblDrivers : RealmObject() {
    @PrimaryKey
    var user_id: Int = 0
    var driver_id: Int = 0
    var user_driver_id: Int = 0
    var parent_id: Int = 0
    var user_type_id: Int = 0
    var first_name: String? = ""
    var second_name: String? = ""
    var third_name: String? = ""
    var kidsCount: Int = 0
    var isUpdateDriverInfo: Boolean? = false
    var user_identity: String? = ""
    var user_identity_image: String? = ""
    var user_profile_image: String? = ""
    var mobile: String? = ""
    /**
     * Both student lists start null rather than empty, so readers must check for null before
     * counting or iterating them.
     */
    var studentsAccepted: RealmList<IntObject>? = null
    var studentsPending: RealmList<IntObject>? = null
}
