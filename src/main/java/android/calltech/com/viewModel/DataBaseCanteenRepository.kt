/*
 * Keeps a local Realm copy of the canteen catalogue and a cart, and reads it back as plain model
 * objects. Server categories and products replace the stored tables in a chain: categories are
 * cleared and rewritten, and only on success are products cleared and rewritten, each step
 * signalling through EventsListners. A cart write triggers cleanup of zero-quantity rows and a
 * one-unit stock change on the product. Most methods read or write through the shared AppDelegate
 * realm, which reopenSharedRealm swaps for a fresh instance before most writes.
 */
package android.calltech.com.viewModel

import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.DataStudentCart
import android.calltech.com.model.ResponseCategories
import android.calltech.com.realm.tblCart
import android.calltech.com.realm.tblCategories
import android.calltech.com.realm.tblProducts
import android.util.Log
import io.realm.Realm

class DataBaseCanteenRepository {

    /**
     * Copies every product row into a new DataCanteen, so callers get detached objects that stay
     * readable after reopenSharedRealm closes the instance they came from.
     */
    fun getAllProducts(): ArrayList<DataCanteen> {
        val rows =
            AppDelegate.instance.realm.where(tblProducts::class.java).findAll()
        val copies = ArrayList<DataCanteen>()
        for (row in rows) {
            val copy = DataCanteen()
            copy.canteen_id = row.canteen_id
            copy.category_id = row.category_id
            copy.category_name = row.category_name
            copy.category_name_ar = row.category_name_ar
            copy.product_name = row.product_name
            copy.product_id = row.product_id
            copy.product_description = row.product_description
            copy.product_price = row.product_price
            copy.base_price = row.base_price
            copy.product_stock = row.product_stock
            copy.product_calories = row.product_calories
            copy.product_code = row.product_code
            copy.product_color = row.product_color
            copy.product_image = row.product_image
            copies.add(copy)
        }
        return copies
    }

    /**
     * Only the id and both name fields are copied; the other DataCanteen fields keep their
     * defaults.
     */
    fun getAllCategories(): ArrayList<DataCanteen> {
        val rows =
            AppDelegate.instance.realm.where(tblCategories::class.java).findAll()
        val copies = ArrayList<DataCanteen>()
        for (row in rows) {
            val copy = DataCanteen()
            copy.category_id = row.category_id
            copy.category_name = row.category_name
            copy.category_name_ar = row.category_name_ar
            copies.add(copy)
        }
        return copies
    }

    /**
     * Same copy as getAllProducts, restricted to rows whose category_id equals categoryId; an
     * unknown id yields an empty list.
     */
    fun getAllProduct(categoryId:Int): ArrayList<DataCanteen> {
        val rows =
            AppDelegate.instance.realm.where(tblProducts::class.java).equalTo("category_id",categoryId).findAll()
        val copies = ArrayList<DataCanteen>()
        for (row in rows) {
            val copy = DataCanteen()
            copy.canteen_id = row.canteen_id
            copy.category_id = row.category_id
            copy.category_name = row.category_name
            copy.category_name_ar = row.category_name_ar
            copy.product_name = row.product_name
            copy.product_id = row.product_id
            copy.product_description = row.product_description
            copy.product_price = row.product_price
            copy.base_price = row.base_price
            copy.product_stock = row.product_stock
            copy.product_calories = row.product_calories
            copy.product_code = row.product_code
            copy.product_color = row.product_color
            copy.product_image = row.product_image
            copies.add(copy)
        }
        return copies
    }

    /**
     * Never returns null: with no matching product_id the result is a fresh DataCanteen with
     * default field values, so callers must check its fields rather than null.
     */
    fun getProduct(productId:Int):DataCanteen{
        val row =
            AppDelegate.instance.realm.where(tblProducts::class.java).equalTo("product_id",productId).findFirst()
        val copy = DataCanteen()
        if (row != null) {
            copy.canteen_id = row.canteen_id
            copy.category_id = row.category_id
            copy.category_name = row.category_name
            copy.category_name_ar = row.category_name_ar
            copy.product_name = row.product_name
            copy.product_id = row.product_id
            copy.product_description = row.product_description
            copy.product_price = row.product_price
            copy.base_price = row.base_price
            copy.product_stock = row.product_stock
            copy.product_calories = row.product_calories
            copy.product_code = row.product_code
            copy.product_color = row.product_color
            copy.product_image = row.product_image
        }
        return copy
    }

