package android.calltech.com.activities.canteen

import android.app.Activity
import android.os.Looper
import android.calltech.com.AppTest
import android.calltech.com.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** What the canteen tests share: the wallet screen opened from the home card, rows, dialogs and the server's canteen data. */
abstract class CanteenTest : AppTest() {

    /** Signs in and opens the first kid's (Sara, S-0001) wallet from the home screen's wallet card, loaded from the server. */
    fun openWallet(balance: String = "117.5", products: String = "8"): WalletActivity {
        val main = signIn()
        waitFor { main.findViewById<View?>(R.id.layout_wallet)?.visibility == View.VISIBLE && screenText(main).contains("Sara") }
        main.findViewById<View>(R.id.layout_wallet).performClick()
        val wallet = next(main, WalletActivity::class.java)
        waitFor { screenText(wallet).contains(balance) && wallet.findViewById<TextView>(R.id.txtTotalProducts).text == products }
        return wallet
    }

    /** The activity of [type] that was started last, shown; others started meanwhile (a notification screen) are passed over. */
    fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        val shadow = shadowOf(from)
        waitFor {
            while (shadow.peekNextStartedActivity()?.let { it.component?.className != type.name } == true) shadow.nextStartedActivity
            shadow.peekNextStartedActivity() != null
        }
        return next(from, type)
    }

    /** The request that [from] made for a result from [type], once made. */
    fun askedFor(from: Activity, type: Class<*>): ShadowActivity.IntentForResult {
        waitFor { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == type.name }
        return shadowOf(from).nextStartedActivityForResult
    }

    fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))

    /** The shown rows of a list, laid out. */
    fun rows(activity: Activity, id: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 8000, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun rowCount(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    /** The row of a list that shows [text], scrolled into view as a user does. */
    fun row(activity: Activity, id: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(id)
        val at = list.getChildAdapterPosition(rows(activity, id).first { texts(it).any { t -> t.contains(text) } })
        list.scrollToPosition(at)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun pressDialogOk() {
        ShadowDialog.getLatestDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun string(activity: Activity, id: Int): String = activity.getString(id)

    fun section(name: String): List<JsonObject> = server.state.getAsJsonArray(name).map { it.asJsonObject }

    fun serverWallet(uid: String = "S-0001"): JsonObject = section("wallets").first { it.get("student_unique_id").asString == uid }
}
