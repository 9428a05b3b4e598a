/*
 * Pairs a student id with an optional dismissal source.
 */
package android.calltech.com.model

/**
 * dismissal_from may be omitted when constructing, yet an explicit null is still accepted.
 */
data class PickUP(
    val student_id: Int,
    val dismissal_from: String? = "",
)
