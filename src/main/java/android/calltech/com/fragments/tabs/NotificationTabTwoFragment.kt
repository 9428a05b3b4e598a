/*
 * Shows the stored custom notifications newest first in a RecyclerView and keeps the list in step
 * with a NotificationViewModel shared through the host activity. showNotifications always reads
 * the rows straight from DataBaseRepository, so the view model's list LiveData only acts as a
 * trigger to redraw, while its hasCustomNotification flag toggles the empty-state text. Service
 * events ask the view model to reload, so a change flows from the event to the view model, then to
 * the list observer, then to showNotifications. Every observer is tied to the view lifecycle, so
 * they stop before onDestroyView clears the binding.
 */
package android.calltech.com.fragments.tabs

import android.calltech.com.adapter.NotificationCustomAdapter
import android.calltech.com.base.BaseFragment
import android.calltech.com.databinding.FragmentNotificationTabOneBinding
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.viewModel.DataBaseRepository
import android.calltech.com.viewModel.NotificationViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotificationTabTwoFragment : BaseFragment() {
    /**
     * Nullable so the view can be released in onDestroyView; every binding!! here assumes a call
     * between onCreateView and onDestroyView.
     */
    private var binding: FragmentNotificationTabOneBinding? = null
    lateinit var notificationViewModel: NotificationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationTabOneBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the list from the database at once, before the view model has loaded anything.
        showNotifications()
        // Scoped to the activity, so other fragments in the same activity get this same instance
        // and its loaded data.
        notificationViewModel = ViewModelProvider(requireActivity()).get(NotificationViewModel::class.java)
        notificationViewModel.getCustomNotifications()
        // The emitted value is ignored; showNotifications rereads the repository, so the list
        // shown always matches the database at the time of the redraw.
        notificationViewModel.customNotificationsList.observe(viewLifecycleOwner) {
            showNotifications()
        }
        notificationViewModel.hasCustomNotification!!.observe(viewLifecycleOwner) { hasNotifications ->
            if (hasNotifications!!) {
                binding!!.tvNoNotification.visibility = View.GONE
            } else {
                binding!!.tvNoNotification.visibility = View.VISIBLE
            }
        }
        // reload the custom notifications whenever the service reports an event
        EventsListners.serviceEvent.observe(viewLifecycleOwner) {
            notificationViewModel.getCustomNotifications()
        }
    }

    /**
     * Sorting by noti_id descending turns ids 3, 7, 5 into 7, 5, 3, and the ArrayList copy gives
     * the adapter its own mutable list.
     */
    private fun showNotifications() {
        // newest notifications first
        val customNotifications = ArrayList(
            DataBaseRepository().allCustomNotifications
                .sortedWith(compareByDescending { it.noti_id })
        )
        // The layout manager and adapter are set up only on the first call; later calls keep the
        // adapter and just swap its items.
        if (binding!!.rvNotification.adapter == null) {
            binding!!.rvNotification.layoutManager =
                LinearLayoutManager(AppDelegate.instance, RecyclerView.VERTICAL, false)
            binding!!.rvNotification.setHasFixedSize(true)
            binding!!.rvNotification.adapter = NotificationCustomAdapter(customNotifications)
        }
        (binding!!.rvNotification.adapter as NotificationCustomAdapter).setItems(customNotifications)
        (binding!!.rvNotification.adapter as NotificationCustomAdapter).notifyDataSetChanged()
    }
}
