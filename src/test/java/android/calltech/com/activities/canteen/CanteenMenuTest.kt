/*
 * Tests the canteen from the wallet screen, using helpers from CanteenTest. The menu tests wait
 * for all 8 products to load and be stored in Realm. They filter by category and turn on the
 * forbidden switch for a product, which the server records against the kid. The purchase tests
 * open an order's items and its PDF invoice, and check the empty-list message when the server's
 * orders were cleared after the wallet loaded.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.realm.tblProducts
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The canteen menu, forbidding a product, and the kid's purchases with their invoice. */
class CanteenMenuTest : CanteenTest() {

    /**
     * Returns the products screen only after all 8 products are listed.
     */
    private fun products(): ProductsActivity {
        val wallet = openWallet()
        click(wallet, R.id.activity_canteen_menu)
        val products = next(wallet, ProductsActivity::class.java)
        waitFor { rowCount(products, R.id.rvProducts) == 8 }
        return products
    }

    @Test
    fun menuListsTheKidsProductsByCategoryAndKeepsThem() {
        val products = products()
        waitFor { AppDelegate.instance.realm.where(tblProducts::class.java).findAll().size == 8 }
        // Choosing the category narrows the list to its three drinks, in server order.
        tap(row(products, R.id.rvCategories, "Drinks").findViewById(R.id.btnCategory))
        assertEquals(listOf("Water", "Orange Juice", "Laban"),
            rows(products, R.id.rvProducts).map { it.findViewById<TextView>(R.id.txtProductName).text.toString() })
    }

    @Test
    fun forbiddingAProductIsSentForTheKid() {
        val products = products()
        tap(row(products, R.id.rvProducts, "Chicken Wrap").findViewById(R.id.cardProduct))
        val detail = next(products, ProductDetailActivity::class.java)
        val switch = detail.findViewById<CompoundButton>(R.id.forbiddenSwitch)
        assertEquals(false, switch.isChecked)
        tap(switch)
        // The switch sends the change, and the kid's forbidden list on the server becomes 12 then
        // 11.
        waitFor { section("kids")[0].getAsJsonArray("forbidden").map { it.asInt } == listOf(12, 11) }
        assertTrue(detail.findViewById<TextView>(R.id.txtForbiddenTitle).text.toString().contains("Sara"))
    }

    @Test
    fun purchasesListAnOrdersItemsAndFetchItsInvoice() {
        val wallet = openWallet()
        click(wallet, R.id.activity_item_canteen_orders)
        val orders = next(wallet, OrderListsActivity::class.java)
        waitFor { rowCount(orders, R.id.rvCanteenOrders) == 2 }
        tap(row(orders, R.id.rvCanteenOrders, "CO-5002").findViewById(R.id.linOrderItem))
        val detail = next(orders, OrderDetailsActivity::class.java)
        assertEquals(listOf("Cheese Sandwich", "Laban", "Baked Chips"),
            rows(detail, R.id.rvItemsPurchased).map { it.findViewById<TextView>(R.id.txtTitle).text.toString() })
        assertTrue(screenText(detail).contains("11.50"))
        tap(detail.findViewById(R.id.btnInvoice))
        val invoice = next(detail, InvoiceActivity::class.java)
        waitFor { invoice.findViewById<PDFView>(R.id.pdfView).pageCount == 1 }
        // Exactly one PDF must be in the cache; ISO-8859-1 maps each byte to one character, so the
        // raw file can be searched as text.
        val pdf = invoice.cacheDir.listFiles { f -> f.name.endsWith(".pdf") }!!.single().readText(Charsets.ISO_8859_1)
        assertTrue(pdf.contains("Order CO-5002"))
    }

    @Test
    fun purchasesGoneSinceTheWalletLoadedShowTheEmptyListForTheKid() {
        val wallet = openWallet()
        // The orders are emptied after the wallet loaded, so the list screen fetches afresh and
        // finds none.
        server.state.add("canteenOrders", JsonArray())
        click(wallet, R.id.activity_item_canteen_orders)
        val orders = next(wallet, OrderListsActivity::class.java)
        waitForEquals("Sara has no orders yet.") { orders.findViewById<TextView>(R.id.txtNoOrdersBody).text.toString() }
    }
}
