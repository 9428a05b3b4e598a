/*
 * Drives the card store tab through its views as a user would and checks what it hands on to the
 * checkout. The top-level helpers build on each other: openStore signs in and switches the bottom
 * navigation to the store tab, row scrolls a kid into view, pickDelivery runs the location picker
 * and feeds its result back to the main screen, and storeOrder chains them into a two-kid order.
 * The tests read the dialogs shown, the running total, and the order that the checkout intent
 * carries as JSON.
 */
package android.calltech.com.fragments.tabs

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.bus.BusStopLocation
import android.calltech.com.activities.bus.address
import android.calltech.com.activities.bus.dragMap
import android.calltech.com.activities.bus.searchAndPick
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.purchaseCard.PurchaseCardActivity
import android.calltech.com.model.StudentCard
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The text of the dialog shown last. */
internal fun dialogText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

/** Signs in and opens the card store tab, with its prices loaded. */
internal fun AppTest.openStore(): StoreFragment {
    val main = signIn()
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_store
    // The pay button turning enabled is taken as the sign that the prices have loaded; the safe
    // casts let the check run before the fragment tagged "3" or its view exists.
    waitFor { (main.supportFragmentManager.findFragmentByTag("3") as StoreFragment?)?.view?.findViewById<View>(R.id.btnPayNow)?.isEnabled == true }
    return main.supportFragmentManager.findFragmentByTag("3") as StoreFragment
}

/** Taps the store's view [id] as a user does. */
internal fun AppTest.tap(store: StoreFragment, id: Int) = tap(store.requireView().findViewById<View>(id))

/** The kid's row in the store's list, scrolled into view as a user does. */
internal fun StoreFragment.row(kid: String): View {
    val list = requireView().findViewById<RecyclerView>(R.id.rvAssignStudentList)
    // The index in students is used as the adapter position, so both must list the kids in the
    // same order; a name that no kid starts with gives -1, no holder is found, and the !! below
    // throws.
    val at = students.indexOfFirst { it.student_name.startsWith(kid) }
    list.scrollToPosition(at)
    // Idling the main looper lets the scroll lay out the row, so that its holder can be found.
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(at)!!.itemView
}

/** Picks the delivery place through the location picker that the store's location button opens: the searched place, then [pan]. */
internal fun AppTest.pickDelivery(store: StoreFragment, query: String, place: String, city: String,
                                  pan: BusStopLocation.() -> Unit = {}): BusStopLocation {
    val main = store.requireActivity()
    tap(store, R.id.studentLocationUpdate)
    // The intent is peeked rather than taken, so the same intent can be answered with the picker's
    // result further down.
    val started = shadowOf(main).peekNextStartedActivity()
    val picker = next(main, BusStopLocation::class.java)
    searchAndPick(picker, query, place)
    waitFor { picker.address().contains(city) }
    picker.pan()
    tap(picker.findViewById(R.id.btnSetLocationDone))
    // Robolectric does not pass one activity's result to another by itself, so the picker's result
    // code and intent are delivered to the main screen as the answer to the intent captured above.
    shadowOf(main).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    return picker
}

/** The store's order for two kids, delivered to [place]: the intent that opens the checkout. */
internal fun AppTest.storeOrder(query: String, place: String, city: String): Intent {
    val store = openStore()
    pickDelivery(store, query, place, city)
    tap(store.row("Sara"))
    tap(store.row("Lina"))
    tap(store, R.id.btnPayNow)
    val intent = shadowOf(store.requireActivity()).peekNextStartedActivity()
    assertEquals(PurchaseCardActivity::class.java.name, intent.component!!.className)
    return intent
}

class StoreTest : AppTest() {

