/*
 * Exercises the wallet screen and the screens it opens against the test server, each test starting
 * from openWallet with a balance of 117.5 and a daily limit of 25.0. Robolectric does not run a
 * screen started for a result (bank list, checkout, code check) by itself. Each of these is
 * therefore built from the captured intent, and its result is handed back through receiveResult.
 * Refusals are read from the latest toast or dialog, and the server state confirms that nothing
 * moved or that the expected amount did.
 */
package android.calltech.com.activities.canteen

import android.app.AlertDialog
import android.calltech.com.R
import android.calltech.com.activities.canteen.preOrder.OrderActivity
import android.calltech.com.activities.canteen.preOrder.PreOrderListActivity
import android.calltech.com.activities.profile.OTPVerificationActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oppwa.mobile.connect.checkout.dialog.CheckoutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

/** The kid's wallet, its daily limit and pre-order button, and managing it: top-up, withdrawal and history. */
class WalletTest : CanteenTest() {

    @After
    fun realClock() {
        server.clock = { LocalDateTime.now() }
    }

    /**
     * Both helpers go one step at a time, wallet to manage and then to withdraw, and return the
     * started screen without waiting for its data.
     */
    private fun manage(): ManageWalletActivity {
        val wallet = openWallet()
        click(wallet, R.id.btnManageCredits)
        return next(wallet, ManageWalletActivity::class.java)
    }

    private fun withdrawScreen(): WithdrawWalletActivity {
        val manage = manage()
        click(manage, R.id.btnWithdrawCredit)
        return next(manage, WithdrawWalletActivity::class.java)
    }

    /** Picks a bank in the list that the bank field opens. */
    private fun pickBank(withdraw: WithdrawWalletActivity, name: String) {
        click(withdraw, R.id.etBankName)
        val asked = askedFor(withdraw, BankListActivity::class.java)
        // Built with the same intent the bank field sent; tapping a row sets the result, which
        // then goes to the withdraw screen as if the bank list had returned.
        val banks = Robolectric.buildActivity(BankListActivity::class.java, asked.intent).setup().get()
        tap(row(banks, R.id.rvBankNames, name).findViewById(R.id.linBankName))
        shadowOf(withdraw).receiveResult(asked.intent, shadowOf(banks).resultCode, shadowOf(banks).resultIntent)
    }

    @Test
    fun walletShowsTheKidsWalletAndSetsTheDailyLimit() {
        val wallet = openWallet()
        val shown = screenText(wallet)
        // 25.0 SAR here is the daily limit, shown beside the kid's name.
        assertTrue(shown, shown.contains("25.0 SAR") && shown.contains("Sara"))
        click(wallet, R.id.btnDailyLimit)
        // The amount field opens holding the current limit.
        assertEquals("25.0", wallet.findViewById<EditText>(R.id.etAmount).text.toString())
        typeInto(wallet, R.id.etAmount, "40")
        click(wallet, R.id.btnUpdateNow)
        // The new limit has to reach the server's wallet and then show on screen as 40.0 SAR; the
        // toast names the kid.
        waitFor { serverWallet().get("daily_withdraw_limit").asDouble == 40.0 }
        waitFor { screenText(wallet).contains("40.0 SAR") }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sara"))
    }

    @Test
    fun dailyLimitEmptyOrUnderOneIsRefused() {
        val wallet = openWallet()
        // activity_charge_credit opens the same limit input as btnDailyLimit.
        click(wallet, R.id.activity_charge_credit)
        // An empty field, a value under one and a lone dot each get the same toast.
        for (amount in listOf("", "0.5", ".")) {
            typeInto(wallet, R.id.etAmount, amount)
            click(wallet, R.id.btnUpdateNow)
            assertEquals(string(wallet, R.string.charge_wallet_validation), ShadowToast.getTextOfLatestToast())
        }
        // settle lets any pending request finish, so the limit still being 25.0 shows that none of
        // the three was sent.
        settle()
        assertEquals(25.0, serverWallet().get("daily_withdraw_limit").asDouble, 0.0)
    }

