/*
 * Handles incoming Firebase Cloud Messaging traffic and push-token refreshes for a user who is
 * signed in. Each message goes either to the Intercom client or, when it is not an Intercom push,
 * through sendMyNotification. That path parses the "aps" JSON, posts a system notification via
 * showMessage and reports receipt to the backend via notificationListner. A refreshed token always
 * goes to Intercom, but goes to the backend only when it differs from the token stored in
 * preferences. The token is written to preferences only after that request succeeds.
 */
package android.calltech.com.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.calltech.com.Broadcast.NotificationDismissedReceiver
import android.calltech.com.R
import android.calltech.com.activities.signin.SplashActivity
import android.calltech.com.helper.AlertRepository
import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.Aps
import android.calltech.com.model.NotificationListnerModel
import android.calltech.com.model.TokenModel
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * A single Intercom client serves both jobs: routing incoming pushes and forwarding refreshed
     * tokens.
     */
    private val intercomPushClient = IntercomPushClient()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // While the login flag is false, every message is dropped, Intercom pushes included.
        if (AppDelegate.instance!!.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN)) {
            if (intercomPushClient.isIntercomPush(remoteMessage!!.data)) {
                intercomPushClient.handlePush(application, remoteMessage.data)
            } else {
                sendMyNotification(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        try {
            val pref = AppDelegate.instance!!.getStringFromPref(Constants.PUSH_TOKEN)
            intercomPushClient.sendTokenToIntercom(application, token)
            // Skips the backend call when the stored token already equals the new one; Intercom
            // has received the token above in either case.
            if (pref != token) {
                // The token is stored only once the request succeeds, so a later call with the same
                // token does not send it again.
                val tokenModel = TokenModel(token, AppDelegate.instance!!.getIntFromPref(Constants.USER_ID), Constants.getUniqueId(this))

                // The request runs on the IO scheduler and its callbacks run on the main thread.
                ApiService.create().updateToken(tokenModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        AppDelegate.instance!!.addStringToPref(Constants.PUSH_TOKEN, token)
                        onNewTokenSuccess()
                    }, { onNewTokenFailure(it) })
            }
        } catch (e: Exception) {
            // This catch only sees exceptions thrown while the request is being built; errors from
            // the network call itself go to onNewTokenFailure.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    private fun onNewTokenSuccess() {}

    private fun onNewTokenFailure(error: Throwable) {}


    private fun sendMyNotification(remoteMessage: RemoteMessage?) {
        try {
            if (remoteMessage != null) {
                // Kotlin's Map.getValue throws NoSuchElementException when there is no "aps" key;
                // the catch below records that exception, and no notification is shown.
                val car = remoteMessage.data.getValue("aps")
                // The "aps" entry is a JSON string; Gson returns null for null input, and the
                // check below covers that case.
                val aps = Gson().fromJson(car, Aps::class.java)
                if (aps != null) {
                    showMessage(aps!!)
                    // Because Glide loads images asynchronously, this receipt report can go out
                    // before a notification with an image has actually been posted.
                    notificationListner(aps)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.message?.let { Log.i("PUSHEXC", it) };
        }
    }

    fun showMessage(message: Aps) {
        // The category is published to serviceEvent observers before the notification is built, so
        // they still see it if building fails later.
        EventsListners.serviceEvent.postValue(message.category)
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("notification_id", message.noti_id)
        // Action id 2 marks a tap on the notification, as opposed to the -1 that
        // createOnDismissedIntent uses for a dismissal.
        intent.putExtra("notification_action_id", 2)
        intent.putExtra("launch_screen", message.launch_screen)
        intent.putExtra("notification_category", message.category)
        intent.putExtra("student_unique_id", message.student_unique_id)

        // For subscribed users, a call reminder reschedules the geofence job, but only when at
        // least one alert is stored and geofencing is enabled.
        if (message.category == "CallReminderPush" && Constants.isUserSubscribed) {

            if (AlertRepository(applicationContext).all.size > 0 && Constants.isCheckIfGeofenceEnabled(
                    applicationContext
                )
            ) {

                Constants.scheduleJobForGeofence(applicationContext)
            }
        }
        try {
            // One random value from 0 to 10000 inclusive serves as both the notification id and
            // the PendingIntent request code, so each message normally gets its own notification
            // and its own extras. If two messages draw the same number, the later one replaces the
            // earlier notification, and FLAG_UPDATE_CURRENT overwrites the earlier extras.
            val notificationId = (0..10000).random()

            Log.i("launchScreen1", message.launch_screen+" "+message.category+" "+message.student_unique_id+" "+notificationId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O onward; the channel is created again
            // for every message, and an existing channel id does not produce a second channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(
                    Constants.channelId,
                    Constants.channelName,
                    importance
                )
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val notificationBuilder =
                NotificationCompat.Builder(this@MyFirebaseMessagingService, Constants.channelId)
                    .setSmallIcon(R.drawable.calltech_logo)
                    .setContentTitle(message.alert!!.title)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentText(message.alert!!.body)

                    .setStyle(NotificationCompat.BigTextStyle().bigText(message.alert!!.body))


            // A delete intent is attached only when the server id is positive, so dismissing a
            // message without an id is not reported.
            if (message!!.noti_id != null && message!!.noti_id!! > 0)
                notificationBuilder.setDeleteIntent(createOnDismissedIntent(this, message!!.noti_id!!))

            try {
                if (message!!.urlImageString != null) {
                    // submit() returns at once, so when there is an image URL the notification is
                    // posted from one of the listener callbacks after the load finishes or fails.
                    // Returning false from those callbacks leaves Glide's default handling in
                    // place.
                    Glide.with(this@MyFirebaseMessagingService)
                        .asBitmap()
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A failed image load still posts the notification, just without a
                                // large icon.
                                try {
                                    notificationManager.notify(
                                        notificationId,
                                        notificationBuilder.build()
                                    )
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                try {
                                    // The circle-cropped bitmap becomes the large icon before the
                                    // notification is posted.
                                    notificationBuilder.setLargeIcon(resource!!)
                                    notificationManager.notify(
                                        notificationId,
                                        notificationBuilder.build()
                                    )
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                                return false
                            }
                        })
                        .load(message!!.urlImageString)
                        .apply(RequestOptions.circleCropTransform())
                        .submit()
                } else {
                    // Without an image URL, the notification is posted immediately.
                    notificationManager.notify(notificationId, notificationBuilder.build())
                }
            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The request code is the server notification id, so a later message with the same id reuses
     * this PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
     */
    private fun createOnDismissedIntent(context: Context, notificationId: Int): PendingIntent {
        val intent = Intent(context, NotificationDismissedReceiver::class.java)
        intent.putExtra("notification_id", notificationId)
        intent.putExtra("notification_action_id", -1)
        return PendingIntent.getBroadcast(
            context.applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Reports receipt to the backend with the server id, the value 1 and the platform "Android".
     * If noti_id is missing, the exception is caught below and not recorded.
     */
    fun notificationListner(aps: Aps) {
        try {


            val notificationListnerModel = NotificationListnerModel(aps.noti_id!!, 1, "Android")
            ApiService.create().notificationlistner(notificationListnerModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { notificationListnerSuccess() },
                    { notificationListnerFailure(it) }
                )
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * The result of the receipt report is ignored on both paths.
     */
    private fun notificationListnerSuccess() {}

    private fun notificationListnerFailure(error: Throwable) {}
}
