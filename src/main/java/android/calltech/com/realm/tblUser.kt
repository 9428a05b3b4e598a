/*
 * Realm-stored user profile holding account type, token, subscription state and ids, four name
 * parts, mobile, image paths and upgrade or downgrade flags. Nullable fields start as empty
 * strings, false or true, so a reader sees null only if null was written.
 */
package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class tblUser : RealmObject() {
        var user_type_id: Int = 0
        var auth_token: Int = 0
        var is_school_subscribed: Boolean? = false
        var current_subscription_id: String? = ""
        var is_subscribed: Boolean? = false
        /**
         * Primary key, so each user_id maps to at most one stored row; copyToRealmOrUpdate with an
         * existing id replaces that row.
         */
        @PrimaryKey var user_id: Int = 0
        var eligible_subscription_id: String? = ""
        var user_name: String? = ""
        var user_identity: String? = ""
        var user_profile_image: String? = ""
        var user_identity_image: String? = ""
        var user_unique_id: String? = ""
        var first_name: String? = ""
        var second_name: String? = ""
        var third_name: String? = ""
        var fourth_name: String? = ""
        var mobile: String? = ""
        var to_upgrade: Boolean? = true
        var to_downgrade: Boolean? = true
}
