/*
 * Pairs one formatted address string with its Places AddressComponent list.
 */
package android.calltech.com.model

import com.google.android.libraries.places.api.model.AddressComponent

data class GeoResult (val formatted_address: String,val addressComponents: List<AddressComponent>)
