/*
 * Holds one slider entry: an Int image plus title and subtitle strings.
 */
package android.calltech.com.model

data class SubscribeViewSliderList(
    val image:Int,
    val title:String,
    val sub_title:String
)
