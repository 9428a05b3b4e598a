/*
 * Runs a bottom-navigation shell that keeps five tab fragments in one container and switches
 * between them by hiding and showing, never replacing. Only the home tab is added when the view is
 * built. Each other tab is added on its first selection, with activeFragments recording which
 * numeric tags are already in place. A local `active` reference, captured by the selection
 * listener, names the visible tab, so each selection hides it before showing the chosen one. The
 * view also observes a shared service-event stream and opens a notification or reward screen when
 * matching text arrives.
 */
package android.calltech.com.fragments

import android.calltech.com.R
import android.calltech.com.activities.CustomNotitfication.CustomNotificationActivity
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.reward.RewardActivity
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentMainBinding
import android.calltech.com.fragments.tabs.DriverFragment
import android.calltech.com.fragments.tabs.HomeFragment
import android.calltech.com.fragments.tabs.ProfileFragment
import android.calltech.com.fragments.tabs.StoreFragment
import android.calltech.com.fragments.tabs.SupportFragment
import android.calltech.com.helper.EventsListners
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.badge.BadgeDrawable
import java.util.Locale

class MainFragment : BaseFragment() {

    var newFragment: Fragment? = null

    var mainFragment: MainFragment? = null
    lateinit var menu: Menu
    /**
     * Holds the tags (1–5) of tab fragments already added for the current view. Each branch checks
     * it before adding, so a tab is added at most once.
     */
    var activeFragments: ArrayList<Int> = ArrayList()

