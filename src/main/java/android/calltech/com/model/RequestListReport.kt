/*
 * Carries request parameters; every field is nullable and defaults to zero or an empty string.
 */
package android.calltech.com.model

data class RequestListReport(

        val Id: Int? = 0,

        val sortBy: String? = "",

        val pageNumber: Int? = 0,

        val sortValue: Int? = 0
)
