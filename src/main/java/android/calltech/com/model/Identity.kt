/*
 * All fields are mutable and nullable except is_disable, which is a required Boolean.
 */
package android.calltech.com.model

data class Identity (var identity_id: String? , var id_type: Int? , var identity_number: String? , var unique_id: String?, var id_name_ar: String? , var id_name : String? , var is_disable: Boolean , var error: String? , var nationality: String? )
