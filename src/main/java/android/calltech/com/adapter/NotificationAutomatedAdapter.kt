/*
 * Lists notifications in a RecyclerView, showing each one's title, body and formatted time in
 * Arabic or in the default language. The list can be swapped through setItems, and binding reads
 * it by position.
 */
package android.calltech.com.adapter

import android.calltech.com.databinding.ItemNotificationsBinding
import android.calltech.com.model.DataNotification
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

class NotificationAutomatedAdapter(serverNotifications: ArrayList<DataNotification>) :
    RecyclerView.Adapter<NotificationAutomatedAdapter.ViewHolder>() {
    var notifications: ArrayList<DataNotification> = serverNotifications


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemNotificationsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * This only replaces the reference; the caller must notify the adapter before the new items
     * appear.
     */
    fun setItems(serverNotifications: ArrayList<DataNotification>) {
        notifications = serverNotifications
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(notifications[position])
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list shows no rows.
        return if (notifications.size == 0) 0 else notifications.size
    }

    class ViewHolder(
        val binding: ItemNotificationsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(noty: DataNotification) {

            // Arabic text is used when the default locale's display language name contains arabic,
            // or when it contains العربية and the item has a non-blank Arabic title. For example,
            // a display name of Arabic picks the Arabic fields even if they are blank.
            if (Locale.getDefault().displayLanguage.lowercase(Locale.getDefault())
                    .contains("arabic") ||
                (Locale.getDefault().displayLanguage.lowercase(Locale.getDefault())
                    .contains("العربية") && noty.notificationAr.isNotBlank())
            ) {
                binding.tvNotiTitle.text = noty.notificationAr
                binding.tvNotiBody.text = noty.notificationBodyAr
            } else {
                binding.tvNotiTitle.text = noty.notification
                binding.tvNotiBody.text = noty.notificationBody
            }

            // A blank created value clears tvNotiTime so no earlier bound time remains.
            if (noty.created.isNotBlank())
                binding.tvNotiTime.text = Constants.getDateTime(noty.created)
            else
                binding.tvNotiTime.text = ""

        }

    }
}
