/*
 * Shows a subscription screen: a pager of slides built by the billing view model, a yearly and a
 * monthly plan card filled from a server list, and buttons that start a purchase. onCreate reads
 * the priority id and user id from the intent extras, builds the slider, then calls
 * GetValidSubscribeItems, whose response is stored in subscriptions and rendered by setupProducts.
 * Clicking a plan picks the subscription whose billing period is "1Y" or "1M" and passes its id to
 * billingViewModel.startConnection. The view model's live data then drives LoadParentSubscription
 * and the completion observer, which closes the screen once is_subscribed is 1. priorityId must be
 * read from the extras first, because the request and the completion observer both branch on it.
 */
package android.calltech.com.activities.subscribe

import android.calltech.com.R
import android.calltech.com.adapter.SubscribePagerAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySubscribeBinding
import android.calltech.com.model.SkuProduct
import android.calltech.com.model.SubscribeViewSliderList
import android.calltech.com.model.Subscriptions
import android.calltech.com.model.UserUniqueId
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.BillingViewModel
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Acts as its own click listener, so the back button and both plan buttons share onClick.
 */
class SubscribeActivity : BaseActivity(), View.OnClickListener {

    lateinit var billingViewModel: BillingViewModel
    private val TAG = "SubscribeActivity"
    var sliderList = ArrayList<SubscribeViewSliderList>()
    /**
     * Stays 0 when the extras are absent or lack the key; only the values 6 and 7 change behaviour
     * below.
     */
    var priorityId: Int = 0
    private lateinit var binding: ActivitySubscribeBinding
    /**
     * Groups thousands and keeps at most two fraction digits. setupProducts sets FLOOR rounding,
     * so 99.999 formats as "99.99" rather than "100". Separators follow the default locale, which
     * is why the output goes through getEnFormatedString.
     */
    val formatter = DecimalFormat("#,###,###.##")
    /**
     * Empty until the request succeeds, so a plan click before then finds no match and starts no
     * purchase.
     */
    var subscriptions = ArrayList<Subscriptions>()
    var selectedSubscription: String? = null
    var productId: String? = null
    var userUniqueId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        binding.btnBack.setOnClickListener(this)
        binding.activityItemSubscriptionPlan.btnPlans.setOnClickListener(this)
        binding.activityItemSubscriptionPlanTwo.btnPlansTwo.setOnClickListener(this)

        // Without extras, priorityId stays 0, userUniqueId stays null and sliderList stays empty,
        // so the pager has no pages.
        if (intent != null) {
            if (intent.extras != null) {
                val extras = intent.extras
                priorityId = extras!!.getInt(Constants.SLIDER_PRIORITY_ID)
                userUniqueId = extras!!.getString(Constants.userUniqueId)
                sliderList.clear()
                // handleSlider's returned list replaces the cleared one; the adapter below must be
                // built after this so it gets the filled list.
                sliderList = billingViewModel.handleSlider(priorityId, this,isLangArabic())
            }
        }

        val adapter = SubscribePagerAdapter(sliderList)
        binding.photosViewpager.adapter = adapter
        if (isLangArabic()) {
            // In Arabic the pager opens at position 6 instead of 0.
            binding.photosViewpager.currentItem = 6
        }
        binding.tabLayout.setupWithViewPager(binding.photosViewpager, true)

        // Fires the network request; its result arrives later on the main thread, independent of
        // the observers registered below.
        GetValidSubscribeItems()

        // Keeps txtCaption2's paint flags and adds strike-through, so txtCaption3 shows the
        // monthly price times twelve crossed out.
        binding.activityItemSubscriptionPlan.txtCaption3.paintFlags =
            binding.activityItemSubscriptionPlan.txtCaption2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val subsSkuDetailsListLiveData = billingViewModel.subsSkuDetailsListLiveData_2
        // Runs LoadParentSubscription on every emission; a null emission throws at the !!
        // operator.
        subsSkuDetailsListLiveData.observe(this, { Purchases ->
            billingViewModel.LoadParentSubscription(
                Purchases!!, this,userUniqueId
            )
        })

