/*
 * Groups a login result's user detail and canteen, both non-null and reassignable.
 */
package android.calltech.com.model

data class CanteenLoginResponse (var userDetail: Data, var canteen: DataCanteen)
