/*
 * Shows notification items in a RecyclerView. onCreateViewHolder inflates
 * item_custom_notification, and ViewHolder looks up its four text views once. onBindViewHolder
 * then fills title, body and sent time from the NotificationModel at that position, and sends seen
 * clicks to the optional listener.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.model.NotificationModel
import android.calltech.com.utilities.Constants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds notifications by reference and reads its current size on each count. A null listener makes the
 * seen button do nothing.
 */
class CustomNotificationAdapter (private var notifications: ArrayList<NotificationModel>,val markCustomNotificationSeen: IMarkCustomNotificationSeen?) : RecyclerView.Adapter<CustomNotificationAdapter.ViewHolder?>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_notification, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemDetails: NotificationModel = notifications[position]
        holder.txtTitle.text = itemDetails.notification
        holder.txtBody.text = itemDetails.notification_body
        // The raw created value is formatted through Constants.getDateTime before display.
        holder.txtNotificationSentOn.text = Constants.getDateTime(itemDetails.created)

        // The lambda captures the model bound at this moment, so each rebind replaces the listener
        // and a click reports the row's current notification.
        holder.btnSeen.setOnClickListener {
            markCustomNotificationSeen?.onSeenCliced(itemDetails)
        }
        holder.itemView.setOnClickListener {

        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

// recyclerview class
    class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        /**
         * These lookups run once per holder, so a recycled row reuses them instead of searching
         * the layout on every bind.
         */
        val txtTitle: TextView = view.findViewById(R.id.txtTitle)
        var txtBody: TextView = view.findViewById(R.id.txtBody)
        var txtNotificationSentOn: TextView = view.findViewById(R.id.txtNotificationSentOn)
        var btnSeen: TextView = view.findViewById(R.id.btnSeen)


    }
    // interface for click listener
    interface IMarkCustomNotificationSeen {
        /**
         * Receives the whole NotificationModel of the tapped row, not its position.
         */
        fun onSeenCliced(notificationModel: NotificationModel)
    }


}
