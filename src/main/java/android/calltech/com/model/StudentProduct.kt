/*
 * Mutable product-student-school link where every field has a default, so it can be built without
 * arguments.
 */
package android.calltech.com.model

data class StudentProduct(
    var product_id: Int = 0,
    var student_unique_id: String? = null,
    var school_id: Int = 0,
    var is_forbidden: Boolean = false
)
