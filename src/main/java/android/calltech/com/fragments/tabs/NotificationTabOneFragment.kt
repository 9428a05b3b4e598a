/*
 * Lists automated notifications in a RecyclerView, newest first, reading them straight from
 * DataBaseRepository on every redraw rather than from the LiveData value. The shared
 * NotificationViewModel drives refreshes: each emission of automatedNotificationsList triggers a
 * redraw, and each EventsListners.serviceEvent starts a new fetch that leads to that emission. A
 * separate hasAutomatedNotification flag toggles the empty-state text.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.adapter.NotificationAutomatedAdapter
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentNotificationTabOneBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataNotification
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.NotificationViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotificationTabOneFragment : BaseFragment() {
    private var binding: FragmentNotificationTabOneBinding? = null
    lateinit var notificationViewModel: NotificationViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationTabOneBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws whatever the database already holds before the fetch starts, so the list is filled
        // without waiting for the observer.
        showNotifications()
        notificationViewModel =
            ViewModelProvider(requireActivity()).get(NotificationViewModel::class.java)
        notificationViewModel.getAutomatedNotifications()
        notificationViewModel.automatedNotificationsList.observe(viewLifecycleOwner, Observer {
            showNotifications()
        })
        // Service events trigger a fetch rather than a direct redraw, so the list refreshes
        // through the view model's emission.
        EventsListners.serviceEvent.observe(viewLifecycleOwner, Observer {
            notificationViewModel.getAutomatedNotifications()
        })
        // hasAutomatedNotification is nullable, and the !! throws if it is null. A true value
        // hides the empty-state text, and false shows it.
        notificationViewModel.hasAutomatedNotification!!.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding!!.tvNoNotification.visibility = View.GONE
            } else {
                binding!!.tvNoNotification.visibility = View.VISIBLE

            }
        })
    }

    private fun showNotifications() {
        // A new repository object is created on every call, and all automated notifications are
        // re-read and re-sorted each time.
        val dbhelper = DataBaseRepository()
        // newest notifications (highest id) first
        var automatedNotificationsList = ArrayList<DataNotification>(dbhelper.allAutomatedNotifications.sortedByDescending { it.noti_id })
        // The layout manager and adapter are set up only on the first call. Later calls reuse the
        // adapter, replace its items and refresh the whole list. On the first call the same list
        // is passed to the constructor and then to setItems again.
        if (binding!!.rvNotification.adapter == null) {
            binding!!.rvNotification.layoutManager =
                LinearLayoutManager(AppDelegate.instance, RecyclerView.VERTICAL, false)
            binding!!.rvNotification.setHasFixedSize(true)
            binding!!.rvNotification.adapter =
                NotificationAutomatedAdapter(automatedNotificationsList)
        }
        (binding!!.rvNotification.adapter!! as NotificationAutomatedAdapter).setItems(automatedNotificationsList)
        (binding!!.rvNotification.adapter!! as NotificationAutomatedAdapter).notifyDataSetChanged()
    }

}
