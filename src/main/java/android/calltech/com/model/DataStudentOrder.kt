/*
 * Holds one student's record: ids, names, card, profile image, level, grade and section with their
 * _ar variants, and balance with daily withdraw and remaining limits.
 */
package android.calltech.com.model

/**
 * Every property has a default, so on the JVM a no-argument constructor also exists.
 */
data class DataStudentOrder(

    var student_unique_id: String = "",
    var parent_id: Int = 0,
    var student_name: String = "",
    var student_full_name: String = "",
    var card_id: String = "",
    var student_profile_image: String? = "",
    var student_level: String? = "",
    var grade: String? = "",
    var student_level_ar: String? = "",
    var grade_ar: String? = "",
    var student_section: Int? = 0,
    var school_id: Int = 0,
    var balance_amount: Double = 0.0,
    var daily_withdraw_limit: Double = 0.0,
    var daily_left_limit: Double = 0.0,

    )
