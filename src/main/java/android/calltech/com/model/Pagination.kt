/*
 * Paging request settings whose defaults ask for page 1 with ten items, in descending order, with
 * no filter.
 */
package android.calltech.com.model

data class Pagination(
    val filter: String = "",
    val  courseId : Int = 0,
    val pageNumber: Int = 1,
    val pageSize: Int = 10,
    val sortOrder: String = "DESC",
    val student_unique_id : String? = null
)
