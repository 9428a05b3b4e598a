/*
 * Runs the Google Play subscription purchase for this app, verifies the purchase with the app's
 * backend, and copies the resulting subscription state into Realm. A purchase goes through
 * startConnection, then makePurchase, then the Play billing UI, and the outcome comes back in
 * onPurchasesUpdated. Existing purchases go through startConnectionForPurchaseHistory and
 * LoadParentSubscription, which posts the receipt to VerifyAndroidReceipt and then calls
 * checkSubscriptionNeeded, whose SkuProduct reply updateSubscription writes to Realm. Results
 * reach the UI only through the LiveData fields, and the one billingClient field is shared by
 * every billing method. It is replaced on each connect call and closed in onCleared. handleSlider
 * and initializeBannerAd build the feature slides for the subscribe screen and start the Mobile
 * Ads SDK.
 */
package android.calltech.com.viewModel

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.ParentSubscription
import android.calltech.com.model.SkuProduct
import android.calltech.com.model.SubscribeViewSliderList
import android.calltech.com.model.UserDeviceInfo
import android.calltech.com.network.ApiService
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblUser
import android.calltech.com.utilities.Constants
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.MobileAds

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in either connect method
 * sends purchase results to onPurchasesUpdated in this class.
 */
class BillingViewModel : ViewModel(), PurchasesUpdatedListener {

    private val LOG_TAG = BillingViewModel::class.java.simpleName

    /**
     * Filled by SubscriptionList with the backend's list of subscription plans.
     */
    var subListLiveData: MutableLiveData<MutableList<ParentSubscription>> = MutableLiveData()
    /**
     * Receives the raw Purchase list from onPurchasesUpdated when a billing flow succeeds; it is
     * declared nullable but starts as an instance.
     */
    var subsSkuDetailsListLiveData: MutableLiveData<MutableList<Purchase>>? = MutableLiveData()


    /**
     * Read-only view of subsSkuDetailsListLiveData; if that field has been set to null, a new
     * MutableLiveData is created first, so callers always get a non-null LiveData.
     */
    val subsSkuDetailsListLiveData_2: LiveData<MutableList<Purchase>>
        get() {
        if (subsSkuDetailsListLiveData == null) {
            subsSkuDetailsListLiveData = MutableLiveData()
        }
        return subsSkuDetailsListLiveData!!
    }
    var subsBillingConnectionLiveData: MutableLiveData<Boolean>? = MutableLiveData()
    /**
     * Set to true only after the Realm transaction in updateSubscription succeeds; a failed write
     * leaves it unchanged.
     */
    var subsUpdateSubscriptionDetails: MutableLiveData<Boolean>? = MutableLiveData()
    var subsSkuDetails: MutableLiveData<List<SkuDetails>>? = null
    /**
     * Holds the verified SkuProduct after LoadParentSubscription succeeds, and null after a
     * cancelled or failed billing flow, a failed verification or an empty purchase list, so
     * observers must treat null as "no completed transaction".
     */
    var subsTrasactionCompletedLiveData: MutableLiveData<SkuProduct> = MutableLiveData()
    /**
     * Both connect methods overwrite this field, and makePurchase and the purchase query use it
     * with !!, so it must be set before they run.
     */
    var billingClient: BillingClient? = null

    /**
     * Set to true when the server reports eligible_for_multiple_device == 0; nothing in this class
     * sets it back to false.
     */
    var subsNotEligibleForMultipleDeviceData: MutableLiveData<Boolean>? = MutableLiveData()

