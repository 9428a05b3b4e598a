/*
 * Binds server notifications into list rows, picking Arabic or default text for each row from the
 * device's display language. The adapter keeps the list it was built with, and setItems swaps in
 * another one. onBindViewHolder reads the current list by position and hands each DataNotification
 * to the holder's bind, which fills the title, the body and a formatted creation time.
 */
package android.calltech.com.adapter

import android.calltech.com.databinding.ItemNotificationsBinding
import android.calltech.com.model.DataNotification
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class NotificationCustomAdapter(val serverNotifications: ArrayList<DataNotification>) :
    RecyclerView.Adapter<NotificationCustomAdapter.ViewHolder>() {

    /**
     * This is the list that binding and counting read; it starts as the constructor list and is
     * replaced by setItems.
     */
    var notifications = serverNotifications
    class ViewHolder(val binding: ItemNotificationsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(noty: DataNotification) {

            // Arabic fields are used when the lowercased display language name contains "arabic",
            // or when it is the Arabic-script name and the Arabic title is not blank; on an
            // English device the name "English" becomes "english", so the default fields are
            // shown.
            if(Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("arabic")||
                (Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("العربية") && noty.notificationAr.isNotBlank())){

                binding.tvNotiTitle.text = noty.notificationAr

                // An empty Arabic body clears the body view's text.
                if(noty.notificationBodyAr.length > 0){
                    binding.tvNotiBody.text = noty.notificationBodyAr
                } else {
                    binding.tvNotiBody.text = ""
                }
            }else {

                binding.tvNotiTitle.text = noty.notification

                if (noty.notificationBody.length > 0) {
                    binding.tvNotiBody.text = noty.notificationBody
                } else {
                    binding.tvNotiBody.text = ""
                }
            }


            // The time is set only when the creation value is non-blank. Otherwise the view's
            // text is cleared.
            if (!noty.created.isNullOrBlank()){

                binding.tvNotiTime.text = Constants.getDateTime(noty.created)
            } else {
                binding.tvNotiTime.text = ""
            }

        }

    }
    // Bind the notification at the given position to the view holder
    override fun onBindViewHolder(holder: NotificationCustomAdapter.ViewHolder, position: Int) {
        holder.bind(notifications[position])
    }
    //Return a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationCustomAdapter.ViewHolder {
        val binding = ItemNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * No notify call is made here, so rows already on screen keep their old text until the adapter
     * is refreshed.
     */
    fun setItems(serverNotifications: ArrayList<DataNotification>) {
        notifications = serverNotifications
    }

    override fun getItemCount(): Int {
        return if(notifications.size==0) 0 else notifications.size
    }

}
