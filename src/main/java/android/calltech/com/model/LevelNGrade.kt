/*
 * Holds one level's id and names with the grades listed under it.
 */
package android.calltech.com.model

data class LevelNGrade(
    val level_id: String,
    val level_name: String,
    val level_name_ar: String,
    val grades: List<Grade>
)
