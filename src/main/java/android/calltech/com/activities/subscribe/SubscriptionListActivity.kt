/*
 * Shows the subscription screen: a banner for free users or a slider pager for subscribed users,
 * plus a history list of past subscriptions loaded through BillingViewModel. onCreate inflates the
 * binding and wires clicks, then calls viewHistory, which starts the load and observes its
 * LiveData, and then picks the header layout from isUserSubscribed. The history list stays hidden
 * after loading until txtSubscriptionHistory is tapped, which swaps it in for lnNoSubscription.
 */
package android.calltech.com.activities.subscribe

import android.calltech.com.R
import android.calltech.com.adapter.SubscribePagerAdapter
import android.calltech.com.adapter.SubscriptionListAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySubscriptionListBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.ParentSubscription
import android.calltech.com.model.SubscribeViewSliderList
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.BillingViewModel
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class SubscriptionListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySubscriptionListBinding

    lateinit var billingViewModel: BillingViewModel
    var sliderList: ArrayList<SubscribeViewSliderList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        binding.btnBack.setOnClickListener(this)
        binding.txtSubscriptionHistory.setOnClickListener(this)
        binding.txtSubscribeNow.setOnClickListener(this)
        //set banner
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(this).load(R.drawable.img_subscription_list)
        requestBuilder.into(binding.headerImg)

        // Must run after binding is assigned, because viewHistory touches binding views right
        // away.
        viewHistory()
        if (isUserSubscribed()) {
            sliderList.clear() //paidTier
            // handleSlider returns a new list that replaces the reference, so the clear above
            // empties only the old list.
            sliderList = billingViewModel.handleSlider(0, this, isLangArabic())
            binding.relativeViewPager.visibility = View.VISIBLE
            binding.headerImg.visibility = View.GONE
            val adapter = SubscribePagerAdapter(sliderList)
            binding.photosViewpager.adapter = adapter
            val tabLayout = binding.tabLayout
            // With autoRefresh true, the tabs are rebuilt whenever the pager's adapter data
            // changes.
            tabLayout.setupWithViewPager(binding.photosViewpager, true)
            binding.txtSubscribeNow.visibility = View.GONE
            binding.txtCaption.text = resources.getString(R.string.txt_paid_tier_caption)
        } else {
            binding.headerImg.visibility = View.VISIBLE
            binding.relativeViewPager.visibility = View.GONE
            binding.txtCaption.text = resources.getString(R.string.txt_free_tier_caption)
        }

    }

    /**
     * Requests the subscription list, then shows a shimmer placeholder and hides the list until
     * the LiveData emits.
     */
    fun viewHistory() {
        // For the same activity owner, ViewModelProvider returns the same BillingViewModel
        // instance that onCreate already obtained.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.SubscriptionList()

        binding.shimmerView.visibility = View.VISIBLE
        binding.rvList.visibility = View.GONE

        // The observer is bound to this activity's lifecycle. On every emission the shimmer stops
        // and lnNoSubscription is shown. An empty list ends there, so the history link keeps its
        // layout visibility.
        billingViewModel.subListLiveData.observe(this) {
            binding?.let { binding ->
                with(binding) {
                    shimmerView.stopShimmer()
                    shimmerView.visibility = View.GONE
                    lnNoSubscription.visibility = View.VISIBLE
                    if (it.size > 0) {
                        binding.txtSubscriptionHistory.visibility = View.VISIBLE
                        if (rvList == null) return@observe
                        // The adapter and layout manager are created only on the first non-empty
                        // emission. Later emissions only reach the refresh below.
                        if (rvList.adapter == null) {
                            rvList.layoutManager = LinearLayoutManager(
                                AppDelegate.getInstance(),
                                RecyclerView.VERTICAL,
                                false
                            )
                            rvList.hasFixedSize()
                            rvList.adapter =
                                SubscriptionListAdapter(
                                    this@SubscriptionListActivity,
                                    it, object : SubscriptionListAdapter.SubscriptionListInterface {
                                        // Opens InvoiceActivity with the tapped entry's
                                        // transaction_id under Constants.TRANSACTION_ID.
                                        override fun downloadInvoiceClick(parentSubscription: ParentSubscription) {
                                            startActivity(
                                                Intent(
                                                    this@SubscriptionListActivity,
                                                    InvoiceActivity::class.java
                                                ).putExtra(
                                                    Constants.TRANSACTION_ID,
                                                    parentSubscription.transaction_id
                                                )
                                            )
                                        }

                                    }
                                )
                        }
                        // Refreshes the whole list on every non-empty emission, including the
                        // first one.
                        rvList.adapter!!.notifyDataSetChanged()
                    }
                }
            }

        }

    }

    override fun onClick(v: View?) {
        // The non-null assertion throws if the click listener is ever called with a null view.
        when (v!!.id) {
            R.id.btnBack -> finish()
            // overridePendingTransition runs after startActivity, so the new screen slides in with
            // bottom_up while this one uses the nothing animation.
            R.id.txtSubscribeNow -> startActivity(
                Intent(
                    this,
                    SubscribeActivity::class.java
                ).putExtra(Constants.SLIDER_PRIORITY_ID, 5)
            ).also { overridePendingTransition(R.anim.bottom_up, R.anim.nothing) }
            // This is the only place rvList becomes visible. Before the first non-empty emission
            // it shows a list with no adapter yet.
            R.id.txtSubscriptionHistory -> {
                binding.rvList.visibility = View.VISIBLE
                binding.lnNoSubscription.visibility = View.GONE
            }
        }
    }


}
