/*
 * Grade ids and names are strings; the untyped section defaults to null.
 */
package android.calltech.com.model

data class Grade(val grade_name: String, val grade_id: String, val grade_name_ar: String, val level_id: String, val section: Any? = null)
