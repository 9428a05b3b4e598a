/*
 * Carries the non-null student_unique_id of the student whose certificate is requested.
 */
package android.calltech.com.model

data class StudentCertificateRequest(
        val student_unique_id: String
    )
