/*
 * Holds one record of user, driver and parent fields in mutable properties, nullable ones
 * defaulting to zero or an empty string, plus two integer lists and a boolean flag.
 */
package android.calltech.com.model

/**
 * Equality, hashing and copy cover every constructor property, lists included; because all are
 * vars, changing one after use as a hash key changes its hash.
 */
data class DataDriver(
    var user_id: Int? = 0,
    var first_name: String? = "",
    var second_name: String? = "",
    var third_name: String? = "",
    var fourth_name: String? = "",
    var user_identity: String? = "",
    var mobile: String? = "",
    var user_identity_image: String? = "",
    var user_profile_image: String? = "",
    var studentsAccepted: ArrayList<Int> = ArrayList<Int>(),
    var studentsPending: ArrayList<Int> = ArrayList<Int>(),
    var driver_id: Int? = 0,
    var user_driver_id: Int? = 0,
    var parent_id: Int? = 0,
    var user_type_id: Int? = 0,
    var isUpdateDriverInfo: Boolean = false,
    var kidsCount: Int? = 0,
)
