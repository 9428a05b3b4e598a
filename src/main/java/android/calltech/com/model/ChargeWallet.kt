/*
 * Holds an optional wallet with card type, resource path and checkout id strings, all mutable and
 * defaulting to empty.
 */
package android.calltech.com.model

data class ChargeWallet (var wallet: Wallet? =null,var cardType : String = "",var resourcePath : String = "",var checkOutId : String="") {

}
