/*
 * Takes a student card order through shipment choice and payment, then submits it to the server.
 * The card arrives as JSON in the launching intent, and picking one of the two shipment options
 * recomputes the subtotal, shipment, VAT and total lines. A nonzero total asks for a card brand,
 * fetches a checkout id and opens the payment SDK's checkout screen. Its result comes back through
 * onActivityResult, or through onNewIntent via the shopper result URL. Both paths, like a zero
 * total, end in proceedPostPayment, which posts the order and shows the outcome in a dialog that
 * closes the screen. studentCard is the shared state: shipment, card type, checkout id and
 * resource path are all written onto it before it is sent.
 */
package android.calltech.com.activities.purchaseCard

import android.app.AlertDialog
import android.calltech.com.R
import android.calltech.com.activities.bus.BusStopLocation
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityPurchaseCardBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.model.StudentCard
import android.calltech.com.model.StudentCardPayment
import android.calltech.com.model.StudentCardRequest
import android.calltech.com.model.StudentCardResponse
import android.calltech.com.utilities.Constants
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.oppwa.mobile.connect.checkout.meta.CheckoutSettings
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PurchaseCardActivity : BaseActivity() , View.OnClickListener{
    private lateinit var binding:ActivityPurchaseCardBinding
    /**
     * Set only from the launching intent; the shipment clicks, pricing and order posting read it,
     * most through !!, so they throw if it is still null.
     */
    var studentCard:StudentCard?=null
    var checkOutId:String?=null
    /**
     * Chosen in selectPaymentOption; it decides the brand set in initCheckOut and is sent in the
     * checkout request.
     */
    var cardType:String="visa"

    /**
     * Gross total including shipment, recomputed by updatePayment; when it is 0.0 the checkout
     * screen is skipped entirely.
     */
    var amountToPay:Double=0.0
    /**
     * Stays null until a shipment option is tapped, and the pay button refuses to proceed while it
     * is null.
     */
    var shipmentType:String?=null
    var shipmentAmount:Double=0.0

    var studentLocationName:String?=null
    var studentGeoCodes:String?=null

    var hasChaged:Boolean=false
    var locationLat:String?=null
    var locationLng:String?=null
    var street_number:String?=null


    var  GET_LOCATION_DATA_REQUEST_CODE=103
    var  PURCHASE_CARD_REQUEST_CODE=104

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityPurchaseCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnPayNow.setOnClickListener(this)
        binding.linFastlo.setOnClickListener(this)
        binding.linRedBox.setOnClickListener(this)


        // Without this extra, studentCard stays null and no prices are filled in.
        intent?.extras?.takeIf { it.getString("studentCardPayment") != null }?.let {

            studentCard=Gson().fromJson(it.getString("studentCardPayment"), StudentCard::class.java)

            updatePayment()

            // These labels show the VAT-inclusive prices from getShipmentCost, and the FASTLO
            // price depends on the card's city.
            binding.txtFastloPrice.text=""+getShipmentCost("FASTLO")+" "+resources.getString(R.string.lbl_sar)
            binding.txtRedboxPrice.text=""+getShipmentCost("REDBOX")+" "+resources.getString(R.string.lbl_sar)



        }

        // Inter-word justification only exists from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.lblRedboxDescription.justificationMode=JUSTIFICATION_MODE_INTER_WORD
            binding.lblFastloDescription.justificationMode= JUSTIFICATION_MODE_INTER_WORD
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i("NewCardActivity ","onNewIntent");

        // The scheme matches the shopperResultUrl set in initCheckOut, and resourcePath is only
        // set after a successful checkout result, so a stray intent cannot post an unpaid order.
        if (studentCard?.resourcePath != null && intent.scheme == "calltechllc-store") {
            Log.i("NewCardActivity","onNewIntent");

            proceedPostPayment()

        }
    }

    /**
     * Net shipment price, used only for the breakdown lines; an unset shipmentType gives 0.0, so
     * the shipment and VAT lines read zero before a choice.
     */
    private fun getShipmentPriceWithoutVat():Double{

        if (shipmentType=="REDBOX"){
            return 14.0
        }else if (shipmentType=="FASTLO"){
            val city: String = studentCard!!.city!!
            if (city.contains("Riyadh")
                || city.contains("الرياض")
                || city.contains("riyadh")
            ){
                return 35.0
            }else{
                return 45.0
            }
        }else{
            return 0.0
        }
    }

    /**
     * VAT-inclusive price at 15% over the net price: 14 × 1.15 = 16.1, 35 × 1.15 = 40.25 and 45 ×
     * 1.15 = 51.75. The city match is on substrings in English or Arabic, and unknown companies
     * cost 0.0.
     */
    private fun getShipmentCost(shipmentCompany:String):Double{

        if (shipmentCompany=="REDBOX"){
            return 16.1
        }else if (shipmentCompany=="FASTLO"){
            val city: String = studentCard!!.city!!
            if (city.contains("Riyadh")
                ||city.contains("الرياض")
                ||city.contains("riyadh")
            ){
                return 40.25
            }else{
                return 51.75
            }
        }else{
            return 0.0
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 242 is the checkout request; 100, 101 and 102 are its success, cancel and error results
        if (requestCode == 242) {
            when (resultCode) {
                100 -> {
                    /* transaction completed */
                    val transaction= data!!.getParcelableExtra<Transaction>(
                        "com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION"
                    )
                    // Stored on the card so that onNewIntent can also post the order once the
                    // result URL arrives.
                    studentCard?.resourcePath=data.getStringExtra(
                        "com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH"
                    )


                    // Only SYNC posts the order here; for any other type the order is posted only
                    // if onNewIntent later receives the result-scheme intent.
                    when(transaction!!.transactionType){
                        TransactionType.SYNC->{
                            proceedPostPayment()
                        }
                    }

                }
                // Cancel and error both show the payment failure dialog, whose OK button finishes
                // the activity.
                101 -> {
                    showPaymentFailure()
                }
                102 -> {
                    showPaymentFailure()
                }
                else -> {

                }
            }
        }


    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnBack -> {

                onBackPressed()
            }
            R.id.btnPayNow -> {
                if(shipmentType==null){

                    var errorShipmentBody= resources.getString(R.string.errorshipmentbody)
                    var errorShipmentTitle= resources.getString(R.string.errorshipmenttitle)
                    showMessage(errorShipmentBody,errorShipmentTitle,this@PurchaseCardActivity)
                }else{
                    // A fully covered order (total 0.0) is posted straight away without collecting
                    // payment.
                    if(amountToPay==0.0){
                        proceedPostPayment()
                    }else
                        selectPaymentOption(this@PurchaseCardActivity)
                }
            }
            R.id.linFastlo -> {

                // Acts only when this option's indicator is hidden, so tapping the already
                // selected option does nothing; selecting one hides the other's indicator.
                if(binding.shipmenOption1.visibility==View.INVISIBLE){

                    binding.shipmenOption1.visibility= View.VISIBLE
                    binding.shipmenOption2.visibility=View.INVISIBLE

                    shipmentType="FASTLO"
                    shipmentAmount=getShipmentCost("FASTLO")
                    // The card carries the company and the gross shipment amount, so the server
                    // receives the shipment choice with the order.
                    studentCard!!.shipping_company=shipmentType
                    studentCard!!.shipment_amount=getShipmentCost("FASTLO")
                    updatePayment()

                }
            }
            R.id.linRedBox -> {

                if(binding.shipmenOption2.visibility==View.INVISIBLE){

                    binding.shipmenOption2.visibility= View.VISIBLE
                    binding.shipmenOption1.visibility=View.INVISIBLE

                    shipmentType="REDBOX"
                    shipmentAmount=getShipmentCost("REDBOX")

                    studentCard!!.shipping_company=shipmentType
                    studentCard!!.shipment_amount=getShipmentCost("REDBOX")

                    updatePayment()
                }

            }

            R.id.studentLocationUpdate -> {
                val intent = Intent(this, BusStopLocation::class.java)
                startActivityForResult(intent, GET_LOCATION_DATA_REQUEST_CODE)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

            else -> {

            }
        }
    }


    /**
     * The total is the card's amount_to_pay plus the gross shipment cost. For example, 100.0 with
     * REDBOX gives 116.1, and with no shipment chosen it stays 100.0.
     */
    fun updatePayment(){

        amountToPay= studentCard?.amount_to_pay!!

        amountToPay=if (shipmentType=="FASTLO"){

            (studentCard?.amount_to_pay!! + getShipmentCost("FASTLO"))
        }else if (shipmentType=="REDBOX"){
            (studentCard?.amount_to_pay!! + getShipmentCost("REDBOX"))
        }else{
            (studentCard?.amount_to_pay!!+0.0)
        }

        // The pay label has an {{amountToPay}} placeholder that is filled with the raw Double,
        // e.g. "116.1"; a zero total shows the order-now label instead.
        if(amountToPay>0.0){
            var btnPayNow= resources.getString(R.string.btn_pay_now)
            binding.btnPayNow.text=btnPayNow.replace("{{amountToPay}}",""+(amountToPay.toString()))
        }else{
            binding.btnPayNow.text= resources.getString(R.string.btn_order_now)
        }

        // Grey signals that no shipment is chosen yet; onClick still shows the shipment error in
        // that state.
        if (shipmentType==null){
            binding.btnPayNow.setBackgroundColor(resources.getColor(R.color.CoolGrey))

        }else
            binding.btnPayNow.setBackgroundColor(resources.getColor(R.color.colorPrimary))



        // Subtotal and VAT come from the card's own net and VAT values, and shipment VAT is added
        // as 15% of the net shipment price (14 × 0.15 = 2.10 for REDBOX). Every figure is
        // formatted to two decimals and passed through Constants.convertToEnglish.
        binding.txtOrderSubtotal.text=""+Constants.convertToEnglish((String.format("%.2f",(studentCard?.amount_to_pay_wo_vat!!))))+" "+resources.getString(R.string.lbl_sar)
        binding.txtOrderShipment.text=""+Constants.convertToEnglish((String.format("%.2f",(getShipmentPriceWithoutVat()))))+" "+resources.getString(R.string.lbl_sar)
        binding.txtOrderVat.text=""+ Constants.convertToEnglish(String.format("%.2f",(studentCard?.vat!! + (getShipmentPriceWithoutVat()*0.15))))+" "+resources.getString(R.string.lbl_sar)
        binding.txtOrderTotal.text=""+ Constants.convertToEnglish(String.format("%.2f",amountToPay))+" "+resources.getString(R.string.lbl_sar)



    }


    private fun selectPaymentOption(context: Context) {

        val items = arrayOf<CharSequence>(resources.getString(R.string.pay_visa),
            resources.getString(R.string.pay_mada)
        )

        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.pay_selection_title))
        // Items are matched by their localized labels, so the chosen brand depends on these
        // strings staying distinct.
        builder.setItems(items) { dialog, item ->
            when {
                items.get(item).equals(resources.getString(R.string.pay_visa)) -> {
                    cardType="visa"
                    studentCard?.cardType="visa"
                    GetStudentCardCheckOut()
                }
                items.get(item).equals(resources.getString(R.string.pay_mada)) -> {
                    cardType="mada"
                    studentCard?.cardType="mada"
                    GetStudentCardCheckOut()
                }
                items.get(item).equals(resources.getString(R.string.btn_cancel)) -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

     /**
      * Asks the server for a checkout id for the current total, card type and currency, and opens
      * the checkout screen only when a non-empty id comes back. A failed call just hides the
      * progress bar.
      */
     private fun GetStudentCardCheckOut() {
        binding.commonProgressBar.setVisibility(View.VISIBLE)
         var request= StudentCardRequest(null,
             amountToPay,cardType,Constants.convertToEnglish(studentCard?.currency))

        binding.commonProgressBar.setVisibility(View.VISIBLE)
        apiServe.GetStudentCardCheckOut(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({it: StudentCardPayment? ->

                binding.commonProgressBar.setVisibility(View.GONE)
                checkOutId=it?.checkOut_id

                if (checkOutId!=null){

                    studentCard?.checkOutId=checkOutId!!

                    val studentPayment: StudentCard? = studentCard
                    val checkoutId: String? = studentPayment?.checkOutId
                    if (!(checkoutId == null || studentPayment == null || checkoutId == "")) {
                        initCheckOut(checkoutId)

                    }
                }

            },
                { t: Throwable? ->
                    binding.commonProgressBar.setVisibility(View.GONE)
                }
            ).let {
                // The subscription is handed to setDisposable.
                setDisposable(it!!)
            }
    }

    private fun proceedPostPayment() {

        // Overwrites the card's amount_to_pay with the shipment-inclusive total before sending, so
        // the order carries the amount that was charged.
        studentCard!!.amount_to_pay=amountToPay
        binding.commonProgressBar.setVisibility(View.VISIBLE)
        apiServe.PurchaseStudentCards(studentCard!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({it: StudentCardResponse ->

                binding.commonProgressBar.setVisibility(View.GONE)
                // Success and failure of the order itself are decided from the response body; a
                // network error is only logged and shows no dialog.
                showPaymentReposeMessage(it)

            },
                { t: Throwable ->
                    binding.commonProgressBar.setVisibility(View.GONE)
                    Log.i("error",t.localizedMessage)
                }
            ).let {
                setDisposable(it!!)
            }
    }




    /**
     * Mada checkouts offer only the MADA brand; every other card type offers VISA and MASTER. The
     * checkout runs against the live provider.
     */
    fun initCheckOut(checkoutId: String) {
        var paymentBrandsMada: HashSet<String>? = null
        if(cardType=="mada"){
            paymentBrandsMada = hashSetOf("MADA")
        }
        val paymentBrands = hashSetOf("VISA", "MASTER")
        val checkoutSettings = CheckoutSettings(
            checkoutId,
            if(paymentBrandsMada==null)paymentBrands else paymentBrandsMada!!,
            Connect.ProviderMode.LIVE
        )


        // This scheme is what onNewIntent checks before posting the order.
        checkoutSettings.shopperResultUrl = "calltechllc-store://result"

        val checkoutIntent: Intent = checkoutSettings.createCheckoutActivityIntent(this)

        // 242 must match the request code tested in onActivityResult.
        startActivityForResult(checkoutIntent, 242)

    }

    private fun showPaymentReposeMessage(result: StudentCardResponse?) {
        if (result==null){
            EventsListners.cardPurchased.postValue(false)
            showPaymentFailure()

        }
        else if(result.order_status==true){
            // True is posted to EventsListners.cardPurchased only when the server reports
            // order_status true; the null and false paths post false.
            EventsListners.cardPurchased.postValue(true)
            var request_card_success_title= resources.getString(R.string.request_card_success_title)
            var request_card_success_body= resources.getString(R.string.request_card_success_body)

            // The success body carries the server's sales order id, converted by
            // Constants.convertToEnglish, in place of {{SalesOrderId}}.
            showAlertMessage(request_card_success_title,
                (request_card_success_body).replace("{{SalesOrderId}}",""+Constants.convertToEnglish(result.sales_order_id.toString())))
        }else{
            EventsListners.cardPurchased.postValue(false)
            var response_post_purchase_card_title= resources.getString(R.string.response_post_purchase_card_title)
            var request_card_fail= resources.getString(R.string.request_card_fail)
            showAlertMessage(response_post_purchase_card_title,
                (request_card_fail).replace("{{SalesOrderId}}",""+
                        Constants.convertToEnglish(result.sales_order_id.toString()))
                    .replace("{{SalesOrderId}}",""+
                            Constants.convertToEnglish(result.sales_order_id.toString()))
                )




        }
    }

    /**
     * Shared by checkout cancel/error and a null order response, and it always finishes the
     * activity when OK is tapped.
     */
    private fun showPaymentFailure() {
        var response_post_purchase_card_title= resources.getString(R.string.response_post_purchase_card_title)
        var request_payment_fail= resources.getString(R.string.request_payment_fail)

        showAlertMessage(response_post_purchase_card_title,
            request_payment_fail)

    }



    /**
     * goBackOnClick defaults to true, and every caller in this class uses the default, so each of
     * these dialogs closes the screen.
     */
    private fun showAlertMessage(
        title: String,
        body: String, goBackOnClick: Boolean = true
    ) {
        val builder: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(body)
        val okButton: String = getString(R.string.ok)
        builder.setPositiveButton(okButton,
            DialogInterface.OnClickListener { dialog, id ->
                if(goBackOnClick)finish();
            })

        val alert11: androidx.appcompat.app.AlertDialog = builder.create()

        // Skips showing when the activity is already finishing, since a dialog cannot attach to a
        // closing window.
        if (!isFinishing)
            alert11.show()
    }

}
