/*
 * Builds the support tab: when the view is created it identifies the stored user to Intercom, and
 * it gives the help-center, messenger and phone cards their actions. The call card also tries to
 * load one interstitial ad, only for users with neither a personal nor a school subscription, both
 * checked through the host ParentMainActivity. Loading is asynchronous: InitInterstitialAd marks
 * the load as started, its callback stores the ad and calls showInterstitialAd if the fragment is
 * still attached, and the show callback then clears the stored ad.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentUtilitiesBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class SupportFragment : BaseFragment() {
    private var binding: FragmentUtilitiesBinding? = null
    /**
     * Set true when a load starts and never set back to false in this class, so each fragment
     * instance requests the ad at most once.
     */
    var intertialAdActive = false
    /**
     * Holds a loaded ad until it is shown; null before loading, after a failed load and once the
     * ad has appeared.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Assigned in onViewCreated; the ad methods read it, so they only work after that point.
     */
    lateinit var parentMainActivity: ParentMainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val user = DataBaseRepository().getUser()
        val userName = user.user_name
        val userPhone = user.mobile
        val userId = user.user_id
        // A stored type id of 2 is reported as "Driver"; any other value is reported as "Parent".
        val userType = if (AppDelegate.instance.getIntFromPref(Constants.USER_TYPE_ID) == 2) {
            "Driver"
        } else {
            "Parent"
        }
        val appLang = if (isLangArabic()) {
            "ar"
        } else {
            "en"
        }
        val userAttributes = UserAttributes.Builder()
            .withName(userName)
            .withPhone(userPhone)
            .withUserId(userId.toString())
            .withCustomAttribute("UserType", userType)
            .withCustomAttribute("AppLanguage", appLang)
            .build()
        // The user is registered by id first, and updateUser then sends name, phone, type and
        // language for that id; both run on every onCreateView.
        Intercom.client().registerIdentifiedUser(Registration().withUserId(userId.toString()))
        Intercom.client().updateUser(userAttributes)
        val a = FragmentUtilitiesBinding.inflate(layoutInflater, container, false)
        binding = a
        return a.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        parentMainActivity = activity as ParentMainActivity
        binding!!.cardHelp.setOnClickListener {
            Intercom.client().displayHelpCenter()
        }

        binding!!.cardChat.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        binding!!.cardCall.setOnClickListener {
            // The dialer opens right away without waiting for the ad; if the load succeeds, the ad
            // appears later from the load callback.
            InterstitialAd()
            val dial = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // start the call.
            dial.data = Uri.parse("tel:0000000000")
            startActivity(dial)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // ads are only shown to users without a personal or school subscription
    private fun InterstitialAd() {
        // Skips everything once a load has been started, so repeated taps do not request more ads.
        if (!intertialAdActive) {
            if (!parentMainActivity.isUserSubscribed() && !parentMainActivity.isSchoolSubscribed()) {
                InitInterstitialAd()
            }
        }
    }

    private fun InitInterstitialAd() {
        // Set before the asynchronous load so taps made while it is in flight do not start a
        // second request.
        intertialAdActive = true
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            requireActivity(),
            Constants.INTERTIAL_CALL_SUPPORT_AD_UNIT_ID,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("AnnouncementActivity", loadAdError.message)
                    // The flag stays true after a failure, so this fragment instance does not
                    // retry.
                    mAdManagerInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    Log.d("AnnouncementActivity", "Ad was loaded.?")
                    mAdManagerInterstitialAd = interstitialAd
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.d("AnnouncementActivity", "Ad was dismissed.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d("AnnouncementActivity", "Ad failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d("AnnouncementActivity", "Ad showed fullscreen content.")
                            // Clearing the reference once the ad is on screen stops
                            // showInterstitialAd from showing the same ad again.
                            mAdManagerInterstitialAd = null
                        }
                    }
                    // The user may leave the screen while the ad loads; without this check,
                    // requireActivity in showInterstitialAd would throw on a detached fragment.
                    if (isAdded) {
                        showInterstitialAd()
                    }
                }
            })
    }

    fun showInterstitialAd() {
        // Subscription is checked again when the ad is shown, so a user who became subscribed
        // during loading sees no ad.
        if (!parentMainActivity.isUserSubscribed() && !parentMainActivity.isSchoolSubscribed()) {
            val adManagerInterstitialAd = mAdManagerInterstitialAd
            if (adManagerInterstitialAd != null) {
                if (adManagerInterstitialAd != null) {
                    adManagerInterstitialAd.show(requireActivity())
                }
            } else {
                // Reached when the ad failed to load or has already been shown.
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        }
    }
}