    fun InsertCategories(dataCanteen: ResponseCategories) {

        // Clearing runs synchronously on the calling thread, so the table is already empty before
        // the async insert starts; the realm is reopened again afterwards so the async call goes
        // through a fresh instance.
        reopenSharedRealm()
        AppDelegate.instance.realm.beginTransaction()
        AppDelegate.instance.realm.delete(tblCategories::class.java)
        AppDelegate.instance.realm.commitTransaction()
        reopenSharedRealm()
        // The transaction body runs on a background thread with its own Realm passed as it;
        // OnSuccess and OnError are delivered back on the calling thread.
        AppDelegate.instance.realm.executeTransactionAsync(
            Realm.Transaction {
                for (items in dataCanteen.categories!!) {
                    // Entries with a categoryId of zero or below are skipped.
                    if (items.categoryId > 0) {
                        // Looking up before creating lets a repeated categoryId in one response
                        // update the row already made: two entries with id 3 leave one row
                        // carrying the second entry's names.
                        var tbl =
                            it.where(tblCategories::class.java).equalTo("category_id", items.categoryId).findFirst()
                        if (tbl == null) {
                            tbl = it.createObject(tblCategories::class.java, items.categoryId)
                        }
                        tbl!!.category_name = items.categoryName
                        tbl.category_name_ar = items.categoryNameAr
                        it.insertOrUpdate(tbl)
                    }
                }
            },
            Realm.Transaction.OnSuccess {
                EventsListners.refreshCategory.postValue(true)
                // Products are written only after categories are saved, so refreshCategory
                // observers fire before the product table is refilled.
                InsertProducts(dataCanteen)
            },
            Realm.Transaction.OnError { error ->
                Log.d("TAG", "On Error: Error in saving Data!")
            }
        )
    }

    fun InsertProducts(dataCanteen: ResponseCategories) {

        reopenSharedRealm()
        // Old products are removed synchronously first, so a product absent from the new response
        // disappears from the table.
        AppDelegate.instance.realm.beginTransaction()
        AppDelegate.instance.realm.delete(tblProducts::class.java)
        AppDelegate.instance.realm.commitTransaction()
        AppDelegate.instance.realm.executeTransactionAsync(
            Realm.Transaction {
                // The categories list and each products list must be non-null, since !! throws on
                // null.
                for (category in dataCanteen.categories!!) {
                    for (items in category.products!!) {
                        if (items.productId > 0) {
                            var tbl =
                                it.where(tblProducts::class.java).equalTo("product_id", items.productId).findFirst()
                            if (tbl == null) {
                                tbl = it.createObject(tblProducts::class.java, items.productId)
                            }
                            // Each product row stores its category's id and names, so category
                            // reads need no join; a productId listed under two categories ends
                            // with the later category's values.
                            tbl!!.category_id = category.categoryId
                            tbl.category_name = category.categoryName
                            tbl.category_name_ar = category.categoryNameAr
                            tbl.product_name = items.productName
                            tbl.product_description = items.productDescription
                            tbl.product_price = items.productPrice
                            tbl.base_price = items.basePrice
                            tbl.product_stock = items.productStock
                            tbl.product_code = items.productCode
                            tbl.product_color = items.productColor
                            tbl.product_calories = items.productCalories
                            tbl.product_image = items.productImage
                            it.insertOrUpdate(tbl)
                        }
                    }
                }
            },
            Realm.Transaction.OnSuccess {
                EventsListners.refreshOrderProducts.postValue(true)
            },
            Realm.Transaction.OnError { error ->
                Log.d("TAG", "On Error: Error in saving Data!")
            }
        )
    }

