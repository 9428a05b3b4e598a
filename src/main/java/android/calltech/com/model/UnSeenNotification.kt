/*
 * Carries two independent Int totals, counts and customNoticationCounts, with no enforced
 * relation.
 */
package android.calltech.com.model

data class UnSeenNotification (

    val counts:Int,
    val customNoticationCounts:Int
)
