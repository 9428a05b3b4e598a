package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * One Int in a RealmList, which cannot hold plain Ints here.
 */
@RealmClass
open class IntObject : RealmObject() {
    var value: Int = 0
}
