/*
 * Mutable withdrawal record: withdraw_amount is a required Double, while the IBAN, bank name,
 * beneficiary, OTP and student id may be null.
 */
package android.calltech.com.model

data class BankWithdraw(
        var withdraw_amount:Double,
        var iban:String?,
        var bank_name:String?,
        var beneficiary_name:String?,
        var otp:String?,
        var student_unique_id:String?

)
