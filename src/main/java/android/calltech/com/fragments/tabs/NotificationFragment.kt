/*
 * Shows a screen with two notification tabs, a Calltech tab at position 0 and a school tab at
 * position 1, backed by a ViewPager whose pages come from PagerAdapter on the child fragment
 * manager. The starting tab is read from the hosting ParentMainActivity's notificationCategory.
 * Each tab selection moves the pager and tells the activity-scoped NotificationViewModel, via
 * markNotificationsSeen, which tab is showing. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must happen inside that window.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.adapter.PagerAdapter
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentNotificationBinding
import android.calltech.com.utilities.Constants
import android.calltech.com.viewModel.NotificationViewModel
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout

class NotificationFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    private var binding: FragmentNotificationBinding? = null
    var adapter: PagerAdapter? = null
    lateinit var notificationViewModel: NotificationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so NotificationTabOneFragment, which asks the
        // same provider, gets this same instance and state.
        notificationViewModel =
            ViewModelProvider(requireActivity()).get(NotificationViewModel::class.java)
        setTabLayout()
    }

    private fun setTabLayout() {
        binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(resources.getString(R.string.fromCalltech)))
        binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(resources.getString(R.string.fromSchool)))
        binding!!.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)

        val tabHeadingsArrayList = arrayOf(resources.getString(R.string.fromCalltech), resources.getString(R.string.fromSchool))

        // tabCount is 2 here from the two addTab calls, and the heading array lists titles in the
        // same order as the tab positions.
        adapter = PagerAdapter(childFragmentManager, binding!!.tabLayout.tabCount, requireContext(), tabHeadingsArrayList!!)
        binding!!.viewPager.adapter = adapter
        binding!!.tabLayout.addOnTabSelectedListener(this)

        //set the tab
        if ((activity as ParentMainActivity).notificationCategory == Constants.notificationTypeSchool) {
            binding!!.viewPager.currentItem = 1
        } else {
            binding!!.viewPager.currentItem = 0
        }

        //make the tab titles bold
        val vg = binding!!.tabLayout.getChildAt(0) as ViewGroup
        // This walks the TabLayout's view tree: its first child holds one view per tab, and every
        // TextView inside each tab view is set to bold.
        for (j in 0 until vg.childCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            for (i in 0 until vgTab.childCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                }
            }
        }

    }

    /**
     * Reselecting a tab or leaving a tab has no effect.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * A non-null tab moves the pager to the tab's position. The seen flag is true only for
     * position 0, so position 1 passes false, and a null tab also passes false because
     * null?.position is not equal to 0.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            binding!!.viewPager.currentItem = tab.position
        }
        if (tab?.position == 0) {
            notificationViewModel.markNotificationsSeen(true)
        } else notificationViewModel.markNotificationsSeen(false)
    }


}
