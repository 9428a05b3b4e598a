package android.calltech.com.Broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the geofencing client's transition intents (AlertRepository) and hands them to
 * GeofenceTransitionsJobIntentService, which since Android O takes work only through enqueueWork.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        GeofenceTransitionsJobIntentService.enqueueWork(context, intent)
    }
}
