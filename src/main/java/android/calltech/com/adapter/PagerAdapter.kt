/*
 * Supplies the fragments and titles of the notification tabs to a ViewPager through
 * FragmentStatePagerAdapter.
 */
package android.calltech.com.adapter

import android.calltech.com.fragments.tabs.NotificationTabOneFragment
import android.calltech.com.fragments.tabs.NotificationTabTwoFragment
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapter(fm: FragmentManager?, var tabcount: Int,var ctx:Context, var titles : Array<String>) :
    FragmentStatePagerAdapter(fm!!) {

    /**
     * The count comes from tabcount, so titles needs at least that many entries or getPageTitle
     * throws for the higher positions.
     */
    override fun getCount(): Int {
        //Returns the total count
        return tabcount
    }
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
    override fun getItem(position: Int): Fragment {
        // Position 0 gives the first tab's fragment, 1 gives the second, and any other position
        // falls back to the first.
        return when(position)
        {
            0 ->
            {
                NotificationTabOneFragment()
            }
            1 ->
            {
                NotificationTabTwoFragment()
            }
            else ->
            {
                NotificationTabOneFragment()
            }
        }
    }

}
