/*
 * Wraps a message and a list of DataStudent, either of which may be null.
 */
package android.calltech.com.model

data class Parent(
    val message: String?,
    val data: List<DataStudent>?
)
