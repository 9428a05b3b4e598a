package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * One automated (sent by the app's server) notification, keyed by noti_id; the columns are those of NotificationModel.
 */
@RealmClass
open class tblAutomatedNotifications : RealmObject() {
    @PrimaryKey
    var noti_id: Int = 0
    var notification: String? = ""
    var notification_ar: String? = ""
    var notification_body: String? = ""
    var notification_body_ar: String? = ""
    var category: String? = ""
    var created: String? = ""
}
