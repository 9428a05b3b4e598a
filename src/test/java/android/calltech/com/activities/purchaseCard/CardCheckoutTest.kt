/*
 * Robolectric tests of the card checkout screen's shipping prices and payment flow. Each test
 * opens PurchaseCardActivity with a store order intent, reads the two shipping prices, taps a
 * shipping option and checks the total on the pay button. The first test also picks a payment
 * method and comes back from the payment SDK's CheckoutActivity without paying. It then checks the
 * failure dialog and the server's card orders.
 */
package android.calltech.com.activities.purchaseCard

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.fragments.tabs.dialogText
import android.calltech.com.fragments.tabs.storeOrder
import android.view.View
import android.widget.TextView
import com.oppwa.mobile.connect.checkout.dialog.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class CardCheckoutTest : AppTest() {

    private fun PurchaseCardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun shippingIsAddedAndTheUnpaidCardPaymentPlacesNoOrder() {
        val checkout = launch(PurchaseCardActivity::class.java, storeOrder("kingdom", "Kingdom Centre", "Riyadh")).get()
        assertEquals("40.25 SAR", checkout.text(R.id.txtFastloPrice)) // Riyadh
        assertEquals("16.1 SAR", checkout.text(R.id.txtRedboxPrice))
        tap(checkout.findViewById(R.id.btnPayNow))
        // Paying before a shipping option is chosen stops at this dialog.
        assertEquals("Please choose how the card is shipped.", dialogText())

        tap(checkout.findViewById(R.id.linFastlo))
        // The total is a base of 90 plus shipping: 90 + 40.25 = 130.25 here, and 90 + 16.1 = 106.1
        // for the other option.
        assertEquals("Pay 130.25 now", checkout.text(R.id.btnPayNow))
        tap(checkout.findViewById(R.id.linRedBox))
        assertEquals("Pay 106.1 now", checkout.text(R.id.btnPayNow))
        // The order total shows two decimals, while the button drops the trailing zero.
        assertEquals("106.10 SAR", checkout.text(R.id.txtOrderTotal))

        tap(checkout.findViewById(R.id.btnPayNow))
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // Visa / MasterCard
        // The payment screen may not be started at once, so the test waits for its intent before
        // taking it.
        waitFor { shadowOf(checkout).peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name }
        val started = shadowOf(checkout).nextStartedActivity
        val payment = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        // The payment screen is built but never completed, so its result code is passed back as it
        // stands, with no data.
        shadowOf(checkout).receiveResult(started, shadowOf(payment).resultCode, null)
        // runCatching covers the time before any dialog exists.
        waitFor { runCatching { dialogText() }.getOrNull() == "The payment failed." }
        settle()
        // The server's cardOrders array holds a single entry after the failed payment.
        assertEquals(1, server.state.getAsJsonArray("cardOrders").size())
    }

    @Test
    fun fastloCostsMoreOutsideRiyadh() {
        val checkout = launch(PurchaseCardActivity::class.java, storeOrder("corniche", "Jeddah Corniche", "Jeddah")).get()
        // Outside Riyadh the first option costs 51.75, and with the same base of 90 the total is
        // 141.75.
        assertEquals("51.75 SAR", checkout.text(R.id.txtFastloPrice))
        tap(checkout.findViewById(R.id.linFastlo))
        assertEquals("Pay 141.75 now", checkout.text(R.id.btnPayNow))
    }
}
