/*
 * Holds a category's two name strings, canteen and category ids, and a nullable product list;
 * every field has a default.
 */
package android.calltech.com.model

import java.util.ArrayList

data class Category(val categoryName: String ="", val categoryNameAr: String ="", val canteenId: Int=0, val categoryId: Int =0, val products : ArrayList<Product>? = null){

}
