/*
 * Realm-stored record pairing a type and date string with a student id; with no primary key,
 * identical rows can be stored repeatedly.
 */
package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class tblRecords : RealmObject() {
        var recordType : String? = ""
        var recordDate : String? = ""
        var studentId : Int? = 0
}