        val subsTrasactionCompletedLiveData = billingViewModel.subsTrasactionCompletedLiveData
        // Hides the progress bar on every result, success or not.
        subsTrasactionCompletedLiveData.observe(this, { product: SkuProduct? ->
            binding.rlProgressBar.visibility = View.GONE
            // Only is_subscribed equal to 1 counts as success; a null product, a null flag or any
            // other value falls through to the analytics block.
            if (product?.is_subscribed != null) {
                var value = product?.is_subscribed
                if (value != null && value == 1) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.toast_subscription_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Screens 6 and 7 hand the result back to the caller
                    if (priorityId == 6 || priorityId == 7) {
                        val returnIntent = Intent()
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    } else {
                        onBackPressed()
                    }
                    // Leaves the observer early so a success is not also recorded as a failure
                    // below.
                    return@observe
                }
            }
            val analytics = firebaseAnalytics!!
            val bundle = Bundle()
            bundle.putString("SubscribeActivity", "subscription_failed")
            // Sets default parameters that later analytics events carry; it does not log an event
            // on its own.
            analytics.setDefaultEventParameters(bundle)
        })
    }

    private fun getEnFormatedString(text: String?): String {
        var str = Constants.convertToEnglish(text)
        str = str?.replace(Regex("\\.00(?!\\d)"), "")
        str = str?.replace(Regex("\\.0(?!\\d)"), "")
        str = str?.replace("\u0631.\u0633.", "\u0631.\u0633")
        str = str?.replace("\u066c", ",")
        str = str?.replace("\u066b", ".")
        return "$str"
    }

    private fun getCurrencySymbol(priceCurrencyCode: String?): String {
        val currencySymbol = resources.getString(R.string.lbl_sar)
        return currencySymbol
    }

    @Throws(ParseException::class)
    private fun getDoubleFromString(value: String): Double {
        val str = value.replace("\u066b", ".")
        val nf = NumberFormat.getInstance(Locale.getDefault())
        val number = nf.parse(str)
        return number.toDouble()
    }


    /**
     * A null view throws at the !! operator; ids other than the three buttons are ignored.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnBack -> onBackPressed()
            R.id.btnPlans -> {
                binding.rlProgressBar.visibility = View.VISIBLE
                binding.activityItemSubscriptionPlan.btnPlans.background =
                    resources.getDrawable(R.drawable.button_subscribe_red)
                binding.activityItemSubscriptionPlanTwo.btnPlansTwo.background =
                    resources.getDrawable(R.drawable.button_background_subscribe)

                binding.activityItemSubscriptionPlan.relHeader.background =
                    resources.getDrawable(R.color.colorPrimary)

                // Takes the first subscription with billing period "1Y"; if there is none, no
                // billing connection is started.
                selectedSubscription =
                    subscriptions.firstOrNull { it.billing_period == "1Y" }?.subscription_id
                if (selectedSubscription != null) {
                    billingViewModel.startConnection(this, selectedSubscription!!)
                }

                binding.activityItemSubscriptionPlan.relHeader.background =
                    resources.getDrawable(R.drawable.button_rounded_cool_red)

                // Marks the yearly captions CoolRed and resets the monthly captions to
                // colorPrimary; the monthly branch swaps these colours.
                binding.activityItemSubscriptionPlan.txtCaptionYearly.setTextColor(
                    resources.getColor(
                        R.color.CoolRed
                    )
                )
                binding.activityItemSubscriptionPlan.txtCaption4.setTextColor(
                    resources.getColor(
                        R.color.CoolRed
                    )
                )
                binding.activityItemSubscriptionPlanTwo.captionMothly.setTextColor(
                    resources.getColor(
                        R.color.colorPrimary
                    )
                )
                binding.activityItemSubscriptionPlanTwo.txtCaptionMonthly2.setTextColor(
                    resources.getColor(
                        R.color.colorPrimary
                    )
                )
            }
            R.id.btnPlansTwo -> {
                binding.rlProgressBar.visibility = View.VISIBLE
                binding.activityItemSubscriptionPlanTwo.btnPlansTwo.background =
                    resources.getDrawable(R.drawable.button_subscribe_red)
                binding.activityItemSubscriptionPlan.btnPlans.background =
                    resources.getDrawable(R.drawable.button_background_subscribe)

                // Takes the first subscription with billing period "1M"; if there is none, no
                // billing connection is started.
                selectedSubscription =
                    subscriptions.firstOrNull { it.billing_period == "1M" }?.subscription_id
                if (selectedSubscription != null) {
                    billingViewModel.startConnection(this, selectedSubscription!!)
                }

                binding.activityItemSubscriptionPlan.txtCaptionYearly.setTextColor(
                    resources.getColor(
                        R.color.colorPrimary
                    )
                )
                binding.activityItemSubscriptionPlan.txtCaption4.setTextColor(
                    resources.getColor(
                        R.color.colorPrimary
                    )
                )
                binding.activityItemSubscriptionPlanTwo.captionMothly.setTextColor(
                    resources.getColor(
                        R.color.CoolRed
                    )
                )
                binding.activityItemSubscriptionPlanTwo.txtCaptionMonthly2.setTextColor(
                    resources.getColor(
                        R.color.CoolRed
                    )
                )

                binding.activityItemSubscriptionPlan.relHeader.background =
                    resources.getDrawable(R.drawable.button_rounded_color_primary)
            }
        }
    }

    /**
     * Finishes the activity and plays the slide-down exit animation instead of the default one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    /**
     * Shows the shimmer and hides the plan layout while the request runs. On success the shimmer
     * is hidden and the layout shown; on error only the shimmer is hidden, so the plans stay
     * invisible.
     */
    private fun GetValidSubscribeItems() {
        binding.shimmerView.startShimmer()
        binding.linSubscribe.visibility = View.GONE
        // Other screens, including priority 7, send a UserUniqueId holding null.
        var userUniqueId: UserUniqueId = UserUniqueId(null)
        // Screen 6 asks for the items of the given user
        if (priorityId == 6) {
            userUniqueId = UserUniqueId(this.userUniqueId)
        }
        setDisposable(
            apiServe.GetValidSubscribeItems(userUniqueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        binding.shimmerView.stopShimmer()
                        binding.shimmerView.visibility = View.GONE
                        binding.linSubscribe.visibility = View.VISIBLE


                        response?.let {
                            // Must be assigned before setupProducts, which reads the field rather
                            // than taking a parameter.
                            subscriptions = it
                            setupProducts()
                            // The title and description come from the first item only; an empty
                            // list leaves them unchanged.
                            if (response.size > 0) {
                                val subscribes = response[0]
                                if (isLangArabic()) {
                                    binding.txtTitle.text = subscribes.product_title_ar
                                    binding.txtDescription.text = subscribes.product_description_ar
                                } else {
                                    binding.txtTitle.text = subscribes.product_title
                                    binding.txtDescription.text = subscribes.product_description
                                }

                            }
                        }
                    },
                    { throwable ->
                        binding.shimmerView.stopShimmer()
                        binding.shimmerView.visibility = View.GONE
                        Log.i(
                            "BillingError",
                            "CheckSubscriptionNeeded $throwable"
                        )
                    }
                )
        )
    }

    /**
     * Walks every subscription and fills the card for its period. If two items share a period, the
     * later one's text overwrites the earlier one's.
     */
    fun setupProducts() {
        formatter.roundingMode = RoundingMode.FLOOR

        for (item in subscriptions) {
            if (item.billing_period == "1Y") {
                var priceYearly = item
                // The monthly equivalent of the yearly price, e.g. a total_cost of 120 gives "10"
                // followed by the currency and month labels.
                var txtCaption2 = formatter.format(priceYearly.total_cost / 12) + " " +
                        resources.getString(R.string.lbl_sar) + " / " +
                        resources.getString(R.string.lbl_month)
                var txtCaptionYearly =
                    formatter.format(priceYearly.total_cost) + " " + resources.getString(
                        R.string.lbl_sar
                    )
                binding.activityItemSubscriptionPlan.txtCaption2.text =
                    getEnFormatedString(txtCaption2)
                binding.activityItemSubscriptionPlan.txtCaption4.text =
                    getEnFormatedString(txtCaptionYearly)
            }

            if (item.billing_period == "1M") {
                var priceMonthly = item

                var txtCaptionMonthly =
                    formatter.format(priceMonthly.total_cost) + " " +
                            resources.getString(R.string.lbl_sar)
                // The cost of a year paid monthly, e.g. 15 per month gives 180, shown struck
                // through on the yearly card for comparison.
                var priceMonthlyCyrrent = priceMonthly.total_cost * 12
                var txtCaptionYearly =
                    formatter.format(priceMonthlyCyrrent) + " " +
                            resources.getString(
                                R.string.lbl_sar
                            )
                binding.activityItemSubscriptionPlan.txtCaption3.text =
                    getEnFormatedString(txtCaptionYearly)
                binding.activityItemSubscriptionPlanTwo.txtCaptionMonthly2.text =
                    getEnFormatedString(txtCaptionMonthly)
            }
        }
    }

}
