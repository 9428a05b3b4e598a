/*
 * Mutable record of two non-null strings, bankName and bankNameAr; data class equality compares
 * both.
 */
package android.calltech.com.model

data class Bank(
          var bankName: String,
          var bankNameAr: String
)
