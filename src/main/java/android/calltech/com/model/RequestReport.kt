/*
 * Carries table, column, sort and Id parameters; no field has a default, so all five must be
 * supplied.
 */
package android.calltech.com.model

data class RequestReport(

        val tableName: String,

        val tablecolumn: String,

        val sortBy: String,

        val sortValue: Int,

        val Id: Int
)
