/*
 * Shows the stored drivers in a swipeable list, with call, SMS, profile-picture and edit actions
 * on each row, and a banner ad only when neither a user nor a school subscription is active.
 * showDrivers reads the drivers from DataBaseRepository and rebuilds the adapter. It runs when the
 * view is created, whenever serviceEvent carries a string containing "driver", and whenever
 * refreshDrivers fires. A swipe goes through onSwiped to confirmDelete, which asks for
 * confirmation in a bottom sheet; DeleteDriver then calls the API and, on success, asks
 * HomeViewModel to sync drivers from the server. bannerAdActive is shared by loadBanner,
 * hideBanner and onDestroyView so that at most one ad view sits in the container.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.R
import android.calltech.com.activities.driver.AddDriverActivity
import android.calltech.com.activities.driver.ViewDriverActivity
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.profile.ProfilePicActivity
import android.calltech.com.activities.subscribe.SubscribeActivity
import android.calltech.com.adapter.DriverAdapter
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentDriverBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.helper.RecyclerItemTouchHelper
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataDriver
import android.calltech.com.model.DeleteDriverRequest
import android.calltech.com.model.Result
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.HomeViewModel
import android.calltech.com.viewModel.SubscribeViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Acts as its own click listener for the add button and as the swipe listener handed to
 * RecyclerItemTouchHelper.
 */
class DriverFragment : BaseFragment(), View.OnClickListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {


    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes the
     * view exists.
     */
    private var binding: FragmentDriverBinding? = null

    lateinit var instance: DriverFragment
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var parentMainActivity: ParentMainActivity

    /**
     * True while an AdView is inside adDriverLinear; loadBanner checks it so that repeated
     * checkAds calls do not add a second banner.
     */
    var bannerAdActive = false


