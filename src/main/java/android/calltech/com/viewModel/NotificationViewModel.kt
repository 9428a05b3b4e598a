/*
 * Loads the two notification lists and the unseen counts from ApiService with RxJava; each call
 * runs on the io scheduler and answers on the main thread. A loaded list replaces its whole Realm
 * table in one transaction, and then its LiveData and its non-empty flag are set. The count calls
 * only set LiveData. Errors are only logged.
 */
package android.calltech.com.viewModel

import android.calltech.com.model.NotificationModel
import android.calltech.com.network.ApiService
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * Fetches the automated (from the app) and custom (from the school) notifications into their
 * Realm tables, and keeps the unseen count. The lists are posted only after their table is
 * written, because the screens read them back from DataBaseRepository.
 */
class NotificationViewModel : ViewModel() {

    /**
     * Holds only the latest subscription, since every call overwrites it; disposal at the end goes
     * through disposables instead.
     */
    var disposable: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * A Realm instance is tied to the thread that opened it, so this one is written only from
     * main-thread callbacks and is closed in onCleared.
     */
    var realm = Realm.getDefaultInstance()

    val automatedNotificationsList = MutableLiveData<List<NotificationModel>>()
    val customNotificationsList = MutableLiveData<List<NotificationModel>>()
    /**
     * Nullable only by type: both flags are set with !!, so setting either to null makes the next
     * successful load throw.
     */
    var hasAutomatedNotification: MutableLiveData<Boolean>? = MutableLiveData()
    var hasCustomNotification: MutableLiveData<Boolean?>? = MutableLiveData()
    val notificationBadge = MutableLiveData<Int>()
    val showCustomNotification = MutableLiveData<Boolean>()

    fun getAutomatedNotifications() {
        disposable = ApiService.create().getNotifications(true).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The table mirrors the server's list, so rows the server no longer sends go.
                realm.beginTransaction()
                // Emptying the table inside the same transaction as the inserts means readers
                // never see old and new rows mixed once the commit lands.
                realm.delete(tblAutomatedNotifications::class.java)
                for (item in it.notificationModel) {
                    val row = tblAutomatedNotifications()
                    row.noti_id = item.noti_id
                    row.notification = item.notification
                    row.notification_ar = item.notification_ar
                    row.notification_body = item.notification_body
                    row.notification_body_ar = item.notification_body_ar
                    row.category = item.category
                    row.created = item.created
                    realm.insertOrUpdate(row)
                }
                realm.commitTransaction()
                // The value is set directly rather than posted, which works because observeOn
                // delivers this callback on the main thread.
                automatedNotificationsList.value = it.notificationModel
                hasAutomatedNotification!!.value = it.notificationModel.isNotEmpty()
            }, {
                // On failure the table and LiveData keep what they held before; the log gets an
                // empty string when the error has no message.
                Log.i("NotificationViewModel", it.localizedMessage ?: "")
            }).also { disposables.add(it) }
    }

    fun getCustomNotifications() {
        // Follows the same flow as getAutomatedNotifications, with false selecting the custom list
        // and tblCustomNotifications as the table it replaces.
        disposable = ApiService.create().getNotifications(false).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                realm.beginTransaction()
                realm.delete(tblCustomNotifications::class.java)
                for (item in it.notificationModel) {
                    val row = tblCustomNotifications()
                    row.noti_id = item.noti_id
                    row.notification = item.notification
                    row.notification_ar = item.notification_ar
                    row.notification_body = item.notification_body
                    row.notification_body_ar = item.notification_body_ar
                    row.category = item.category
                    row.created = item.created
                    realm.insertOrUpdate(row)
                }
                realm.commitTransaction()
                customNotificationsList.value = it.notificationModel
                hasCustomNotification!!.value = it.notificationModel.isNotEmpty()
            }, {
                Log.i("NotificationViewModel", it.localizedMessage ?: "")
            }).also { disposables.add(it) }
    }

    /**
     * counts is the badge; unseen school notifications open their card stack.
     */
    fun getUnSeenNotifications() {
        disposable = ApiService.create().GetUnSeenNotifications().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // For example, customNoticationCounts 0 posts false and 2 posts true, while counts
                // goes to the badge whatever its value.
                notificationBadge.value = it.counts
                showCustomNotification.value = it.customNoticationCounts > 0
            }, {
                Log.i("NotificationViewModel", it.localizedMessage ?: "")
            }).also { disposables.add(it) }
    }

    /**
     * Marks one tab's notifications seen; the answer holds the counts left unseen.
     */
    fun markNotificationsSeen(automated: Boolean) {
        // true marks the automated tab and false the custom tab; showCustomNotification is left
        // unchanged here.
        disposable = ApiService.create().MarkNotificationsSeen(automated).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                notificationBadge.value = it.counts
            }, {
                Log.i("NotificationViewModel", it.localizedMessage ?: "")
            }).also { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposing first stops pending callbacks, so none can write through the Realm after it is
        // closed on the next line.
        disposables.dispose()
        realm.close()
        super.onCleared()
    }
}
