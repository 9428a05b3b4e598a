/*
 * A parent uses this fragment to pick their students, build a running card-purchase total, choose
 * a delivery location and open the card payment screen. When the view is created, the fragment
 * builds PurchaseCardAdapter from the students in the local database. It then starts two
 * asynchronous requests, one for card prices and one for each student's last card order, and both
 * push their results into that adapter. The adapter's add and remove callbacks change the three
 * totals, and updatePayment redraws them. The location picker and payment screen report back
 * through onActivityResult, which either records the location or resets the selection and totals.
 */
package android.calltech.com.fragments.tabs

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.activities.bus.BusStopLocation
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.purchaseCard.PurchaseCardActivity
import android.calltech.com.adapter.PurchaseCardAdapter
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentPurchaseCardBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.CardPrice
import android.calltech.com.model.DataStudent
import android.calltech.com.model.StudentCard
import android.calltech.com.model.StudentCardAmount
import android.calltech.com.model.StudentCardRequest
import android.calltech.com.model.StudentCardResponse
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.NoSuchElementException

class StoreFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in hitSchoolStudentList and null until then. It is attached to the RecyclerView only
     * when at least one student exists, and the price and order responses dereference it with !!.
     */
    var adapter: PurchaseCardAdapter? = null
    /**
     * Kept in step with the next two totals by the adapter callbacks, which add or subtract each
     * student's amounts. For example, adding two students at 50.0 gives 100.0, and removing one
     * gives 50.0. All three return to 0.0 when the payment screen returns.
     */
    var amountToPay: Double = 0.0
    var amountToPayWoVat: Double = 0.0
    var amountToPayVat: Double = 0.0
    /**
     * Valid only between onCreateView and onDestroyView. Every binding!! access outside that
     * window throws.
     */
    private var binding: FragmentPurchaseCardBinding? = null
    /**
     * Set from the checkout response in GetStudentCardCheckOut, then copied into the StudentCard
     * sent to the payment screen.
     */
    var checkOutId: String? = null
    /**
     * Becomes true only when the location picker returns RESULT_OK with data. Pay Now stays
     * blocked until then.
     */
    var hasChaged: Boolean = false
    var locationLat: String? = null
    var locationLng: String? = null
    var resourcePath: String? = null
    var street_number: String? = null
    /**
     * Built as "lat, lng" from the picker's doubles. A result without coordinates yields "0.0,
     * 0.0".
     */
    var studentGeoCodes: String? = null
    var studentLocationName: String? = null
    var studentUniqueId: String? = null
    /**
     * Cleared and refilled from the database on each hitSchoolStudentList call, then handed to the
     * newly built adapter.
     */
    var students: ArrayList<DataStudent> = arrayListOf()
    /**
     * Replaced wholesale by each price response, so each refresh path assigns it to the adapter
     * again.
     */
    var cardPrices: ArrayList<CardPrice> = arrayListOf()
    /**
     * Overwritten by the first price's currency. When that equals the default code, it is replaced
     * by the localized label from R.string.lbl_sar, and that label is what goes into StudentCard.
     */
    var currency: String = "SAR"
    /**
     * Only chooses which VAT caption text GetCardPrice shows.
     */
    var vatIncluded: Boolean = true
    /**
     * The selection handed to the adapter as addStudent. This fragment only reads it (emptiness
     * check, payment payload) and clears it after the payment screen returns.
     */
    var studentIds: ArrayList<StudentCardAmount> = arrayListOf()
    var city: String? = ""
    var cardType: String = "visa"
    /**
     * This and the next code tell onActivityResult whether a result came from the location picker
     * or the payment screen.
     */
    var GET_LOCATION_DATA_REQUEST_CODE = 103
    var PURCHASE_CARD_REQUEST_CODE = 104
    /**
     * Filled by CheckLastCardOrderStatus and searched by showPendingLastOrder.
     */
    var lastOrders: ArrayList<StudentCardResponse> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPurchaseCardBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Any later binding!! access throws.
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnPayNow.setOnClickListener(this)
        binding!!.studentLocationUpdate.setOnClickListener(this)
        // Runs first and synchronously, so the adapter exists before the price and order
        // responses, which use adapter!!, can arrive.
        hitSchoolStudentList()
        CheckLastCardOrderStatus()
        GetCardPrice()

        // Ignored until an adapter exists. Otherwise it re-pushes the selection and prices to the
        // adapter, redraws the list and re-queries order status.
        EventsListners.serviceEvent.observe(viewLifecycleOwner, Observer {
            if (adapter != null) {
                adapter?.addStudent = studentIds
                adapter!!.cardPrices = cardPrices
                adapter?.notifyDataSetChanged()
                CheckLastCardOrderStatus()
            }
        })

        // Rebuilds the adapter from the database and re-queries order status. The price request is
        // not repeated here.
        EventsListners.refreshStudents.observe(viewLifecycleOwner, Observer {
            hitSchoolStudentList()
            CheckLastCardOrderStatus()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one without data, leaves the previous location and hasChaged
        // untouched.
        if (requestCode == GET_LOCATION_DATA_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            // getDoubleExtra falls back to 0.0, so a missing coordinate becomes the string "0.0".
            val location_lat = data.getDoubleExtra("location_lat", 0.0).toString()
            val location_lng = data.getDoubleExtra("location_lng", 0.0).toString()
            studentLocationName = data.getStringExtra("location_name")
            street_number = data.getStringExtra("street_number")
            city = data.getStringExtra("city")
            studentGeoCodes = "$location_lat, $location_lng"

            locationLat = location_lat
            locationLng = location_lng
            binding!!.etLocation.setText(studentLocationName?.trim())
            hasChaged = true
            // The totals are unchanged here; this only redraws them.
            updatePayment()
        } else if (requestCode == PURCHASE_CARD_REQUEST_CODE) {
            studentIds.clear()
            adapter?.addStudent = studentIds
            adapter?.cardPrices = cardPrices
            adapter?.notifyDataSetChanged()
            amountToPay = 0.0
            amountToPayWoVat = 0.0
            amountToPayVat = 0.0
            binding!!.txtVatCaption.setVisibility(View.INVISIBLE)
            binding!!.txtAmountToPay.setText("0.0")
            CheckLastCardOrderStatus()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Checks run in order: a chosen location first, then a non-empty selection. For
            // example, with a location set and no students selected, the second message is shown.
            R.id.btnPayNow -> if (hasChaged == false || studentLocationName.isNullOrEmpty()) {
                val message = resources.getString(R.string.purchase_card_Order_addressـbody)
                val title = resources.getString(R.string.purchase_card_Order_addressـtitle)
                showMessage(message, title)
            } else if (studentIds.isEmpty()) {
                val message = resources.getString(R.string.no_student_selected_body)
                val title = resources.getString(R.string.no_student_selected_title)
                showMessage(message, title)
            } else proceedToPayment()
            R.id.studentLocationUpdate -> {
                startActivityForResult(
                    Intent(context, BusStopLocation::class.java),
                    GET_LOCATION_DATA_REQUEST_CODE
                )
                // Applies the enter/exit animation to the picker launched just above.
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }

    /**
     * Packs the selection, totals, location and stored user into a StudentCard and passes it to
     * PurchaseCardActivity as JSON. Unlike GetStudentCardCheckOut, it sets no checkOutId.
     */
    private fun proceedToPayment() {
        val user = DataBaseRepository().getUser()
        var studentCard: StudentCard =
            StudentCard(
                studentIds = studentIds,
                amount_to_pay = amountToPay,
                amount_to_pay_wo_vat = amountToPayWoVat,
                vat = amountToPayVat,
                cardType = cardType,
                location_geocode = studentGeoCodes,
                location_address = studentLocationName,
                resourcePath = resourcePath,
                user_name = user.user_name,
                mobile = user.mobile,
                currency = currency,
                city = city
            )
        var paymentIntent = Intent(context, PurchaseCardActivity::class.java)
        paymentIntent.putExtra("studentCardPayment", Gson().toJson(studentCard))
        startActivityForResult(paymentIntent, PURCHASE_CARD_REQUEST_CODE)
        requireActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    private fun hitSchoolStudentList() {
        try {
            // Assigns the default Realm to AppDelegate before DataBaseRepository reads the
            // students.
            AppDelegate.instance.realm = Realm.getDefaultInstance()
            val dbRef = DataBaseRepository()
            val AssignmentResponseModel = dbRef.getParentsAllStudents()
            binding!!.rvAssignStudentList.layoutManager =
                LinearLayoutManager(AppDelegate.instance, LinearLayoutManager.VERTICAL, false)
            binding!!.rvAssignStudentList.hasFixedSize()
            students.clear()
            students.addAll(AssignmentResponseModel)
            // A new adapter replaces any previous one on each call. Its callbacks read and write
            // this fragment's totals directly.
            adapter = PurchaseCardAdapter(
                students,
                object : PurchaseCardAdapter.IAssignedStudent {

                    // Dispatches on the type string. "InProgress" looks up the student's last
                    // order. "StudentIsEasyNida" needs a non-null nida, which is passed on as the
                    // text for {{StudentName}}.
                    override fun noClick(id: String, nida: String?, type: String) {
                        if (type.equals("InProgress")) {
                            showPendingLastOrder(id)
                        } else if (type.equals("StudentIsEasyNida")) {
                            isSchoolEasyNida(nida!!)
                        }

                    }

                    override fun onClickAdd(
                        id: Int,
                        studentName: String?,
                        itemAmountToPay: Double,
                        itemAmountToPayWoVat: Double,
                        itemAmountToPayVat: Double
                    ) {
                        // Adds this student's three amounts to the running totals. For example,
                        // with totals at 50.0 and an item of 30.0, amountToPay becomes 80.0.
                        amountToPay = amountToPay + itemAmountToPay
                        amountToPayWoVat = amountToPayWoVat + itemAmountToPayWoVat
                        amountToPayVat = amountToPayVat + itemAmountToPayVat
                        updatePayment()

                    }

                    override fun onClickRemove(
                        id: Int,
                        studentName: String?,
                        itemAmountToPay: Double,
                        itemAmountToPayWoVat: Double,
                        itemAmountToPayVat: Double
                    ) {
                        // The reverse of onClickAdd. It subtracts the same three amounts, so an
                        // add followed by a remove returns each total to its prior value, apart
                        // from floating-point rounding.
                        amountToPay = amountToPay - itemAmountToPay
                        amountToPayWoVat = amountToPayWoVat - itemAmountToPayWoVat
                        amountToPayVat = amountToPayVat - itemAmountToPayVat
                        updatePayment()

                    }

                }, activity as ParentMainActivity
            )
            // Redraws the totals as they stand, since the totals survive the adapter being
            // replaced.
            updatePayment()
            // With no students, the empty-state panel is shown and the adapter is never attached
            // to the list.
            if (students.isEmpty()) {
                binding!!.linNoStudents.setVisibility(View.VISIBLE)
                binding!!.linPurchaseCard.setVisibility(View.GONE)
                Glide.with(requireContext())
                    .load(R.drawable.no_card_purchase)
                    .into(binding!!.imageHeader)
                binding!!.tvNoStudentTitle.setText(resources.getString(R.string.purchase_card_no_students))
            } else {
                adapter?.addStudent = studentIds
                adapter?.cardPrices = cardPrices
                binding!!.rvAssignStudentList.adapter = adapter
                binding!!.linNoStudents.setVisibility(View.GONE)
                binding!!.linPurchaseCard.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            // Any failure here, such as the activity not being a ParentMainActivity or the binding
            // being null, is only recorded, and the views keep their previous state.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    fun updatePayment() {
        // Only a positive total shows the VAT caption and the raw Double text, for example "80.0".
        // Zero, or a tiny negative left over from rounding after removals, shows "0.0".
        if (amountToPay > 0) {
            binding!!.txtAmountToPay.setText("" + amountToPay)
            binding!!.txtVatCaption.setVisibility(View.VISIBLE)
        } else {
            binding!!.txtVatCaption.setVisibility(View.INVISIBLE)
            binding!!.txtAmountToPay.setText("0.0")
        }
    }

    /**
     * Requests a checkout id for amountToPay, cardType and the currency passed through
     * Constants.convertToEnglish. Only when the response carries a non-null id does it embed that
     * id and open the payment screen. Otherwise only the progress bar is hidden.
     */
    private fun GetStudentCardCheckOut() {
        binding!!.commonProgressBar.setVisibility(View.VISIBLE)
        val user = DataBaseRepository().getUser()
        var studentCard: StudentCard =
            StudentCard(
                studentIds = studentIds,
                amount_to_pay = amountToPay,
                cardType = cardType,
                location_geocode = studentGeoCodes,
                location_address = studentLocationName,
                resourcePath = resourcePath,
                user_name = user.user_name,
                mobile = user.mobile,
                currency = currency,
                city = city
            )
        // The first argument is sent as null. The currency goes through convertToEnglish, so a
        // localized label like the one stored in currency is converted before sending.
        val studentCardAmount = StudentCardRequest(
            null,
            amountToPay,
            cardType,
            Constants.convertToEnglish(currency)
        )
        binding!!.commonProgressBar.setVisibility(View.VISIBLE)
        disposable = getApiServe().GetStudentCardCheckOut(
            studentCardAmount
        )
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                binding!!.commonProgressBar.setVisibility(View.GONE)
                checkOutId = it?.checkOut_id
                if (checkOutId != null) {
                    studentCard.checkOutId = checkOutId!!
                    val paymentIntent =
                        Intent(context, PurchaseCardActivity::class.java)
                    paymentIntent.putExtra(
                        "studentCardPayment",
                        Gson().toJson(studentCard)
                    )
                    startActivityForResult(paymentIntent, PURCHASE_CARD_REQUEST_CODE)
                    requireActivity().overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                }
            }, {
                binding!!.commonProgressBar.setVisibility(View.GONE)
            })
    }

    /**
     * Sends the ids of every stored student, not only the selected ones, plus the SIM country. The
     * response becomes lastOrders and is pushed into the adapter along with the current prices.
     */
    private fun CheckLastCardOrderStatus() {
        var studentCardAmount: ArrayList<StudentCardAmount> = arrayListOf()
        val dbRef = DataBaseRepository()
        val AssignmentResponseModel = dbRef.getParentsAllStudents()
        for (studentItem in AssignmentResponseModel) {
            studentCardAmount.add(
                StudentCardAmount(
                    student_unique_id = studentItem.student_unique_id
                )
            )
        }
        // Used as sent whenever the TelephonyManager lookup throws.
        var simCountryCode = "sa"
        try {
            val tm =
                requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCodeValue = tm.simCountryIso
            simCountryCode = countryCodeValue
        } catch (ex: Exception) {
            // keeps the default country when the SIM country is unavailable
        }


        disposable = getApiServe().CheckLastCardOrderStatus(
            StudentCard(
                studentCardAmount,
                country = simCountryCode
            )
        )
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                // A null adapter makes adapter!! throw here. That is caught and only logged, so
                // lastOrders is still stored for showPendingLastOrder.
                try {
                    lastOrders = it
                    adapter!!.lastOrders = lastOrders
                    adapter!!.cardPrices = cardPrices
                    adapter!!.notifyDataSetChanged()

                } catch (e: Exception) {
                    Log.i("CheckLastCard", e.localizedMessage)
                }

            }, {
                // A failed request only logs and leaves lastOrders and the adapter as they were.
                Log.i("CheckLastCard", it.localizedMessage)
            })
    }

    /**
     * Pay is disabled and the list hidden until prices arrive. The success and error paths both
     * re-enable and show them.
     */
    private fun GetCardPrice() {
       // Same default-country lookup as in CheckLastCardOrderStatus.
       var simCountryCode = "sa"
        try {
            val tm =
                requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCodeValue = tm.simCountryIso
            simCountryCode = countryCodeValue
        } catch (ex: Exception) {
            // keeps the default country when the SIM country is unavailable
        }
        // Prices are requested for every stored student, not only the selected ones.
        var studentCardAmount: ArrayList<StudentCardAmount> = arrayListOf()
        val dbRef = DataBaseRepository()
        val AssignmentResponseModel = dbRef.getParentsAllStudents()
        for (studentItem in AssignmentResponseModel) {
            studentCardAmount.add(
                StudentCardAmount(
                    student_unique_id = studentItem.student_unique_id
                )
            )
        }
        binding!!.btnPayNow.setEnabled(false)
        binding!!.studentProgressBar.setVisibility(View.VISIBLE)
        binding!!.rvAssignStudentList.setVisibility(View.INVISIBLE)
        disposable = getApiServe().GetCardPriceV2(
            CardPrice(
                studentIds = studentCardAmount,
                country = simCountryCode
            )
        )
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                binding!!.studentProgressBar.setVisibility(View.INVISIBLE)
                binding!!.rvAssignStudentList.setVisibility(View.VISIBLE)
                binding!!.btnPayNow.setEnabled(true)
                try {
                    cardPrices = it
                    // Only the first price's currency is used. An empty list keeps the previous
                    // currency.
                    if (cardPrices.isNotEmpty())
                    currency = cardPrices[0].currency

                    if (currency.equals("SAR")) {
                        currency = resources.getString(R.string.lbl_sar)
                    }
                    binding!!.txtCurrency.setText(currency)
                    // Makes links in the caption clickable, and stripUnderlines then removes their
                    // underline styling.
                    binding!!.txtCaption.setMovementMethod(LinkMovementMethod.getInstance())
                    Constants.stripUnderlines(binding!!.txtCaption)
                    if (vatIncluded) {
                        binding!!.txtVatCaption.setText(resources.getString(R.string.vat_inclusive))
                    } else {
                        binding!!.txtVatCaption.setText(resources.getString(R.string.vat_exclusive))
                    }
                    adapter!!.cardPrices = cardPrices
                    // Set only on a successful response. The error path below leaves the adapter's
                    // flag and prices unchanged.
                    adapter!!.hasPriceFetched = true
                    adapter!!.notifyDataSetChanged()


                } catch (e: Exception) {
                    Log.i("CheckLastCard", e.localizedMessage)
                }

            }, {
                binding!!.studentProgressBar.setVisibility(View.INVISIBLE)
                binding!!.rvAssignStudentList.setVisibility(View.VISIBLE)
                binding!!.btnPayNow.setEnabled(true)
                Log.i("CheckLastCard", it.localizedMessage)

            })
    }

    /**
     * Scans lastOrders for the first entry with a matching student_unique_id, shows its dialog and
     * returns. If nothing matches, including when the order request has not yet succeeded, it
     * throws NoSuchElementException.
     */
    private fun showPendingLastOrder(student_unique_id: String) {
        for (studentItem in lastOrders) {
            if (studentItem.student_unique_id == student_unique_id) {
                val activity: ParentMainActivity = this.activity as ParentMainActivity
                // Both the status and creation date must be non-null for this entry, or the !!
                // throws.
                val last_order_status: String = studentItem.last_order_status!!
                val last_order_created_on: String = studentItem.last_order_created_on!!
                val last_sales_order_id: String = studentItem.last_sales_order_id.toString()
                // In Arabic, each value goes through Constants.convertAr before substitution and
                // the whole message through convertToAr. The two branches also use different title
                // strings.
                if (isLangArabic()) {
                    val LastOrderStatusAr = Constants.convertAr(studentItem.last_order_status!!)
                    val LastOrderDateAr =
                        Constants.convertAr(studentItem.last_order_created_on!!)
                    val SalesOrderIdAr =
                        Constants.convertAr(studentItem.last_sales_order_id.toString())
                    val message =
                        resources.getString(R.string.purchase_card_Order_inprocess_body)
                            .replace("{{LastOrderDate}}", LastOrderDateAr)
                            .replace("{{LastOrderStatus}}", LastOrderStatusAr)
                            .replace("{{SalesOrderId}}", SalesOrderIdAr)
                    val messageAr: String = activity.convertToAr(message)
                    val title =
                        resources.getString(R.string.purchase_card_Order_inprocess_title)
                    showMessage(messageAr, title)
                } else {
                    val message =
                        resources.getString(R.string.purchase_card_Order_inprocess_body)
                            .replace("{{LastOrderDate}}", last_order_created_on)
                            .replace("{{LastOrderStatus}}", last_order_status)
                            .replace("{{SalesOrderId}}", last_sales_order_id)
                    val title =
                        resources.getString(R.string.response_post_purchase_card_title)
                    showMessage(message, title)

                }
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Receives the nida value from noClick and substitutes it for {{StudentName}} in the
     * smart-card message.
     */
    private fun isSchoolEasyNida(studentName: String) {

        val message =
                            resources.getString(R.string.purchasecard_easynida)
                                .replace("{{StudentName}}", studentName)
        val title = resources.getString(R.string.lbl_smart_card)
        showMessage(message, title)


    }

}