    override fun onClick(v: View?) {
        // Only the add button is handled, and nothing happens without a network connection.
        if (v!!.id == R.id.floatbtnAdd) {
            if (isNetCheck(requireContext())) {

                val sub = ViewModelProvider(requireActivity()).get(SubscribeViewModel::class.java)
                // When SubscribeViewModel refuses another driver, the subscribe screen opens with
                // slider priority 0 instead of the add form.
                if (!sub.canAddMoreThenOneDriver()) {
                    val intent = Intent(context, SubscribeActivity::class.java)
                    intent.putExtra(Constants.SLIDER_PRIORITY_ID, 0)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.bottom_up,
                        R.anim.nothing
                    )
                } else {
                    val intent = Intent(context, AddDriverActivity::class.java)
                    startActivity(intent)
                    getActivity()?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBottomSheetDialog = BottomSheetDialog(requireContext())
        instance = this
        // The cast fails if any other activity hosts this fragment; checkAds and the subscription
        // observer depend on this reference.
        parentMainActivity = (activity as ParentMainActivity?)!!
        binding = FragmentDriverBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag together with the binding means a recreated view loads a fresh banner
        // into its new container.
        binding=null
        bannerAdActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Realm opened when the fragment was constructed stays open across view recreations
        // and is closed only here.
        realm?.close()
    }


/**
 * Runs again on every subscription update, so gaining a subscription removes the banner and losing
 * one adds it back.
 */
fun checkAds(){

    if(parentMainActivity.isUserSubscribed() || parentMainActivity.isSchoolSubscribed()){
        hideBanner()
    }else{
        loadBanner()
    }
}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.floatbtnAdd.setOnClickListener(this)
        showDrivers()

     parentMainActivity.billingViewModel.subsUpdateSubscriptionDetails!!.observe(viewLifecycleOwner) {
         checkAds()
     }


        checkAds()

        EventsListners.serviceEvent.observe(viewLifecycleOwner) { s: String? ->
            if (s != null) {
                // Case-insensitive, so an event such as "NEW DRIVER" also triggers a reload.
                if (s.lowercase(Locale.ROOT).contains("driver")) {
                    showDrivers()
                }
            }
        }

        EventsListners.refreshDrivers.observe(viewLifecycleOwner) {
            showDrivers()
        }
    }


    var realm: Realm? = Realm.getDefaultInstance()
    /**
     * Replaced on each showDrivers call; confirmDelete indexes it by swipe position, so it must be
     * the same list the adapter shows.
     */
    var driverList = ArrayList<DataDriver>()

    private fun showDrivers() {
        try {
            // The drivers are fetched even when the fragment is detached; the views are touched
            // only while isAdded.
            driverList = DataBaseRepository().allDrivers
            if (isAdded) {
                if (driverList.size <= 0) binding!!.txtNoDriver.visibility = View.VISIBLE else binding!!.txtNoDriver.visibility = View.GONE
                binding!!.rvDriverList.layoutManager = LinearLayoutManager(AppDelegate.instance, RecyclerView.VERTICAL, false)
                binding!!.rvDriverList.hasFixedSize()
                val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
                binding!!.rvDriverList.layoutManager = mLayoutManager
                binding!!.rvDriverList.itemAnimator = DefaultItemAnimator()
                // showDrivers runs on every refresh, so the divider and the touch helper are added
                // only on the first call; otherwise dividers and swipe handlers would stack up.
                val firstSetup = binding!!.rvDriverList.itemDecorationCount == 0
                if (firstSetup) binding!!.rvDriverList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                val lang = ConfigurationCompat.getLocales(this.resources.configuration).get(0)?.displayLanguage
                val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback
                // Swipe direction follows the reading direction of the display language
                itemTouchHelperCallback = if (lang != null && lang.contains("العربية")) {
                    RecyclerItemTouchHelper(0, ItemTouchHelper.RIGHT, this)
                } else {
                    RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)
                }
                // Because the helper is attached once, the swipe direction is fixed by the
                // language in effect at the first call.
                if (firstSetup) ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding!!.rvDriverList)
                // The adapter callbacks capture this list, so each position indexes the same
                // snapshot the adapter displays.
                val arrayList = driverList
                binding!!.rvDriverList.adapter = DriverAdapter(arrayList, object : DriverAdapter.driverInterface {
                    override fun driverProfile(position: Int) {

                        val intent = Intent(context,ProfilePicActivity::class.java)
                        intent.putExtra("imageUrl",arrayList[position].user_profile_image)
                        intent.putExtra("canUpdateImage",false)
                        startActivity(intent)
                    }

                    override fun makeRequest(position: Int) {}
                    override fun makeMessage(position: Int) {
                        // A "0" is prefixed to the stored mobile number before the sms: URI is
                        // built.
                        SMSNow("0" + arrayList[position].mobile)
                    }

                    override fun editHit(position: Int) {
                        val intent2 = Intent(context!!, ViewDriverActivity::class.java)
                        intent2.putExtra(Constants.DRIVER_ID, arrayList[position].user_driver_id as Serializable)
                        // CLEAR_TOP brings an existing ViewDriverActivity instance to the top
                        // instead of stacking a new one.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent2)
                    }

                    override fun makeCall(position: Int) {
                        CallNow(arrayList[position].mobile)
                    }

                    override fun makeInactive(position: Int) {}
                })
                (binding!!.rvDriverList.adapter as DriverAdapter?)!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure while building the list is recorded to Crashlytics, and the previous
            // adapter stays in place.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Declining or being offline calls notifyItemChanged, so the swiped row is drawn back in place
     * instead of staying swiped away.
     */
    private fun confirmDelete(position: Int) {

        if (isNetCheck(requireContext())) {
            // The driver is captured before the dialog opens, so a refresh of driverList while the
            // sheet is showing cannot change which driver is deleted.
            val cachedDriver = driverList[position]
            // The one bottom sheet created in onCreateView has its content replaced on every
            // swipe.
            val confirmCall = layoutInflater.inflate(R.layout.activity_call_confirm, null)
            mBottomSheetDialog.setContentView(confirmCall)
            val tvMsg = mBottomSheetDialog.findViewById<TextView>(R.id.tvCall)!!
            val btnYes = mBottomSheetDialog.findViewById<Button>(R.id.btnYES)!!
            val btnNo = mBottomSheetDialog.findViewById<Button>(R.id.btnNo)!!
            tvMsg.text = getString(R.string.delete_confirm_message)
            btnYes.setOnClickListener {
                mBottomSheetDialog.hide()
                DeleteDriver(cachedDriver)
            }
            btnNo.setOnClickListener {
                mBottomSheetDialog.hide()
                binding!!.rvDriverList.adapter?.notifyItemChanged(position)
            }
            mBottomSheetDialog.show()
        } else {
            binding!!.rvDriverList.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * The API receives driver_id, while editing passes user_driver_id; a looping loader is shown
     * until a result or an error arrives.
     */
    private fun DeleteDriver(driver: DataDriver) {
        if (isNetCheck(requireContext())) {
            val params = DeleteDriverRequest(driver.driver_id)
            binding!!.animationView.setAnimation(Constants.loader)
            binding!!.animationView.loop(true)
            binding!!.animationView.playAnimation()
            binding!!.animationView.visibility = View.VISIBLE

            // The request runs on the IO scheduler and is handled on the main thread; the
            // subscription is handed to BaseFragment through setDisposable.
            setDisposable(apiServe.deleteDriver(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result ->
                    binding!!.animationView.visibility = View.GONE
                    try {
                        // On success the row is not removed here; syncDriverFromServer is called
                        // instead. A false status only shows the generic error.
                        if (result.status) {
                            HomeViewModel().syncDriverFromServer()
                        } else {
                            showMessage(getString(R.string.common_error), getString(R.string.error));
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                ) { throwable: Throwable? ->
                    binding!!.animationView.visibility = View.GONE
                    // On a request error the whole list is redrawn so that the swiped row
                    // reappears.
                    binding!!.rvDriverList.adapter?.notifyDataSetChanged()
                    showMessage(getString(R.string.common_error), getString(R.string.error))
                })
        }
    }


    /**
     * ACTION_VIEW with an sms: URI opens a messaging app addressed to the number.
     */
    fun SMSNow(number: String?) {
        val callNow = Intent(Intent.ACTION_VIEW)
        callNow.data = Uri.parse("sms:${number!!}")
        startActivity(callNow)
    }

    /**
     * ACTION_DIAL opens the dialer without placing the call; a null number becomes "tel:0".
     */
    fun CallNow(number: String?) {
        // A leading "+966" is dropped before "0" is prefixed; e.g. "501234567" dials
        // "tel:0501234567".
        val callNow = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0${number.orEmpty().replace("+966", "")}"))
        requireContext().startActivity(callNow)
    }

    /**
     * The direction is ignored, so any swipe the helper accepts asks for deletion.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        confirmDelete(position)
    }

    companion object {
        /**
         * Returns the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance(): BaseFragment {
            val fragment = DriverFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }


    private fun loadBanner() {
        // The guard keeps repeated subscription updates from adding more AdViews.
        if (!bannerAdActive) {
            val adView = AdView(requireActivity())
            val adRequest = AdRequest.Builder().build()
            adView.adUnitId = Constants.BANNER_DRIVER_PROMO_UNIT_ID
            // getAdSize reads the container width, which is still 0 before the first layout pass.
            adView.setAdSize(getAdSize())
            binding!!.adDriverLinear.visibility = View.VISIBLE
            binding!!.adDriverLinear.addView(adView)
            adView.loadAd(adRequest)
            bannerAdActive = true
        }
    }

    /**
     * Clears the flag first so that a later checkAds can load a new banner.
     */
    private fun hideBanner() {
        bannerAdActive = false
        binding!!.adDriverLinear.removeAllViews()
        binding!!.adDriverLinear.visibility = View.GONE
    }

    fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding!!.adDriverLinear.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels are converted to dp for the adaptive size; for example, an unlaid container on a
        // 1080 px wide screen at density 2.625 gives 411 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }




}
