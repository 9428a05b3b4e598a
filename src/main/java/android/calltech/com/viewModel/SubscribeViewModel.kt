/*
 * Limits how many drivers may be added, based on subscription status stored in the local Realm. A
 * user with no subscription may have at most one stored tblDrivers row. A subscription lifts that
 * limit. The status is true when any tblUser row has is_subscribed set.
 */
package android.calltech.com.viewModel

import android.calltech.com.launcher.AppDelegate
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblUser

import androidx.lifecycle.ViewModel

import io.realm.Realm

class SubscribeViewModel : ViewModel() {

    fun canAddMoreThenOneDriver(): Boolean {

        var canAddMore = true
        val realmC = Realm.getDefaultInstance()
        val list: List<tblDrivers?> =
            realmC.copyFromRealm(realmC.where(tblDrivers::class.java).findAll())
        val size = list.size
        // Example: not subscribed with one driver stored gives false; subscribed with three
        // drivers leaves the value true.
        if (!isSubscribed() && size >= 1){
            canAddMore = false
        } else if (isSubscribed()){

        }
        return canAddMore
    }

    fun isSubscribed(): Boolean {
        // AppDelegate's realm is replaced with a fresh default instance before the query runs.
        AppDelegate.instance.realm = Realm.getDefaultInstance()
        AppDelegate.instance.realm.where(tblUser::class.java).findAll()
        val user: tblUser? =
            AppDelegate.instance.realm.where(tblUser::class.java).equalTo("is_subscribed", true)
                .findFirst()
        return user != null
    }
}
