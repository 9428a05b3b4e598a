package android.calltech.com.model

import java.util.ArrayList

/**
 * A student's canteen categories, each with its products.
 */
data class ResponseCategories(
    val categories: ArrayList<Category>?
)
