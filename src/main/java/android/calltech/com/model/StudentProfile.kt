/*
 * Student profile holding name parts, gender, birth date, nationality and Identity entries;
 * first_name is the only field that cannot be null.
 */
package android.calltech.com.model

import java.util.ArrayList

data class StudentProfile(
    val student_name: String?,
    val first_name: String,
    val second_name: String?,
    val third_name: String?,
    val fourth_name: String?,
    val gender: String?,
    val dob: String?,
    val student_unique_id: String?,
    val nationality: String?,
    val Identities: ArrayList<Identity>?
)
