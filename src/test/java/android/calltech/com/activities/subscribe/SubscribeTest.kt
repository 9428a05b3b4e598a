/*
 * Drives the parent's subscriptions screen end to end, starting from the profile tab. Each test
 * opens SubscriptionListActivity through profileTab and a row tap, waits for the screen to finish
 * loading, then follows a button to the next screen with next. The first test starts with no
 * subscriptions in the server state and checks the free-plan view and the plan prices on
 * SubscribeActivity. It also checks that the buy button leaves both the local user record and the
 * server's subscriptions list unchanged. The second test seeds one ended subscription, opens its
 * history and follows the invoice button until InvoiceActivity shows a one-page PDF written to the
 * cache directory.
 */
package android.calltech.com.activities.subscribe

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.fragments.tabs.profileTab
import android.calltech.com.realm.tblUser
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SubscribeTest : AppTest() {

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The profile tab's "my subscriptions" screen, as its row opens it. */
    private fun openSubscriptions(): SubscriptionListActivity {
        // profileTab signs in, waits for the kids to sync and selects the profile tab, so every
        // test here starts signed in with that tab showing.
        val (main, tab) = profileTab()
        tap(tab.findViewById(R.id.relSubscriptions))
        return next(main, SubscriptionListActivity::class.java)
    }

    /**
     * Reads is_subscribed from the first stored user. The double bang fails the test if no user
     * row exists, and the == true comparison counts a null flag as not subscribed.
     */
    private fun subscribed() = Realm.getDefaultInstance().where(tblUser::class.java).findFirst()!!.is_subscribed == true

    @Test
    fun unpaidParentSeesNoSubscriptionAndSubscribeNowOpensThePlans() {
        val list = openSubscriptions()
        // Waits for the shimmer to go away so the assertions below read the loaded list rather
        // than the placeholder.
        waitFor { list.findViewById<View>(R.id.shimmerView).visibility == View.GONE }
        assertEquals("Free plan", list.text(R.id.txtCaption))
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.lnNoSubscription).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.txtSubscriptionHistory).visibility)

        tap(list.findViewById(R.id.txtSubscribeNow))
        val subscribe = next(list, SubscribeActivity::class.java)
        // The titles are compared in order, so reordering the features on the subscribe screen
        // fails this check.
        assertEquals(listOf("Charts", "Auto call on arrival", "Multiple devices", "Multiple drivers", "Attention call", "Multiple calls", "No ads"),
            subscribe.sliderList.map { it.title })
        // The price captions are read only after linSubscribe shows, so they hold the loaded
        // prices.
        waitFor { subscribe.findViewById<View>(R.id.linSubscribe).visibility == View.VISIBLE }
        assertEquals("14.99 SAR / month", subscribe.text(R.id.txtCaption2)) // the yearly plan's 179.99 a month
        assertEquals("179.99 SAR", subscribe.text(R.id.txtCaption4))
        assertEquals("239.88 SAR", subscribe.text(R.id.txtCaption3)) // twelve monthly payments
        // 12 × 19.99 = 239.88, which ties this monthly caption to the txtCaption3 value above.
        assertEquals("19.99 SAR", subscribe.text(R.id.txtCaptionMonthly2))

        // Play Billing can't connect here: that is the unpaid answer, and nothing is bought.
        tap(subscribe.findViewById(R.id.btnPlans))
        // Lets the billing attempt run its course before the checks. The expected unpaid outcome
        // is the screen staying open with nothing stored locally or on the server.
        settle(3000)
        assertFalse(subscribe.isFinishing)
        assertFalse(subscribed())
        assertEquals(0, server.state.getAsJsonArray("subscriptions").size())
    }

    @Test
    fun pastSubscriptionsInvoiceIsFetchedAndShown() {
        // Seeds one past subscription for user 101 with is_active 0, so the list has history to
        // show but no current plan.
        server.state.getAsJsonArray("subscriptions").add(Gson().fromJson("""{"user_id": 101, "sub_transaction_id": "GPA.3301-2210",
            "transaction_id": "T-2210", "product_id": "calltech.yearly", "product_title": "Yearly plan", "product_title_ar": "الباقة السنوية",
            "purchase_date": "2025-09-01", "expires_date": "2026-09-01", "is_active": 0, "expires_left_days": 0}""", JsonObject::class.java))
        val list = openSubscriptions()
        waitFor { list.findViewById<View>(R.id.txtSubscriptionHistory).visibility == View.VISIBLE }
        assertEquals("Free plan", list.text(R.id.txtCaption)) // an ended subscription doesn't subscribe
        tap(list.findViewById(R.id.txtSubscriptionHistory))
        val rows = list.findViewById<RecyclerView>(R.id.rvList)
        // The RecyclerView is measured and laid out by hand so that it creates its child rows;
        // without this, getChildAt(0) would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals("Yearly plan", rows.getChildAt(0).findViewById<TextView>(R.id.tvPlan).text.toString())
        tap(rows.getChildAt(0).findViewById(R.id.btnDownloadInvoice))

        val invoice = next(list, InvoiceActivity::class.java)
        // Waits until the viewer has loaded a one-page document before the cached file is read.
        waitFor { invoice.findViewById<PDFView>(R.id.pdfView).pageCount == 1 }
        // single fails if the cache directory holds zero PDFs or more than one. The file is
        // searched as raw text, which works while these strings appear as literal PDF string
        // operands in parentheses.
        val pdf = invoice.cacheDir.listFiles()!!.single { it.name.endsWith(".pdf") }.readText()
        assertEquals(true, pdf.contains("(Transaction T-2210)") && pdf.contains("(Total 179.99 SAR)"))
    }
}
