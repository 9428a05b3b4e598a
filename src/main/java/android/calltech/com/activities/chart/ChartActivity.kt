/*
 * Hosts four chart fragments in fixed containers and refreshes them whenever a time range is
 * picked from a toggle group. The chosen range is stored as a code in sortValue, and then
 * configureChart is called on each fragment. Every range except one week first asks
 * BillingViewModel whether the student is subscribed, and opens SubscribeActivity instead of
 * refreshing when they are not. Separately, creation starts an interstitial ad load when neither
 * user nor school is subscribed, and the ad is shown as soon as it arrives.
 */
package android.calltech.com.activities.chart

import android.calltech.com.R
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityChartBinding
import android.calltech.com.fragments.charts.ChartAnnounceFragment
import android.calltech.com.fragments.charts.ChartLeaveFragment
import android.calltech.com.fragments.charts.ChartPickUpFragment
import android.calltech.com.fragments.charts.ChartPresentFragment
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.BillingViewModel
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class ChartActivity : BaseActivity() {
    private lateinit var binding: ActivityChartBinding
    /**
     * Set to true once an ad load begins and never reset in this class, so at most one load is
     * started per activity instance.
     */
    var intertialAdActive = false
    /**
     * Holds the loaded ad. It is null before loading succeeds, after a failed load, and again once
     * the ad has been shown.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Stays 0 unless a positive id arrives in the intent; it is passed to the subscription check.
     */
    var studentId = 0
    /**
     * Range code, one of "1W", "4W", "3M", "12M" or "All". The default matches the week button.
     */
    var sortValue = "1W"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extra = intent.extras
        // getInt yields 0 when the key is absent, so a missing, zero or negative id leaves the
        // default of 0.
        if (extra != null && extra.getInt("studentId") > 0) {
            studentId = extra.getInt("studentId")
        }

        binding.btnBack.setOnClickListener { this.onBackPressed() }
        // The listener fires for buttons being unchecked as well as checked; only the newly
        // checked button is handled.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                // Each branch assigns sortValue and then refreshes the four containers. The
                // nullable cast lets an empty container be skipped, but a fragment of another type
                // would throw.
                when (checkedId) {
                    R.id.btnPerWeek -> {
                        // The week range skips the subscription check, so it always refreshes.
                        sortValue="1W"
                        (supportFragmentManager.findFragmentById(R.id.FramePresent) as ChartPresentFragment?)?.configureChart()
                        (supportFragmentManager.findFragmentById(R.id.FrameLeave) as ChartLeaveFragment?)?.configureChart()
                        (supportFragmentManager.findFragmentById(R.id.FrameAnnounce) as ChartAnnounceFragment?)?.configureChart()
                        (supportFragmentManager.findFragmentById(R.id.FramePickUP) as ChartPickUpFragment?)?.configureChart()
                    }
                    R.id.btnPerMonth -> {
                        // sortValue is assigned before the check, so it keeps "4W" even when the
                        // charts are not refreshed; the same holds for the ranges below.
                        sortValue="4W"
                        if (!needSubscription())
                        {
                            (supportFragmentManager.findFragmentById(R.id.FramePresent) as ChartPresentFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameLeave) as ChartLeaveFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameAnnounce) as ChartAnnounceFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FramePickUP) as ChartPickUpFragment?)?.configureChart()
                        }
                    }
                    R.id.btnPerSem -> {
                        sortValue="3M"
                        if (!needSubscription())
                        {
                            (supportFragmentManager.findFragmentById(R.id.FramePresent) as ChartPresentFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameLeave) as ChartLeaveFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameAnnounce) as ChartAnnounceFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FramePickUP) as ChartPickUpFragment?)?.configureChart()
                        }
                    }
                    R.id.btnPerYear -> {
                        sortValue="12M"
                        if (!needSubscription())
                        {
                            (supportFragmentManager.findFragmentById(R.id.FramePresent) as ChartPresentFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameLeave) as ChartLeaveFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameAnnounce) as ChartAnnounceFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FramePickUP) as ChartPickUpFragment?)?.configureChart()
                        }
                    }
                    R.id.btnAll -> {
                        sortValue="All"
                        if (!needSubscription())
                        {
                            (supportFragmentManager.findFragmentById(R.id.FramePresent) as ChartPresentFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameLeave) as ChartLeaveFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FrameAnnounce) as ChartAnnounceFragment?)?.configureChart()
                            (supportFragmentManager.findFragmentById(R.id.FramePickUP) as ChartPickUpFragment?)?.configureChart()
                        }
                    }
                }
            }
        }
        // On recreation the fragment manager restores the fragments itself, so adding them again
        // here would put a second fragment in each container.
        if (savedInstanceState == null) onInitFragments()
        InterstitialAd()
    }
    /**
     * Uses four separate transactions, each committed asynchronously; findFragmentById sees a
     * fragment only once its commit has run.
     */
    private fun onInitFragments()
    {
        supportFragmentManager.beginTransaction().add(R.id.FramePresent, ChartPresentFragment()).commit()
        supportFragmentManager.beginTransaction().add(R.id.FrameLeave, ChartLeaveFragment()).commit()
        supportFragmentManager.beginTransaction().add(R.id.FrameAnnounce, ChartAnnounceFragment()).commit()
        supportFragmentManager.beginTransaction().add(R.id.FramePickUP, ChartPickUpFragment()).commit()
    }
    /**
     * Returns true after launching SubscribeActivity with priority extra 5 and a bottom-up
     * animation; returns false to let the caller refresh. ViewModelProvider(this) hands back the
     * same activity-scoped instance on each call.
     */
    private fun needSubscription() : Boolean
    {
        val billingViewModel =
            ViewModelProvider(this)[BillingViewModel::class.java]
        val allow = billingViewModel.isStudentSubscribed(studentId)
        if (!allow) {
            val intent = Intent(this, SubscribeActivity::class.java)
            intent.putExtra(Constants.SLIDER_PRIORITY_ID, 5)
            startActivity(intent)
            overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
            return true
        }
        return false
    }
    /**
     * Replaces each ASCII digit with its Arabic-Indic counterpart: 120 becomes "١٢٠" and -7
     * becomes "-٧". Characters other than digits, such as the minus sign, are left as they are.
     */
    fun convertToArabic(value: Int): String {
        return value.toString()
            .replace("1", "١")
            .replace("2", "٢")
            .replace("3", "٣")
            .replace("4", "٤")
            .replace("5", "٥")
            .replace("6", "٦")
            .replace("7", "٧")
            .replace("8", "٨")
            .replace("9", "٩")
            .replace("0", "٠")
    }
    //region Ad
    private fun InterstitialAd() {
        // isUserSubscribed and isSchoolSubscribed are inherited flags; an ad is loaded only when
        // both are false and no load has started yet.
        if (!intertialAdActive && !isUserSubscribed && !isSchoolSubscribed) {
            InitInterstitialAd()
        }
    }

    private fun InitInterstitialAd() {
        // The flag is set before the asynchronous load begins, so another call made while the load
        // is pending starts no second request.
        intertialAdActive = true
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            this@ChartActivity,
            Constants.INTERTIAL_REPORTS_AD_UNIT_ID,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                // On failure the ad is cleared and no retry follows, because intertialAdActive
                // stays true.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("AnnouncementActivity", adError.message)
                    mAdManagerInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    Log.d("AnnouncementActivity", "Ad was loaded.?")
                    mAdManagerInterstitialAd = interstitialAd
                    // This is always true right after the assignment above; it only wraps the
                    // callback registration.
                    if (mAdManagerInterstitialAd != null) {
                        mAdManagerInterstitialAd!!.setFullScreenContentCallback(object :
                            FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("AnnouncementActivity", "Ad was dismissed.")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show.
                                Log.d("AnnouncementActivity", "Ad failed to show.")
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d("AnnouncementActivity", "Ad showed fullscreen content.")
                                // Clearing the reference makes a later showInterstitialAd call log
                                // "not ready" instead of showing the same ad twice.
                                mAdManagerInterstitialAd = null
                            }
                        })
                    }
                    // The ad is shown immediately on load rather than at a later user action.
                    showInterstitialAd()
                }
            })
    }

    fun showInterstitialAd() {
        // The subscription flags are read again when showing, so their value at show time decides,
        // not their value when the load started.
        if (!isUserSubscribed && !isSchoolSubscribed) {
            if (mAdManagerInterstitialAd != null) {
                // The safe call repeats the null check above.
                mAdManagerInterstitialAd?.show(this@ChartActivity)
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        }
    }
    //endregion
}
