/*
 * Hosts two tabs, labelled with the fromCalltech and fromSchool strings, over a ViewPager and
 * tells NotificationViewModel which tab is active through markNotificationsSeen. onCreate builds
 * the tabs and pager, wires the back button and passes true for the first tab. Each later
 * selection passes true for position 0 and false for any other position.
 */
package android.calltech.com.activities.CustomNotitfication

import android.calltech.com.R
import android.calltech.com.adapter.PagerAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityNotificationBinding
import android.calltech.com.viewModel.NotificationViewModel
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout

class NotificationActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: ActivityNotificationBinding
    lateinit var notificationViewModel: NotificationViewModel
    var adapter: PagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        notificationViewModel =
            ViewModelProvider(this).get(NotificationViewModel::class.java)
        setTabLayout()
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        notificationViewModel.markNotificationsSeen(true)
    }

    private fun setTabLayout() {
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(resources.getString(R.string.fromCalltech))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(resources.getString(R.string.fromSchool))
        )
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val tabText = arrayOf(resources.getString(R.string.fromCalltech), resources.getString(R.string.fromSchool))

        // tabCount is read while the two tabs added above exist, so the adapter receives 2 along
        // with the matching titles.
        adapter = PagerAdapter(
            supportFragmentManager, binding.tabLayout.tabCount,
            this, tabText
        )

        binding.viewPager.setAdapter(adapter)

        // Registered in addition to the link made by setupWithViewPager, so selections also reach
        // onTabSelected here.
        binding.tabLayout.addOnTabSelectedListener(this)


        // The TabLayout's first child holds one view per tab; each tab view's TextView children
        // are made bold.
        val tabLayout = binding.tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = tabLayout.getChildCount()
        for (j in 0 until tabsCount) {
            val tabChild = tabLayout.getChildAt(j) as ViewGroup
            val tabChildCount = tabChild.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = tabChild.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab leaves the pager as it is.
        if (tab != null) {
            binding.viewPager.currentItem = tab.position
        }
        // With a null tab the position is null rather than 0, so false is passed.
        if (tab?.position == 0) {
            notificationViewModel.markNotificationsSeen(true)
        } else {
            notificationViewModel.markNotificationsSeen(false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
