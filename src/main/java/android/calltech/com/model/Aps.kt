/*
 * Immutable holder where only alert must be non-null; the Int id list, image URL string, category,
 * school and notification ids, launch screen and sound may be null.
 */
package android.calltech.com.model

import java.util.ArrayList

data class Aps(
        val StudentDriverIdList: ArrayList<Int>?,
        val urlImageString: String?,
        val alert: Alert,
        val category: String?,
        val school_id: Int?,
        val student_unique_id: String?,
        val noti_id: Int?,
        val launch_screen: String?,
        val sound: String?
)
