/*
 * Shows the user's reward offer and lets them redeem it through billing. onCreate fills a tabbed
 * view pager with slides from BillingViewModel.handleSlider, wires the back and redeem clicks, and
 * observes two LiveData streams: one turns purchase lists into a parent subscription load for the
 * stored user, the other reports the subscription result. Each onResume calls GetEligibleOffers,
 * which fetches the offer on an IO thread, stores it in offer and toggles the views on the main
 * thread. The redeem button then starts billing with that offer's product_id.
 */
package android.calltech.com.activities.reward

import android.calltech.com.R
import android.calltech.com.adapter.SubscribePagerAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityRewardBinding
import android.calltech.com.model.Offer
import android.calltech.com.model.SubscribeViewSliderList
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.BillingViewModel
import android.calltech.com.viewModel.DataBaseRepository
import android.content.ActivityNotFoundException
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RewardActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the last offer returned by GetEligibleOffers; it is null until the first response, and
     * redeem does nothing while it is null.
     */
    var offer:Offer?=null
    private lateinit var binding:ActivityRewardBinding
    lateinit var billingViewModel: BillingViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //view pager setup
        val viewModelSubs: BillingViewModel = ViewModelProvider(this).get(
            BillingViewModel::class.java
        )
        val list: ArrayList<SubscribeViewSliderList> = viewModelSubs.handleSlider(1, this, this!!.isLangArabic())
        val adapter = SubscribePagerAdapter(list)
        binding!!.photosViewpager.adapter = adapter
        // In Arabic the pager opens on item 6 instead of item 0.
        if (this!!.isLangArabic()) binding!!.photosViewpager.currentItem = 6

        //tab layout setup
        binding!!.tabLayout.setupWithViewPager(binding!!.photosViewpager, true)



        //click listeners
        binding!!.btnBack.setOnClickListener(this)
        binding.btnRedeem.setOnClickListener(this)

        //observers
        billingViewModel =  ViewModelProvider(this).get(BillingViewModel::class.java)
        // Each emitted purchase list is passed, with the stored user's user_unique_id, to
        // LoadParentSubscription.
        viewModelSubs.subsSkuDetailsListLiveData_2.observe(this) { purchases: MutableList<Purchase> ->
            val userUniqueId = DataBaseRepository().getUser().user_unique_id
            viewModelSubs.LoadParentSubscription(
                purchases,
                this,
                userUniqueId
            )
        }

        //observer for  subscription
        viewModelSubs.subsTrasactionCompletedLiveData.observe(
            this
        ) { studentCards ->
            if (studentCards?.is_subscribed != null && studentCards.is_subscribed == 1) {
                Toast.makeText(this, resources.getString(R.string.toast_subscription_success), Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else {
                // Add failed analytics for subscription
                val bundle = Bundle()
                bundle.putString(
                    "SubscribeActivity",
                    "subscription_failed"
                )
                // Failure does not log a separate event; the bundle is set as default parameters
                // for later analytics events.
                firebaseAnalytics!!.setDefaultEventParameters(bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the offer is fetched again when the user returns to this
        // screen, for example after the billing flow.
        GetEligibleOffers()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> onBackPressed()
            R.id.btnRedeem -> {
                try {
                   // If the offer has not loaded yet, a tap on redeem is ignored.
                   if(offer!=null){
                       billingViewModel.startConnection(this,offer!!.product_id)
                   }
                } catch (ex: ActivityNotFoundException) {
                }
            }
        }
    }

    /***
     *  This API is used to Get Eligible Offer of user
     * */
    fun GetEligibleOffers() {
        // Resets the screen to a loading state before the request, so stale offer views are hidden
        // while it runs.
        binding.txtNoOffer.visibility = View.GONE
        binding.btnRedeem.visibility = View.GONE
        binding.rewardScrollView.visibility = View.GONE
        binding.commonProgressBar.visibility = View.VISIBLE
        val flowable= apiServe.GetEligibleOffers(Offer())
        disposable =
            flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: Offer? ->
                    offer=model
                    // The offer views are shown only when an offer came back with a positive
                    // offer_id; any other response shows the no-offer text.
                    if (offer != null && offer!!.offer_id!! > 0) {
                        binding.txtNoOffer.visibility = View.GONE
                        binding.btnRedeem.visibility = View.VISIBLE
                        binding.rewardScrollView.visibility = View.VISIBLE
                        binding.commonProgressBar.visibility = View.GONE
                        binding.header.visibility=View.VISIBLE
                        // For example, an old_price of 100 and a new_price of 75 give a discount
                        // of 25; toInt drops any fractional part, so 24.5 shows as 24.
                        val discount = offer!!.old_price - offer!!.new_price
                        binding.textCaption3B.text = resources.getString(R.string.txt_discount)
                            .replace("{{Discount}}", discount.toInt().toString())
                        binding.txtCaption6.text = offer!!.old_price.toString() + " "+resources.getString(R.string.lbl_sar)
                        // Strikes through the old price and keeps any paint flags already set on
                        // the view.
                        binding.txtCaption6.paintFlags = binding.txtCaption6.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG;
                        // The Arabic branch passes the new price and end_time through
                        // Constants.convertAr before putting them into the strings; the English
                        // branch puts in the raw values.
                        if (isLangArabic()) {
                            val newPrice = Constants.convertAr(
                               offer!!.new_price.toString()
                           )
                            binding.textCaption2.text =
                                resources.getString(R.string.txt_newPrice).replace("{{newPrice}}", newPrice)
                            binding.txtCaption5.text =
                                resources.getString(R.string.txt_caption_five)
                                    .replace("{{ExpiryDate}}", Constants.convertAr(offer!!.end_time))
                        } else {
                            binding.textCaption2.text =
                                resources.getString(R.string.txt_newPrice).replace("{{newPrice}}", offer!!.new_price.toString())
                            binding.txtCaption5.text =
                                resources.getString(R.string.txt_caption_five)
                                    .replace("{{ExpiryDate}}", offer!!.end_time)
                        }
                    }
                    else{
                        binding.txtNoOffer.visibility = View.VISIBLE
                        binding.btnRedeem.visibility = View.GONE
                        binding.rewardScrollView.visibility = View.GONE
                        binding.commonProgressBar.visibility = View.GONE
                    }
                }, { throwable: Throwable ->
                    binding.commonProgressBar.visibility = View.GONE
                    handleExceptions(throwable)
                })

    }
}