    var badge: BadgeDrawable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded so getInstance can return this fragment. It stays null until onCreate has run.
        mainFragment = this
    }


    /**
     * Non-null only between onCreateView and onDestroyView, and every `!!` below relies on that
     * window.
     */
    private var mainBinding: FragmentMainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainBinding = FragmentMainBinding.inflate(layoutInflater, container, false)

        val homeFragment: Fragment = HomeFragment()
        val driverFragment: Fragment = DriverFragment()
        val storeFragment: Fragment = StoreFragment()
        val supportFragment: Fragment = SupportFragment()
        val profileFragment: Fragment = ProfileFragment()

        // Because the listener lambda captures this local, it keeps its value across selections
        // within one view. It goes back to home whenever the view is recreated.
        var active: Fragment = homeFragment

        // Only the home tab is added up front, under tag "1". The other tabs are added on first
        // selection, so their fragments are not created in the container until then.
        // Tab fragments left from an earlier view of this fragment are removed first, so each tag
        // is held by only the instances created here.
        val tabTransaction = requireFragmentManager().beginTransaction()
        for (tag in 1..5) {
            requireFragmentManager().findFragmentByTag(tag.toString())?.let { tabTransaction.remove(it) }
        }
        // Tabs go into the fragment manager that holds this fragment, not a child manager, so tags
        // "1"–"5" are looked up and removed there.
        tabTransaction.add(R.id.container_fragmnent, homeFragment, "1").commit()
        // Reset alongside the removals above so the list matches the container. A stale list from
        // an earlier view would skip adding tabs that are no longer present.
        activeFragments.clear()
        activeFragments.add(1)

        // An empty reselect handler makes tapping the current tab do nothing instead of running
        // its hide/show transaction again.
        mainBinding!!.bottomNavigation.setOnNavigationItemReselectedListener {}

        mainBinding!!.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {

                R.id.tab_kids -> {
                    requireFragmentManager().beginTransaction().hide(active).show(homeFragment).commit()
                    active = homeFragment
                    (activity as ParentMainActivity).setActionBarTitle(getString(R.string.kids))
                }

                R.id.tab_driver -> {
                    // On the first driver tap, tag 2 is absent, so the fragment is added hidden
                    // and 2 is recorded. A second transaction then hides home and shows driver.
                    // Later taps skip the add.
                    if (!activeFragments.contains(2)) {
                        requireFragmentManager().beginTransaction().add(R.id.container_fragmnent, driverFragment, "2")
                            .hide(driverFragment).commit()
                        activeFragments.add(2)
                    }

                    requireFragmentManager().beginTransaction().hide(active).show(driverFragment).commit()
                    active = driverFragment
                    (activity as ParentMainActivity).setActionBarTitle(getString(R.string.drivers))
                }

                R.id.tab_store -> {
                    if (!activeFragments.contains(3)) {
                        requireFragmentManager().beginTransaction().add(R.id.container_fragmnent, storeFragment, "3")
                            .hide(storeFragment).commit()
                        activeFragments.add(3)
                    }

                    requireFragmentManager().beginTransaction().hide(active).show(storeFragment).commit()
                    active = storeFragment

                    (activity as ParentMainActivity).setActionBarTitle(getString(R.string.notifications))
                }

                R.id.tab_utilities -> {
                    if (!activeFragments.contains(4)) {
                        requireFragmentManager().beginTransaction().add(R.id.container_fragmnent, supportFragment, "4")
                            .hide(supportFragment).commit()
                        activeFragments.add(4)
                    }

                    requireFragmentManager().beginTransaction().hide(active).show(supportFragment).commit()
                    active = supportFragment
                    (activity as ParentMainActivity).setActionBarTitle(getString(R.string.notifications))
                }

                R.id.tab_profile -> {
                    if (!activeFragments.contains(5)) {
                        requireFragmentManager().beginTransaction().add(R.id.container_fragmnent, profileFragment, "5")
                            .hide(profileFragment).commit()
                        activeFragments.add(5)
                    }

                    requireFragmentManager().beginTransaction().hide(active).show(profileFragment).commit()
                    active = profileFragment
                    (activity as ParentMainActivity).setActionBarTitle(getString(R.string.notifications))
                }
            }
            // Returning true makes the tapped item show as selected, including for an id no branch
            // matches.
            true
        }

        menu = mainBinding!!.bottomNavigation.menu
        // Must run after `menu` is assigned, since setMenu is written against that field.
        setMenu()

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is attached in the next onCreateView.
        EventsListners.getServiceEvent().observe(
            viewLifecycleOwner
        ) { events ->
            events?.let {
                // The match is a case-insensitive substring test. Text containing both keywords
                // opens only CustomNotificationActivity, because this branch is checked first.
                // Null events are ignored.
                if (it.lowercase(Locale.ROOT).contains("notificationbyschool")) {
                    val notificationIntent = Intent(context, CustomNotificationActivity::class.java)
                    startActivity(
                        notificationIntent
                    )
                } else if (it.lowercase(Locale.ROOT).contains("offers")) {
                    val notificationIntent = Intent(context, RewardActivity::class.java)
                    startActivity(
                        notificationIntent
                    )
                }
            }
        }

        return mainBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references once the view is gone. After this,
        // switchToDriverTab would fail at its `!!`.
        mainBinding = null
    }

    fun switchToDriverTab() {
        // Setting selectedItemId runs the selection listener, giving the same lazy add and
        // hide/show as a tap. If driver is already selected, the empty reselect handler runs
        // instead.
        mainBinding!!.bottomNavigation.selectedItemId = R.id.tab_driver
    }

    fun setMenu() {

        // Clearing first makes these five the only items. Their ids must match the listener's
        // branches, and each has order 0, so they appear in insertion order.
        menu.clear()

        menu.add(0, R.id.tab_kids, 0, "")
            .setIcon(R.drawable.tab_home_selector)

        menu.add(0, R.id.tab_driver, 0, "")
            .setIcon(R.drawable.tab_driver_selector)

        menu.add(0, R.id.tab_store, 0, "")
            .setIcon(R.drawable.tab_store_selector)

        menu.add(0, R.id.tab_utilities, 0, "")
            .setIcon(R.drawable.tab_support_selector)

        menu.add(0, R.id.tab_profile, 0, "")
            .setIcon(R.drawable.tab_profile_selector)
    }


    /**
     * Returns the same instance recorded in onCreate. Calling it before onCreate throws at `!!`.
     */
    fun getInstance(): MainFragment {
        return mainFragment!!
    }

}