    @Test
    fun preOrderButtonOffersANewOrderOrTheBookingToUpdate() {
        val day = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY))
        // 7:00 on the coming Sunday, as in PreOrderTest, so pre-ordering for that day is open.
        server.clock = { day.atTime(7, 0) }
        val wallet = openWallet()
        click(wallet, R.id.btnPreOrder)
        waitFor { dialogMessage() != null }
        val first = dialogMessage()!!
        assertTrue(first.contains("Sara"))
        pressDialogOk()
        opened(wallet, OrderActivity::class.java)

        // With a booking for that day now on the server, the same button shows a different dialog
        // and leads to the bookings list, not a new order.
        server.state.getAsJsonArray("bookings").add(JsonObject().apply {
            addProperty("orderBookingId", 7002); addProperty("orderNumber", "PO-7002"); addProperty("student_unique_id", "S-0001")
            addProperty("date", day.toString()); add("items", JsonArray().apply { add(JsonObject().apply { addProperty("productId", 20); addProperty("qty", 2) }) })
        })
        click(wallet, R.id.btnPreOrder)
        waitFor { dialogMessage()?.let { it != first } == true }
        pressDialogOk()
        opened(wallet, PreOrderListActivity::class.java)
    }

    @Test
    fun noBalanceNoCanteenAndNoPurchaseScreens() {
        // With no balance, no categories and no canteen orders, each wallet control opens an
        // empty-state screen.
        serverWallet().addProperty("balance_amount", 0.0)
        server.state.add("categories", JsonArray())
        server.state.add("canteenOrders", JsonArray())
        val wallet = openWallet("0.0 SAR", products = "0")
        click(wallet, R.id.btnDailyLimit)
        // The limit button leads to the no-balance screen instead of the input, and the pre-order
        // button, like the menu, leads to the no-canteen screen.
        assertTrue(screenText(next(wallet, NoBalanceActivity::class.java)).contains("Al Noor"))
        click(wallet, R.id.activity_canteen_menu)
        next(wallet, NoCanteenActivity::class.java)
        click(wallet, R.id.activity_item_canteen_orders)
        next(wallet, NoPurchaseActivity::class.java)
        click(wallet, R.id.btnPreOrder)
        next(wallet, NoCanteenActivity::class.java)
    }

    @Test
    fun manageShowsBalanceAndLastTwoTransactionsAndTheHistoryAll() {
        val manage = manage()
        // Manage shows only the two latest transactions, newest first, starting with TX-1003.
        waitFor { rowCount(manage, R.id.rvTransactions) == 2 }
        assertTrue(screenText(manage).contains("117.5"))
        assertTrue(texts(rows(manage, R.id.rvTransactions)[0]).any { it.contains("TX-1003") })
        click(manage, R.id.btnTransactions)
        val history = next(manage, WalletTransactionHistoryActivity::class.java)
        waitFor { rowCount(history, R.id.rvTransactions) == 4 }
        // The full history has four rows, newest first; their closing balances fall from 150.0 to
        // 143.0, 129.0 and then 117.5 in time order.
        assertEquals(listOf("(117.5 SAR)", "(129.0 SAR)", "(143.0 SAR)", "(150.0 SAR)"),
            rows(history, R.id.rvTransactions).map { it.findViewById<TextView>(R.id.txtClosingBalance).text.toString() })
    }

    @Test
    fun topUpChecksOutAndAnUnpaidCheckoutShowsTheFailure() {
        val manage = manage()
        click(manage, R.id.btnAddCredit)
        val charge = next(manage, ChargeWalletActivity::class.java)
        typeInto(charge, R.id.etAmount, ".")
        typeInto(charge, R.id.etAmount, "10")
        click(charge, R.id.btnQuarter)
        // After the quarter button the screen shows 900.0, while the balance shown stays at 117.5.
        assertTrue(screenText(charge).contains("900.0"))
        assertEquals("117.5", charge.findViewById<TextView>(R.id.txtTotalBalance).text.toString())
        click(charge, R.id.btnPayNow)
        // Pay Now opens a list dialog; choosing its first item requests the checkout screen with a
        // non-empty checkout id.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        val asked = askedFor(charge, CheckoutActivity::class.java)
        assertTrue(asked.intent.getStringExtra(CheckoutActivity.EXTRA_CHECKOUT_ID)!!.isNotEmpty())
        // Built under Robolectric, the checkout screen finishes at once without paying; handing
        // back its result brings the failure dialog, and after settle the balance is still 117.5.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, asked.intent).setup().get()
        assertTrue(checkout.isFinishing)
        shadowOf(charge).receiveResult(asked.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
        assertEquals(string(charge, R.string.request_payment_fail), dialogMessage())
        settle()
        assertEquals(117.5, serverWallet().get("balance_amount").asDouble, 0.0)
    }

    @Test
    fun topUpUnderOneIsRefused() {
        val manage = manage()
        click(manage, R.id.btnAddCredit)
        val charge = next(manage, ChargeWalletActivity::class.java)
        // 0.01 is under one, so a toast appears and no dialog opens.
        typeInto(charge, R.id.etAmount, "0.01")
        click(charge, R.id.btnPayNow)
        assertEquals(string(charge, R.string.charge_wallet_validation), ShadowToast.getTextOfLatestToast())
        assertNull(dialogMessage())
    }

    @Test
    fun withdrawAsksForTheCodeThenSendsTheRequest() {
        val withdraw = withdrawScreen()
        // The amount field starts at the whole balance.
        assertEquals("117.5", withdraw.findViewById<EditText>(R.id.etAmount).text.toString())
        typeInto(withdraw, R.id.etAmount, "50")
        typeInto(withdraw, R.id.etUserName, "Khalid Alharbi")
        typeInto(withdraw, R.id.etIban, "SA0380000000608010167519")
        pickBank(withdraw, "Riyad Bank")
        click(withdraw, R.id.btnWithdrawNow)
        val asked = askedFor(withdraw, OTPVerificationActivity::class.java)
        val otp = Robolectric.buildActivity(OTPVerificationActivity::class.java, asked.intent).setup().get()
        // The code goes to the parent's mobile, and the test reads it from the server.
        waitFor { server.lastOtp(PARENT_MOBILE) != null }
        typeInto(otp, R.id.etOtp, server.lastOtp(PARENT_MOBILE)!!)
        // Typing the full code finishes the code screen by itself, with no button pressed.
        waitFor { otp.isFinishing }
        shadowOf(withdraw).receiveResult(asked.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        waitFor { dialogMessage() == string(withdraw, R.string.successAmountWithdrawalBody) }
        // 117.5 − 50 = 67.5, and the new history entry's comment names the chosen bank.
        assertEquals(67.5, serverWallet().get("balance_amount").asDouble, 0.0)
        assertTrue(section("history").any { it.get("transaction_comments").asString.contains("Riyad Bank") })
    }

    @Test
    fun withdrawChecksEachFieldBeforeAskingForTheCode() {
        val withdraw = withdrawScreen()
        // Each try fills all three fields and taps withdraw, then compares the dialog with a
        // string resource (an Int) or a literal text and dismisses it.
        fun tryWith(amount: String, name: String, iban: String, expected: Any) {
            typeInto(withdraw, R.id.etAmount, amount)
            typeInto(withdraw, R.id.etUserName, name)
            typeInto(withdraw, R.id.etIban, iban)
            click(withdraw, R.id.btnWithdrawNow)
            assertEquals(if (expected is Int) string(withdraw, expected) else expected, dialogMessage())
            pressDialogOk()
        }
        val iban = "SA0380000000608010167519"
        // The checks run in order: amount, name, bank, IBAN, balance; no bank is picked until
        // pickBank, so the bank is the third try's only fault.
        tryWith("", "Khalid", iban, R.string.errorNoAmountToWithdraw)
        tryWith("50", "", iban, R.string.errorBeneficiaryName)
        tryWith("50", "Khalid", iban, R.string.errorBankName)
        pickBank(withdraw, "SABB Bank")
        // An IBAN one character short is refused with the IBAN caption text.
        tryWith("50", "Khalid", iban.dropLast(1), R.string.lblCaptionIBAN)
        tryWith("200", "Khalid", iban, "The amount is more than the wallet's balance.") // the balance is 117.5
        // 0 and a lone dot count as no amount, the same as an empty field.
        tryWith("0", "Khalid", iban, R.string.errorNoAmountToWithdraw)
        tryWith(".", "Khalid", iban, R.string.errorNoAmountToWithdraw)
        // After every refusal the code screen was never requested, and the withdraw screen is
        // still open.
        assertNotEquals(OTPVerificationActivity::class.java.name, shadowOf(withdraw).peekNextStartedActivityForResult()?.intent?.component?.className)
        assertFalse(withdraw.isFinishing)
    }
}
