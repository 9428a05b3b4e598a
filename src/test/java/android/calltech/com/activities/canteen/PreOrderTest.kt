/*
 * Drives the canteen pre-order flow against the test server, fixing the server clock to 7:00 on
 * the coming Sunday before each test and restoring the real time after. The helpers chain as
 * newOrder, then add, then pay, and each waits on what the screens show before going on.
 * bookedForTheDay, bookings and bookedItems write or read the server's JSON state directly,
 * without going through the app. Each test then checks the server's bookings and wallet balance,
 * so the expected balances are worked from the starting 117.5.
 */
package android.calltech.com.activities.canteen

import android.calltech.com.R
import android.calltech.com.activities.canteen.preOrder.CartActivity
import android.calltech.com.activities.canteen.preOrder.OrderActivity
import android.calltech.com.activities.canteen.preOrder.PaymentActivity
import android.calltech.com.activities.canteen.preOrder.PreOrderDetailActivity
import android.calltech.com.activities.canteen.preOrder.PreOrderListActivity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

/** Pre-orders: products into the cart within the day's limit, booking it from the wallet, the bookings, one booking, updating and deleting it. */
class PreOrderTest : CanteenTest() {

    /**
     * The class name of the notification screen the app may start by itself; started intents are
     * compared with it by name so they can be skipped.
     */
    private val CUSTOM_NOTIFICATION = "android.calltech.com.activities.CustomNotitfication.CustomNotificationActivity"