    /**
     * Cart rows are keyed by product_id only, so one row exists per product whatever the student
     * or cart; a later call for the same product overwrites its quantity, price and owner.
     */
    fun InsertCart(dataStudentCart: DataStudentCart, onRemoveProduct: Boolean) {
        reopenSharedRealm()
        AppDelegate.instance.realm.executeTransactionAsync(
            Realm.Transaction {
                // A product_id of 0 writes nothing, yet the transaction still commits and
                // OnSuccess runs; updateProductQty then returns early for that id.
                if(dataStudentCart.product_id == 0) return@Transaction
                var tbl =
                    it.where(tblCart::class.java).equalTo("product_id", dataStudentCart.product_id).findFirst()
                if (tbl == null) {
                    tbl = it.createObject(tblCart::class.java, dataStudentCart.product_id)
                }
                tbl!!.student_unique_id = dataStudentCart.student_unique_id
                tbl.cart_id = dataStudentCart.cart_id
                tbl.product_quanity = dataStudentCart.product_quantity
                tbl.product_price = dataStudentCart.product_price
                tbl.base_price = dataStudentCart.base_price
                tbl.product_name = dataStudentCart.product_name
                it.insertOrUpdate(tbl)
            },
            Realm.Transaction.OnSuccess {
                // Remove cart entries whose quantity dropped to zero
                val lst = getCart(dataStudentCart.student_unique_id,dataStudentCart.cart_id)
                // Each zero-quantity row is removed by its own async transaction keyed on
                // product_id.
                for(itm in lst){
                    if(itm.product_quantity == 0){
                        deleteCartItem(itm.product_id)
                    }

                }
                // Called once per InsertCart, so the product's stock changes by one unit per call
                // even when the quantity changed by more.
                updateProductQty(dataStudentCart.product_id,onRemoveProduct)
            },
            Realm.Transaction.OnError { error ->
                Log.d("TAG", "On Error: Error in saving Data!")
            }
        )
    }

    /**
     * Only product fields are copied, so student_unique_id and cart_id on the returned objects
     * keep their defaults.
     */
    fun getCart(studentUniqueId: String,cartId:Int): ArrayList<DataStudentCart> {
        val rows =
            AppDelegate.instance.realm.where(tblCart::class.java).equalTo("student_unique_id",studentUniqueId).equalTo("cart_id",cartId).findAll()
        val copies = ArrayList<DataStudentCart>()
        if (rows == null) return copies
        for (row in rows) {
            val copy = DataStudentCart()
            copy.product_id = row.product_id
            copy.product_quantity = row.product_quanity
            copy.product_price = row.product_price
            copy.base_price = row.base_price
            copy.product_name = row.product_name
            copies.add(copy)
        }
        return copies
    }

    fun updateProductQty(productId:Int,onRemoveProduct:Boolean) {
        // Ids of zero or below are ignored.
        if (productId <= 0) return
        reopenSharedRealm()
        AppDelegate.instance.realm.executeTransactionAsync(
            Realm.Transaction {
                var tbl =
                    it.where(tblProducts::class.java).equalTo("product_id", productId).findFirst()

                // A product missing from the table gets a new row with that id, so the stock
                // change always has a row to apply to.
                if (tbl == null) {
                    tbl = it.createObject(tblProducts::class.java, productId)
                }
                // Removing from the cart returns one item to stock, adding takes one
                if(onRemoveProduct){
                    // With stock 5, a removal leaves 6 and an addition leaves 4.
                    tbl?.product_stock = tbl?.product_stock!! + 1
                }else {
                    tbl?.product_stock = tbl?.product_stock!! - 1
                }
                it.insertOrUpdate(tbl)
            },
            Realm.Transaction.OnSuccess {
                // Same signal as InsertProducts, so observers of refreshOrderProducts reload after
                // either path.
                EventsListners.refreshOrderProducts.postValue(true)
            },
            Realm.Transaction.OnError { error ->
                Log.d("TAG", "On Error: Error in saving Data!")
            }
        )
    }

    /**
     * Deletes by product_id alone, matching the cart's key; when no row exists the transaction
     * does nothing.
     */
    fun deleteCartItem(productId:Int) {
        if (productId <= 0) return
        reopenSharedRealm()
        AppDelegate.instance.realm.executeTransactionAsync(
            Realm.Transaction {
                val tbl =
                    it.where(tblCart::class.java).equalTo("product_id", productId).findFirst()
                tbl?.deleteFromRealm()
            },
            Realm.Transaction.OnSuccess {
            },
            Realm.Transaction.OnError { error ->
                Log.d("TAG", "On Error: Error in saving Data!")
            }
        )
    }

    /**
     * Works on its own default instance instead of the shared one and runs synchronously, clearing
     * the cart for every student.
     */
    fun deleteCart() {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            realm.delete(tblCart::class.java)
            realm.commitTransaction()
        } finally {
            // A transaction is still open here only when delete or commit threw; cancelling
            // discards it before the instance is closed.
            if (realm.isInTransaction) realm.cancelTransaction()
            realm.close()
        }
    }

    /**
     * The new default instance is taken before the old one is closed, so the shared field never
     * refers to a closed realm. Managed objects read from the old instance become invalid once it
     * closes, which is why the read methods return copies.
     */
    private fun reopenSharedRealm() {
        val previous = AppDelegate.instance.realm
        AppDelegate.instance.realm = Realm.getDefaultInstance()
        previous.close()
    }
}