    /**
     * Holds whichever Rx subscription was started last by LoadParentSubscription, SubscriptionList
     * or checkSubscriptionNeeded.
     */
    var disposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        // Ends the connection of the most recently built client so the Play billing service is
        // released when the ViewModel goes away.
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }

    /**
     * Builds a new BillingClient on each call and launches the purchase for subscription_id only
     * once setup returns OK; any other setup code, or a later disconnect, just logs, with no retry
     * and no LiveData update.
     */
    fun startConnection(activity: Activity, subscription_id: String) {
        billingClient =
            BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready, start the purchase flow.
                    Log.i("Billing", "Billing client successfully set up")
                    // makePurchase is called from inside the setup callback so that
                    // queryProductDetailsAsync runs on a client that is already connected.
                    makePurchase(activity, subscription_id)
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("Billing", "Billing service disconnected")
            }
        })
    }

    /**
     * Restores subscriptions the user already owns. Once setup returns OK it asks Play for SUBS
     * purchases; an empty result or a non-OK code ends silently with no LiveData update.
     */
    fun startConnectionForPurchaseHistory(activity: Activity, userUniqueId: String?) {
        billingClient =
            BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.i("Billing", "Billing client successfully set up")

                    // Only subscription-type purchases are queried, so one-time products owned by
                    // the user are never sent for verification here.
                    billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ) { billingResult, purchases ->
                        if (purchases.isNotEmpty() && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The whole list is passed, but LoadParentSubscription sends only its
                            // first element to the server.
                            LoadParentSubscription(purchases, activity, userUniqueId)
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("Billing", "Billing service disconnected")
            }
        })
    }

    /**
     * Requires billingClient to be connected. It queries details for one SUBS product id and
     * launches the Play purchase sheet for the first product found, using its first offer; a
     * non-OK response or an empty list does nothing and notifies no observer.
     */
    fun makePurchase(activity: Activity, subscription_id: String) {
        val skuList = ArrayList<QueryProductDetailsParams.Product>()
        val query = QueryProductDetailsParams.newBuilder()
        skuList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(subscription_id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        query.setProductList(skuList)

        billingClient!!.queryProductDetailsAsync(query.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList.isNotEmpty()) {
                    // Takes the token of the first subscription offer. If the product has no offer
                    // details, offerToken is null and the !! below throws a NullPointerException.
                    var offerToken = skuDetailsList[0]
                        .subscriptionOfferDetails?.let { offer ->
                            // Since this uses the ProductDetailsParams.Builder we pull the offer
                            // Token from the offer details and not from the pricing phase.
                            offer[0]?.offerToken
                        }

                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetailsList[0])
                            .setOfferToken(offerToken!!)
                            .build()
                    )

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                    // The returned result only says whether the sheet could be opened; the outcome
                    // of the purchase arrives later in onPurchasesUpdated.
                    val result = billingClient!!.launchBillingFlow(activity, billingFlowParams)
                    Log.i("Billing", "launchPurchaseFlow result $result")

                }
            }

        }
    }

    /**
     * Maps Play's purchase result onto LiveData: OK with a non-null list publishes the purchases,
     * and user cancellation and every other code publish null to subsTrasactionCompletedLiveData.
     * Setting .value directly requires the main thread, which is where Play Billing delivers this
     * callback.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // An OK code with a null purchases list fails this test and ends in the final else, so it
        // is reported as null.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            subsSkuDetailsListLiveData!!.value = purchases
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            subsTrasactionCompletedLiveData.value = null
        } else {
            // Handle any other error codes.
            subsTrasactionCompletedLiveData.value = null
        }
    }

    /**
     * Sends the first purchase to VerifyAndroidReceipt and, on success, publishes the server's
     * SkuProduct and starts checkSubscriptionNeeded. For example, with two purchases only
     * purchases[0] is sent, and an empty list publishes null at once.
     */
    public fun LoadParentSubscription(
        purchases: MutableList<Purchase>,
        activity: Activity,
        userUniqueId: String?,
    ) {
        if (purchases.size > 0) {

            val data = purchases[0]

            // A null orderId throws a NullPointerException here, before any request is made.
            val signature_src = data.orderId!!
            val purchase_token = data.purchaseToken
            // purchaseTime is milliseconds since the epoch, sent as its decimal string.
            val receipt_date = data.purchaseTime.toString()
            val device_id = Constants.getUniqueId(activity)!!
            // Only the first product id of the purchase is sent, even if the purchase covers
            // several.
            val product_code = data.products[0]
            val client_type = "A"
            var dataPurchased = ParentSubscription(
                signature_src,
                purchase_token,
                receipt_date,
                device_id,
                client_type,
                product_code,
                null,
                1,
                "",
                "",
                expires_left_days = 0,
                invoice_url = "",
                transaction_id = "",
                user_unique_id = userUniqueId

            )
            // The request runs on the IO scheduler and its result is observed on the main thread
            // so that LiveData.value can be set. If VerifyAndroidReceipt returns null, the ?.
            // chain skips everything, disposable becomes null and no observer is notified.
            disposable = ApiService.create().VerifyAndroidReceipt(dataPurchased)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    Log.i("Billing", "LoadPurchase $it")
                    // check subscription and update in db
                    checkSubscriptionNeeded(activity)
                    subsTrasactionCompletedLiveData.value = it
                }
                ) { e ->
                    Log.i("Billing", "ERROR $e")
                    subsTrasactionCompletedLiveData.value = null
                }
        } else {
            // An empty purchase list is reported the same way as a failed verification.
            subsTrasactionCompletedLiveData.value = null
        }

    }

    /**
     * Writes a SkuProduct into Realm on a background transaction and signals
     * subsUpdateSubscriptionDetails when it commits. It replaces the shared AppDelegate realm with
     * a fresh default instance, which isStudentSubscribed then reads. Integer flags become
     * booleans only when equal to 1, so a to_upgrade of 2 is stored as false.
     */
    fun updateSubscription(skuProduct: SkuProduct) {
        AppDelegate.instance.realm = Realm.getDefaultInstance()
        AppDelegate.instance.realm.executeTransactionAsync ({
            // Takes the first tblUser row without filtering by user_id; skuProduct.user_id is used
            // only as the primary key when no row exists.
            var user = it.where(tblUser::class.java).findFirst()
            if (user == null) {
                user = it.createObject(tblUser::class.java, skuProduct.user_id)
            }
            user?.current_subscription_id = skuProduct.current_subscription_id
            user?.eligible_subscription_id = skuProduct.eligible_subscription_id
            user?.is_subscribed = skuProduct.is_subscribed == 1
            user?.to_upgrade = skuProduct.to_upgrade == 1
            user?.to_downgrade = skuProduct.to_downgrade == 1
            user?.is_school_subscribed = skuProduct.is_school_subscribed == 1
            it.insertOrUpdate(user!!)

            // An empty subscribedIds list unsubscribes every kid. The rows are first copied out of
            // Realm so their ids can be read, and each id is then looked up again to get a managed
            // object that can be changed.
            if (skuProduct.subscribedIds.size == 0){
                val old_tblStudents = it.copyFromRealm(it.where(tblKids::class.java).findAll())
                for (tblK in old_tblStudents){
                    var kid = it.where(tblKids::class.java)
                        .equalTo("student_unique_id", tblK.student_unique_id)
                        .findFirst()
                    if(kid != null){
                        kid.is_subscribed = false
                        it.insertOrUpdate(kid)
                    }
                }
            } else {
                // A non-empty list updates only the listed kids, each set to the product's
                // is_subscribed flag; kids not listed keep their current value, and ids with no
                // matching row are skipped.
                for (id in skuProduct.subscribedIds) {
                    Log.d("Billing Ids", "id")
                    var kid = it.where(tblKids::class.java)
                        .equalTo("student_unique_id", id)
                        .findFirst()
                    if (kid != null) {
                        kid.is_subscribed = skuProduct.is_subscribed == 1
                        it.insertOrUpdate(kid)
                    }
                }
            }

        }, {
            // Runs after the commit on the calling thread. The error callback only logs, so
            // observers get no signal when the write fails.
            subsUpdateSubscriptionDetails!!.value = true
            Log.d(LOG_TAG, "Success")
        }, { error ->
            Log.d(LOG_TAG, "On Error: " + "Error in saving Data! ${error.message}")
        })
    }

    /**
     * Fetches the plan list and publishes it as a mutable copy; on error it only logs and
     * subListLiveData keeps its previous value.
     */
    fun SubscriptionList() {
        disposable = ApiService.create().SubscriptionList()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                Log.i("Billing", "LoadPurchase $it")
                subListLiveData!!.value = it.toMutableList()
            }, { e ->
                Log.i("Billing", "ERROR $e")
            })
    }

    /**
     * Synchronous query on the shared AppDelegate realm from the calling thread; returns true only
     * if a kid with this student_unique_id has is_subscribed set, and false when no such row
     * exists.
     */
    fun isStudentSubscribed(student_unique_id: String): Boolean {
        return AppDelegate.instance.realm.where(tblKids::class.java)
            .equalTo("student_unique_id", student_unique_id)
            .equalTo("is_subscribed", true)
            .findFirst() != null
    }

    /**
     * The same check keyed by the numeric student_id instead of the string id.
     */
    fun isStudentSubscribed(student_id: Int): Boolean {
        var temp = AppDelegate.instance.realm.where(tblKids::class.java)
            .equalTo("student_id", student_id)
            .equalTo("is_subscribed", true)
            .findFirst()
        return AppDelegate.instance.realm.where(tblKids::class.java)
            .equalTo("student_id", student_id)
            .equalTo("is_subscribed", true)
            .findFirst() != null
    }

    /**
     * Asks the server for the current subscription state of this device and stores it through
     * updateSubscription. With no network it does nothing; request errors only log.
     */
    fun checkSubscriptionNeeded(activity: Activity) {
        if (Constants.isNet(activity)) {
            var user = UserDeviceInfo(Constants.getUniqueId(activity)!!, null)
            disposable = ApiService.create().CheckSubscriptionNeeded(user)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    Log.i("Billing", "CheckSubscriptionNeeded $it")
                    // A null reply skips both the multiple-device flag and the Realm update.
                    if (it != null) {
                        if (it.eligible_for_multiple_device == 0) {
                            subsNotEligibleForMultipleDeviceData?.value = true
                        }
                        updateSubscription(it)
                    }
                }) { e ->
                    Log.i("BillingError", "CheckSubscriptionNeeded $e")
                }

        }
    }

    /**
     * Returns the same seven feature slides for every priorityId, built from localized string
     * resources; only their order changes. The auto-call slide is second in every branch except 8,
     * where it is first, and the no-ads slide is always last.
     */
    fun handleSlider(
        priorityId: Int,
        context: Activity,
        isLangArabic: Boolean
    ): ArrayList<SubscribeViewSliderList> {


        val arrayList: ArrayList<SubscribeViewSliderList> = ArrayList()
        val multipleDriverTitle = context.resources.getString(R.string.slider_driver_title)
        val multipleDriverSubtitle =
            context.resources.getString(R.string.slider_driver_sub_title)
        val multipleCallsTitle = context.resources.getString(R.string.slider_call_title)
        val multipleCallsSubtitle = context.resources.getString(R.string.slider_call_sub_title)
        val chartTitle = context.resources.getString(R.string.slider_chart_title)
        val chartSubtitle = context.resources.getString(R.string.slider_chart_sub_title)
        val multipleDevicesTitle =
            context.resources.getString(R.string.slider_multiple_devices_title)
        val multipleDevicesSubtitle =
            context.resources.getString(R.string.slider_multiple_devices_description)
        val callThisParentTitle =
            context.resources.getString(R.string.slider_multiple_calls_title)
        val callThisParentSubtitle =
            context.resources.getString(R.string.slider_multiple_calls_description)
        val autoCallTitle = context.resources.getString(R.string.auto_call_once_you_arrive_title)
        val autoCallSubtitle =
            context.resources.getString(R.string.auto_call_once_you_arrive_desc)
        val noAdsTitle = context.resources.getString(R.string.slider_no_ads_title)
        val noAdsSubtitle = context.resources.getString(R.string.slider_no_ads_description)
        // Branches 2 and 3 give the same order, and 4 or any unlisted id falls to else, which
        // matches 6 and 7. For example, priorityId 4 starts with multiple devices, then auto call.
        when (priorityId) {
            0 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            1 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            2 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            3 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            5 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            6, 7 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            8 -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
            else -> {
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_devices,multipleDevicesTitle, multipleDevicesSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.geo_fence_calls,autoCallTitle, autoCallSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_driver,multipleDriverTitle, multipleDriverSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_charts,chartTitle, chartSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_multiple_calls,multipleCallsTitle, multipleCallsSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.slider_attention_call,callThisParentTitle, callThisParentSubtitle))
                arrayList.add(SubscribeViewSliderList(R.drawable.no_ads,noAdsTitle, noAdsSubtitle))
            }
        }

        // Right-to-left layouts show the slides in reverse order
        if (isLangArabic)
            // Reverses the list in place, so for priorityId 0 the no-ads slide comes first and the
            // multiple-driver slide comes last.
            arrayList.reverse()

        return arrayList
    }

    /**
     * Only initializes the Mobile Ads SDK with this activity; no banner is created or loaded here.
     */
    fun initializeBannerAd(context: Activity) {
        MobileAds.initialize(context)
    }

}