    /** A school day before the order cut-off, so that day's pre-orders are open. */
    private val day: LocalDate = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY))

    /**
     * Runs before each test so that every screen and every server check sees the same fixed
     * morning, read through the server's clock lambda.
     */
    @Before
    fun beforeCutOff() {
        server.clock = { day.atTime(7, 0) }
    }

    /**
     * Puts the server clock back to real time after each test.
     */
    @After
    fun realClock() {
        server.clock = { LocalDateTime.now() }
    }

    /**
     * Only the first kid's bookings for the fixed day, or an empty list when there are none;
     * bookedItems calls single() on it, which fails on zero or on two bookings.
     */
    private fun bookings() = section("bookings").filter { it.get("student_unique_id").asString == "S-0001" && it.get("date").asString == day.toString() }

    /**
     * Gives productId to qty pairs in stored order, for example [(20,2),(21,1)] for the booking
     * made by hand.
     */
    private fun bookedItems() = bookings().single().getAsJsonArray("items").map { it.asJsonObject.let { i -> i.get("productId").asInt to i.get("qty").asInt } }

    /** Sara's booking PO-7002 for the day: two waters and an orange juice (6.00, VAT included). */
    private fun bookedForTheDay() = server.state.getAsJsonArray("bookings").add(JsonObject().apply {
        // Written straight into the server state, so the app learns of this booking only on its
        // next request; ids 20 and 21 are the products that the detail screen lists as Water and
        // Orange Juice.
        addProperty("orderBookingId", 7002); addProperty("orderNumber", "PO-7002"); addProperty("student_unique_id", "S-0001")
        addProperty("date", day.toString())
        add("items", JsonArray().apply {
            for ((p, q) in listOf(20 to 2, 21 to 1)) add(JsonObject().apply { addProperty("productId", p); addProperty("qty", q) })
        })
    })

    /** A new order from the wallet's pre-order button, its products loaded. */
    private fun newOrder(wallet: WalletActivity): OrderActivity {
        // The button first shows a confirmation dialog; the order screen starts only after OK, and
        // opened() skips a notification screen started in between.
        click(wallet, R.id.btnPreOrder)
        waitFor { dialogMessage() != null }
        pressDialogOk()
        val order = opened(wallet, OrderActivity::class.java)
        // Eight is the product count the server's categories give; waiting for it means the rows
        // exist before add() searches them.
        waitFor { rowCount(order, R.id.rvProducts) == 8 }
        return order
    }

    /** Taps the add (or plus) button of a product and waits for the cart to hold [count] items. */
    private fun add(order: OrderActivity, name: String, count: Int) {
        val product = row(order, R.id.rvProducts, name)
        // A product not yet in the cart shows only its add-to-cart control, and the plus/minus
        // group appears once it is added, so a second call for the same product taps plus.
        val plus = product.findViewById<View>(R.id.relAddButtons).visibility == View.VISIBLE
        tap(product.findViewById(if (plus) R.id.btnAddProduct else R.id.relAddToCart))
        // txtQuantity holds the cart's total item count across all products: two sandwiches and
        // then a wrap read 1, 2, 3.
        waitFor { order.findViewById<TextView>(R.id.txtQuantity).text == "$count" }
    }

    /** The cart, then booking it: the payment screen once it shows the server's answer. */
    private fun pay(order: OrderActivity): PaymentActivity {
        // The cart's own button with the same id books the order; the payment screen's dialog
        // carries the server's answer, whether a success or a refusal.
        click(order, R.id.relCart)
        val cart = next(order, CartActivity::class.java)
        click(cart, R.id.relCart)
        val payment = next(cart, PaymentActivity::class.java)
        waitFor { dialogMessage() != null }
        return payment
    }

    @Test
    fun bookingTheCartPaysFromTheWallet() {
        val wallet = openWallet()
        val order = newOrder(wallet)
        // Two sandwiches, a wrap and a juice make four items worth 25.00; the cart groups them
        // into three rows.
        add(order, "Cheese Sandwich", 1)
        add(order, "Cheese Sandwich", 2)
        add(order, "Chicken Wrap", 3)
        add(order, "Orange Juice", 4)
        assertTrue(screenText(order).contains("25.00 SAR"))
        click(order, R.id.relCart)
        val cart = next(order, CartActivity::class.java)
        assertEquals(3, rowCount(cart, R.id.rvCartProducts))
        assertEquals("25.00 SAR", cart.findViewById<TextView>(R.id.txtOrderTotal).text.toString())
        click(cart, R.id.relCart)
        val payment = next(cart, PaymentActivity::class.java)
        waitFor { dialogMessage() != null }
        assertTrue(dialogMessage()!!.contains("Sara"))
        assertEquals(listOf(10 to 2, 11 to 1, 21 to 1), bookedItems())
        // 117.5 − 25.00 = 92.5: the wallet is charged by the time the dialog shows, before OK is
        // pressed.
        assertEquals(92.5, serverWallet().get("balance_amount").asDouble, 0.0)
        pressDialogOk()
        // OK starts the wallet screen again; started intents are drained until one is not the
        // notification screen, which may come first.
        val back = generateSequence { shadowOf(payment).nextStartedActivity }.first { it.component?.className != CUSTOM_NOTIFICATION }
        assertEquals(WalletActivity::class.java.name, back.component!!.className)
        // CLEAR_TOP together with a finishing payment screen returns to the existing wallet and
        // drops the order, cart and payment screens above it.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && payment.isFinishing)
        click(wallet, R.id.cardPreOrder)
        val list = next(wallet, PreOrderListActivity::class.java)
        // The list shows two rows; the new booking is numbered PO-7002, and its detail repeats the
        // 25.00 total.
        waitFor { rowCount(list, R.id.rvCanteenOrders) == 2 }
        row(list, R.id.rvCanteenOrders, "PO-7002").findViewById<View>(R.id.linOrderItem).performClick()
        assertEquals("25.00 SAR", next(list, PreOrderDetailActivity::class.java).findViewById<TextView>(R.id.txtOrderTotal).text.toString())
    }

    @Test
    fun theCartRefusesNothingChosenTheDaysLimitAndTheStock() {
        // A daily limit of 20.0, and stock 2 on the first product of the second category, the one
        // the Water taps below run into.
        serverWallet().addProperty("daily_withdraw_limit", 20.0)
        section("categories")[1].getAsJsonArray("products")[0].asJsonObject.addProperty("productStock", 2)
        val order = newOrder(openWallet())
        add(order, "Water", 1)
        // Minus brings the count back to zero, so opening the cart is refused with
        // one_product_message.
        tap(row(order, R.id.rvProducts, "Water").findViewById(R.id.btnSubtractProduct))
        waitFor { order.findViewById<TextView>(R.id.txtQuantity).text == "0" }
        click(order, R.id.relCart)
        assertEquals(string(order, R.string.one_product_message), ShadowToast.getTextOfLatestToast())
        add(order, "Water", 1)
        add(order, "Water", 2)
        // The third Water tap leaves the count at 2 because only 2 are in stock.
        add(order, "Water", 2)
        assertEquals(string(order, R.string.no_stock_message), ShadowToast.getTextOfLatestToast())
        add(order, "Chicken Wrap", 3)
        add(order, "Cheese Sandwich", 4)
        // A second sandwich would take the total over the 20.0 limit, so the count stays at 4.
        add(order, "Cheese Sandwich", 4)
        assertEquals(string(order, R.string.limit_exceed_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookingAnswersForADuplicateAndAnExceededLimit() {
        val wallet = openWallet()
        var order = newOrder(wallet)
        add(order, "Chicken Wrap", 1)
        // The booking is added after the order screen has loaded, so only the server's answer at
        // payment can report the duplicate.
        bookedForTheDay()
        pay(order)
        assertEquals(string(order, R.string.update_duplicate), dialogMessage())
        pressDialogOk()

        // Removes the booking just appended, so the second attempt is not a duplicate.
        server.state.getAsJsonArray("bookings").remove(server.state.getAsJsonArray("bookings").last())
        order = newOrder(wallet)
        add(order, "Chicken Wrap", 1)
        // The limit drops after the wrap is in the cart, so the refusal comes from the server at
        // booking: nothing is stored and the balance stays at 117.5.
        serverWallet().addProperty("daily_withdraw_limit", 8.0) // lowered meanwhile
        pay(order)
        assertEquals(string(order, R.string.limit_exceed_message), dialogMessage())
        assertTrue(bookings().isEmpty())
        assertEquals(117.5, serverWallet().get("balance_amount").asDouble, 0.0)
    }

    /** The booking's detail, from the wallet's pre-order card and the list; [menuSeen]: the menu was opened first, so its products are stored. */
    private fun detailOfTheBooking(menuSeen: Boolean = false): PreOrderDetailActivity {
        // The booking is inserted before the wallet opens, so the list loads it together with one
        // other row.
        bookedForTheDay()
        val wallet = openWallet()
        // With menuSeen, the menu screen loads the products first;
        // aBookingOpensForUpdateBeforeTheMenuWasSeen covers the path without this step.
        if (menuSeen) {
            click(wallet, R.id.activity_canteen_menu)
            val menu = next(wallet, ProductsActivity::class.java)
            waitFor { rowCount(menu, R.id.rvProducts) == 8 }
        }
        click(wallet, R.id.cardPreOrder)
        val list = next(wallet, PreOrderListActivity::class.java)
        waitFor { rowCount(list, R.id.rvCanteenOrders) == 2 }
        tap(row(list, R.id.rvCanteenOrders, "PO-7002").findViewById(R.id.linOrderItem))
        return next(list, PreOrderDetailActivity::class.java)
    }

    @Test
    fun bookingsListOneBookingAndItsUpdate() {
        val detail = detailOfTheBooking(menuSeen = true)
        // Items are listed in booking order, with names resolved from product ids 20 and 21.
        assertEquals(listOf("Water", "Orange Juice"), rows(detail, R.id.rvItemsPurchased).map { it.findViewById<TextView>(R.id.txtTitle).text.toString() })
        assertTrue(screenText(detail).contains("6.00"))
        click(detail, R.id.btnUpdateOrder)
        val order = next(detail, OrderActivity::class.java)
        // Update opens the order screen with the booking's 3 items already in the cart (2 + 1), so
        // the next add brings the count to 4.
        waitFor { rowCount(order, R.id.rvProducts) == 8 && order.findViewById<TextView>(R.id.txtQuantity).text == "3" }
        add(order, "Orange Juice", 4)
        pay(order)
        assertTrue(dialogMessage()!!.contains("Sara"))
        assertEquals(listOf(20 to 2, 21 to 2), bookedItems())
        // The balance goes from 117.5 to 113.5, 4.00 less, even though the booking's total grows
        // from 6.00 and bookedForTheDay never charged the wallet.
        assertEquals(113.5, serverWallet().get("balance_amount").asDouble, 0.0)
    }

    @Test
    fun aBookingOpensForUpdateBeforeTheMenuWasSeen() {
        // Without the menu visited first, the update screen still has to load all 8 products and
        // refill the cart to 3.
        val detail = detailOfTheBooking()
        click(detail, R.id.btnUpdateOrder)
        val order = next(detail, OrderActivity::class.java)
        waitFor { rowCount(order, R.id.rvProducts) == 8 && order.findViewById<TextView>(R.id.txtQuantity).text == "3" }
    }

    @Test
    fun deletingABookingAfterConfirmingRefundsIt() {
        val detail = detailOfTheBooking()
        // Delete asks for confirmation first; after OK the screen finishes and shows
        // cancel_order_success.
        click(detail, R.id.btnDeleteOrder)
        assertEquals(string(detail, R.string.cancel_order_body), dialogMessage())
        pressDialogOk()
        waitFor { detail.isFinishing }
        assertEquals(string(detail, R.string.cancel_order_success), ShadowToast.getTextOfLatestToast())
        assertTrue(bookings().isEmpty())
        // 117.5 + 6.00 = 123.5: the booking's total is refunded even though the hand-made booking
        // never charged it.
        assertEquals(123.5, serverWallet().get("balance_amount").asDouble, 0.0)
    }
}
