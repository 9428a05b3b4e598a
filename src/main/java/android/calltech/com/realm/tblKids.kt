/*
 * Defines the Realm-stored record for one student, keyed by student_id, with names, school,
 * transport, location and subscription flags. Every property except student_id, geofence_radius
 * and has_paid_subscription is nullable. The init block still fills them with empty strings, zeros
 * or false, so a newly built instance holds no nulls, though values set later or read back from
 * Realm can be null.
 */
package android.calltech.com.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class tblKids : RealmObject() {
    /**
     * Realm requires this key to be unique among stored tblKids, so two students with the same id
     * cannot both be kept.
     */
    @PrimaryKey
    var student_id = 0
    var student_name: String? = null
    var first_name: String? = null
    var second_name: String? = null
    var third_name: String? = null
    var fourth_name: String? = null
    var student_identity: String? = null
    var nationality: String? = null
    var dob: String? = null
    var gender: String? = null
    var school_name: String? = null
    var dismissal_from: String? = null
    var exit_travel_mode: String? = null
    var card_id: String? = null
    var created: String? = null
    var school_id: Int? = null
    var student_unique_id: String? = null
    var student_profile_image: String? = null
    var is_parent: Boolean? = null
    var last_announcement: String? = null  // Mark as nullable (String?)
    var driver_response: Int? = null
    var student_driver_id: Int? = null
    var canUpdate: Boolean? = null
    var country: String? = null
    var city: String? = null
    var academic_number: String? = null
    /**
     * Coordinates are stored as strings that start empty, so any caller parsing them must handle
     * the empty case.
     */
    var bus_stop_lat: String? = null
    var bus_stop_lng: String? = null
    var school_lat: String? = null
    var school_lng: String? = null
    var student_location_name: String? = null
    var level_id: String? = null
    var grade_id: String? = null
    var student_section: String? = null
    var student_mobile: String? = null
    var student_email: String? = null
    var passport_number: String? = null
    var is_subscribed: Boolean? = null
    /**
     * Non-null, so the 0.0 initializer runs first and init then raises it to 1000.0 on every new
     * instance.
     */
    var geofence_radius: Double = 0.0

    var show_pickUP: Boolean? = null
    var easy_nida: Boolean? = null
    /**
     * An Int rather than a Boolean and not set in init, so it stays 0 until assigned.
     */
    var has_paid_subscription: Int = 0
    var show_wallet: Boolean? = null

    init {
        student_name = ""
        first_name = ""
        second_name = ""
        third_name = ""
        fourth_name = ""
        student_identity = ""
        nationality = ""
        dob = ""
        gender = ""
        school_name = ""
        dismissal_from = ""
        exit_travel_mode = ""
        card_id = ""
        created = ""
        school_id = 0
        student_unique_id = ""
        student_profile_image = ""
        is_parent = false
        last_announcement = ""  // Set default to empty string
        driver_response = 0
        student_driver_id = 0
        // This is the only flag that starts true; the other Booleans start false.
        canUpdate = true
        country = ""
        city = ""
        academic_number = ""
        bus_stop_lat = ""
        bus_stop_lng = ""
        school_lat = ""
        school_lng = ""
        student_location_name = ""
        level_id = ""
        grade_id = ""
        student_section = ""
        student_mobile = ""
        student_email = ""
        passport_number = ""
        is_subscribed = false
        geofence_radius = 1000.0
        show_pickUP = false
        easy_nida = false
        show_wallet = false
    }
}
