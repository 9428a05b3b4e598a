/*
 * Holds one student certificate as strings: its id, titles, year and link.
 */
package android.calltech.com.model

data class StudentCertificate(
    val sc_id:String,
    val certificate_title:String,
    val certificate_title_ar:String,
    val certificate_year:String,
    val certificate_link:String
)
