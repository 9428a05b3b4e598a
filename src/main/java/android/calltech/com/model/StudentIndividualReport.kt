package android.calltech.com.model

import java.util.ArrayList

//Reports Response data modal
data class StudentIndividualReport(
    val reports:ArrayList<Report> ?= null,
    val presentReports: ArrayList<Report>? = null,
    val latenessReports: ArrayList<Report>? = null
)
