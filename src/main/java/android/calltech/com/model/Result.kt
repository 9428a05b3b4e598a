/*
 * Holds a response outcome: two message strings, two booleans and an Int code, all required.
 */
package android.calltech.com.model

data class Result(

        val message: String,

        val message_ar: String,

        val status: Boolean,

        val success: Boolean,

        val code: Int
)
