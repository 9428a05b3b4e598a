/*
 * Bundles a driver record's identity, contact, image and activity fields with lists of accepted
 * and pending student ids; every field is read-only except studentsPending, which can be
 * reassigned after construction.
 */
package android.calltech.com.model

import java.util.ArrayList

data class DriverData(
        val driver_id: Int,
        val user_driver_id: Int,
        val parent_id: Int,
        val user_id: Int,
        val first_name: String,
        val second_name: String,
        val third_name: String,
        val user_type_id: Int,
        val mobile: String,
        val user_identity: String,
        val user_profile_image: String,
        val is_active: Int,
        val studentsAccepted : ArrayList<Int>,
        val kidsCount: Int,
        var studentsPending : ArrayList<Int>,
        val user_identity_image: String,
        val user_image: String,
        val isUpdateDriverInfo: Boolean
)
