/*
 * Maps an integer id_type to its two name strings, all non-null.
 */
package android.calltech.com.model

data class IdentityTypes(val id_type: Int, val id_name: String, val id_name_ar: String)
