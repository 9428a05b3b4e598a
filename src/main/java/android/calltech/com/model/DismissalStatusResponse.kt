/*
 * Holds four integer or tracking lists about dismissal; each defaults to a new empty list, so
 * argument-free construction never yields null lists.
 */
package android.calltech.com.model

import java.util.ArrayList

data class DismissalStatusResponse(
        val studentsAnnounce: ArrayList<Int> = ArrayList(),
        val studentsPickedUp: ArrayList<Int> = ArrayList(),
        val studentsBusTrack: ArrayList<Int> = ArrayList(),
        val studentsTracking: ArrayList<StudentTracking> = ArrayList()
)
