/*
 * Runs the action buttons of notifications as intents on an IntentService worker thread, one
 * intent at a time. Every intent first clears all of this app's notifications and then dispatches
 * on its action. Accept and decline send the driver response to the backend. Call now and call
 * later send a student call request with trigger 0 or 15. A view request opens ParentMainActivity.
 * Both network paths read the parent id from preferences and stop the service once the request
 * completes or fails.
 */
package android.calltech.com.firebase

import android.app.IntentService
import android.app.NotificationManager
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DriverResponseFromNotification
import android.calltech.com.model.StudentCallFromNotification
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.content.Context
import android.content.Intent

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationActionService:IntentService("CallNowActionService"){

    override fun onHandleIntent(intent: Intent?) {
        if(intent==null)return

        val notificationManager =  getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes every notification the app has posted, not only the one whose button was
        // tapped.
        notificationManager.cancelAll()
       when(intent!!.action){
            "DECLINE_ALL"-> driverResponse(intent, -1)
            "ACCEPT_ALL"-> driverResponse(intent,1)
            "CLOSE_ACTION"->stopSelf()
            "Call_NOW_ACTION"->callMyChild(intent,0)
            "CALL_LATER_ACTION"->callMyChild(intent,15)
           "VIEW_REQUEST"->{
               // A service context must set FLAG_ACTIVITY_NEW_TASK to start an activity.
               val intentView = Intent(this, ParentMainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               startActivity(intentView)
           }
        }
    }

    fun callMyChild(intent: Intent, trigger:Int){
        try {
            var extras = intent?.extras
            // The id comes from the "school_id" extra; getInt returns 0 when the extra is missing,
            // and 0 ends the method without a request.
            var studentId =
                extras?.getInt("school_id") ?: 0
            if (studentId == 0) return
            var parent_id = AppDelegate.instance!!.getIntFromPref(Constants.USER_ID)
            var studentCallData = StudentCallFromNotification(studentId!!, parent_id!!, trigger)
            ApiService.create().studentCallForNotifications(studentCallData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stopSelf() }, { stopSelf() })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            stopSelf()
        }
    }

    fun driverResponse(intent: Intent, accept:Int){
        try {
            var extras = intent?.extras
            if (extras != null) {
                // The request is sent only when the intent carries this integer list; accept is 1
                // for ACCEPT_ALL and -1 for DECLINE_ALL.
                var studentIds = extras?.getIntegerArrayList("StudentDriverIdList")
                if(studentIds==null)return
                var parent_id = AppDelegate.instance!!.getIntFromPref(Constants.USER_ID)
                var studentCallData = DriverResponseFromNotification(studentIds, accept,parent_id!!)
                ApiService.create().DriverResponseNotifications(studentCallData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { stopSelf() }, { stopSelf() })
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            stopSelf()
        }
    }

    companion object {

    }
}