    private fun StoreFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun tickedKidsAndPickedPlaceMakeTheOrderThatOpensTheCheckout() {
        val store = openStore()
        assertEquals(listOf("45.0 SAR", "45.0 SAR", "45.0 SAR"),
            listOf("Sara", "Omar", "Lina").map { store.row(it).findViewById<TextView>(R.id.tvCardAmount).text.toString() })

        tap(store, R.id.btnPayNow)
        // With no place picked, the first check to refuse payment is the delivery address.
        assertEquals("Please add a delivery address for the card.", dialogText())

        val picker = pickDelivery(store, "kingdom", "Kingdom Centre", "Riyadh") {
            assertEquals("7590 King Fahd Road, Al Muruj, Riyadh, Saudi Arabia", address())
            repeat(4) { dragMap(200f, 200f) } // north-west, about 1.2 km
            waitFor { address() == "2417 Olaya Street, Al Olaya, Riyadh, Saudi Arabia" }
        }
        assertEquals("2417", shadowOf(picker).resultIntent.getStringExtra("street_number"))
        assertEquals("2417 Olaya Street, Al Olaya, Riyadh, Saudi Arabia", store.text(R.id.etLocation))
        tap(store, R.id.btnPayNow)
        assertEquals("Please select at least one student.", dialogText())

        tap(store.row("Sara"))
        tap(store.row("Omar"))
        // Two ticked kids at 45.0 each give 90.0.
        assertEquals("90.0", store.text(R.id.txtAmountToPay))
        tap(store.row("Omar"))
        tap(store.row("Lina"))
        // Omar's second tap unticks him and Lina is ticked, so Sara and Lina still give 2 × 45.0 =
        // 90.0.
        assertEquals("90.0", store.text(R.id.txtAmountToPay))
        tap(store, R.id.btnPayNow)

        val checkout = next(store.requireActivity(), PurchaseCardActivity::class.java)
        val order = Gson().fromJson(checkout.intent.getStringExtra("studentCardPayment"), StudentCard::class.java)
        // Only the kids ticked at payment go into the order, in list order: Sara and Lina, not
        // Omar.
        assertEquals(listOf("S-0001", "S-0003"), order.studentIds.map { it.student_unique_id })
        assertEquals(90.0, order.amount_to_pay!!, 0.0)
        assertEquals("2417 Olaya Street, Al Olaya, Riyadh, Saudi Arabia", order.location_address)
        // The geocode is compared after rounding to four decimals, so small differences in the
        // dragged pin's coordinates do not matter.
        assertEquals("24.7192, 46.6658", order.location_geocode!!.split(", ").joinToString { "%.4f".format(it.toDouble()) })
        assertEquals("riyadh", order.city)
    }

    @Test
    fun kidWithAnOpenOrderOrAnEasyNidaSchoolCantBeTicked() {
        // A shipped card order for S-0001 (Sara) is put into the server's state before the store
        // opens, so the store's last-order check finds it.
        server.state.getAsJsonArray("cardOrders").add(Gson().fromJson("""{"sales_order_id": 9002, "student_unique_id": "S-0001",
            "date": "2026-12-01", "amount_to_pay": 45.0, "status": "Shipped"}""", JsonObject::class.java))
        server.state.getAsJsonObject("school").addProperty("easy_nida", true)
        val store = openStore()
        // Sara's row shows the order status only once the last-order answer has come back.
        waitFor { store.row("Sara").findViewById<TextView>(R.id.tvLastOrderStatus).text == "Shipped" }

        tap(store.row("Sara"))
        // Tapping a kid who has an order shows its number, date and status instead of ticking her.
        assertEquals("Order 9002 from 2026-12-01 is Shipped.", dialogText())
        tap(store.row("Omar"))
        assertTrue(dialogText().startsWith("The school of Omar"))
        assertTrue(dialogText().endsWith("there is no need to order one."))
        // Neither tap ticked a kid, so the total stays 0.0, and payment is refused even after an
        // address is picked.
        assertEquals("0.0", store.text(R.id.txtAmountToPay))
        pickDelivery(store, "kingdom", "Kingdom Centre", "Riyadh")
        tap(store, R.id.btnPayNow)
        assertEquals("Please select at least one student.", dialogText())
    }
}
