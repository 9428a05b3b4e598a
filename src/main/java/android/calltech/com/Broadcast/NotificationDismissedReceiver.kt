package android.calltech.com.Broadcast

import android.calltech.com.model.NotificationListnerModel
import android.calltech.com.network.ApiService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.schedulers.Schedulers

/**
 * Receives the delete intent of an app notification (MyFirebaseMessagingService) and reports the
 * dismissal to the server, as SplashActivity reports an opened one: notification_id with
 * notification_action_id -1. Both results are ignored.
 */
class NotificationDismissedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationId = intent.getIntExtra("notification_id", 0)
        val notificationActionId = intent.getIntExtra("notification_action_id", -1)
        // Only server notifications carry an id; 0 means there is nothing to report.
        if (notificationId > 0) {
            ApiService.create()
                .notificationlistner(NotificationListnerModel(notificationId, notificationActionId, "Android"))
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
        }
    }
}
