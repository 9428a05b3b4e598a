/*
 * Fetches students, drivers, dismissal status, report ratings and tracking data from the API,
 * subscribing on the IO scheduler and observing on the main thread. Each result reaches the
 * screens through EventsListners live values. A successful student sync starts the driver sync,
 * and both rewrite their Realm table in full: first a synchronous delete of every row, then an
 * asynchronous transaction that rebuilds the rows. Every request stores its subscription in the
 * one disposable field, so each new request replaces the earlier reference.
 */
package android.calltech.com.viewModel

import android.calltech.com.helper.EventsListners
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DismissalStatus
import android.calltech.com.model.DriverData
import android.calltech.com.model.PickUP
import android.calltech.com.model.RequestListReport
import android.calltech.com.network.ApiService
import android.calltech.com.realm.IntObject
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.utilities.Constants
import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList

class HomeViewModel : ViewModel() {
    /**
     * Each subscribe call overwrites this field, so onCleared disposes only the most recent
     * subscription.
     */
    var disposable: Disposable? = null
    /**
     * Opened when the view model is built; populateDrivers reassigns it on each call, and
     * onCleared closes whatever instance it holds at that point.
     */
    var realm = Realm.getDefaultInstance()

    /**
     * firstLaunch is not read here beyond being passed on: the syncStudents event receives it on
     * both success and error, so observers can tell a first sync from a later one.
     */
    fun syncStudentsFromServer(firstLaunch: Boolean=false){
        var apiRequest =
            ApiService.create().GetStudentList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposable = apiRequest.subscribe({ requestsResponse ->
            requestsResponse?.let { parent ->
                parent.data?.let {
                    // Only a present but empty list raises noStudentFound; a null data field posts
                    // nothing here.
                    if(it.isEmpty()) {
                        EventsListners.noStudentFound.postValue(true)
                    }
                }
            }

            // Posted whenever a response arrives, even with null data, and also when the request
            // fails.
            EventsListners.syncStudents.postValue(firstLaunch)
            // The driver sync starts on every successful student response, whatever the data
            // holds, and runs apart from the kids rewrite below.
            syncDriverFromServer()
            // With null data the local kids table is left as it was.
            if (requestsResponse.data != null) {
                fetchKids(requestsResponse.data)
            }
        }, {
            Log.d("TAG", "On Error: Error in syncing students!")
            // On error neither the driver sync nor the kids rewrite runs.
            EventsListners.syncStudents.postValue(firstLaunch)
        })

    }

    /**
     * Swaps the app-wide Realm for a fresh instance, empties tblKids in a synchronous transaction,
     * then writes one row per server student in a background transaction; refreshStudents is
     * posted whether that write succeeds or fails.
     */
    fun fetchKids(serverList: List<DataStudent>) {
        val previousRealm = AppDelegate.getInstance().realm
        // The new instance is stored before the old one is closed, so AppDelegate's reference is
        // not left on a closed instance.
        AppDelegate.getInstance().realm = Realm.getDefaultInstance()
        previousRealm?.close()
        AppDelegate.getInstance().realm.beginTransaction()
        // Clearing first makes students missing from serverList vanish locally; since this commit
        // lands before the async block, the lookup below finds an existing row only when
        // serverList repeats a student_id, and that later entry overwrites the earlier one.
        AppDelegate.getInstance().realm.delete(tblKids::class.java)
        AppDelegate.getInstance().realm.commitTransaction()
        AppDelegate.getInstance().realm.executeTransactionAsync({ realm->
            for (serverKid in serverList) {
                var kids = realm.where(tblKids::class.java)
                    .equalTo("student_id", serverKid.student_id).findFirst()
                if (kids == null) {
                    kids = realm.createObject(tblKids::class.java, serverKid.student_id)
                }
                // Returning here ends the whole transaction block, so every remaining student is
                // skipped as well.
                if (kids == null) {
                    return@executeTransactionAsync
                }
                kids.student_name = serverKid.student_name
                kids.first_name = serverKid.first_name
                kids.second_name = serverKid.second_name
                kids.third_name = serverKid.third_name
                kids.fourth_name = serverKid.fourth_name
                kids.gender = serverKid.gender
                kids.dob = serverKid.dob
                kids.student_identity = serverKid.student_identity
                kids.school_name = serverKid.school_name
                kids.card_id = serverKid.card_id
                kids.school_id = serverKid.school_id
                kids.student_unique_id = serverKid.student_unique_id
                kids.school_name = serverKid.school_name
                kids.dismissal_from = serverKid.dismissal_from
                kids.exit_travel_mode = serverKid.exit_travel_mode
                kids.last_announcement = serverKid.last_announcement
                kids.student_profile_image = serverKid.student_profile_image
                kids.is_parent = serverKid.is_parent
                kids.driver_response = serverKid.driver_response
                kids.student_driver_id = serverKid.student_driver_id
                kids.canUpdate = serverKid.canUpdate
                kids.nationality = serverKid.nationality
                kids.country = serverKid.country
                kids.city = serverKid.city
                kids.academic_number = serverKid.academic_number
                kids.bus_stop_lat = serverKid.bus_stop_lat
                kids.bus_stop_lng =  serverKid.bus_stop_lng
                kids.student_location_name =  serverKid.student_location_name
                kids.student_mobile =  serverKid.student_mobile
                kids.student_email =  serverKid.student_email
                kids.level_id =  serverKid.level_id
                kids.grade_id = serverKid.grade_id
                kids.student_section = serverKid.student_section
                kids.passport_number =  serverKid.passport_number
                kids.school_lat = serverKid.school_lat
                kids.school_lng = serverKid.school_lng
                kids.geofence_radius = serverKid.geofence_radius
                kids.easy_nida = serverKid.easy_nida
                kids.show_wallet = serverKid.show_wallet

                realm.insertOrUpdate(kids)
            }
        }, {
            // Posted on success so the student list can be reloaded from Realm.
            EventsListners.refreshStudents.postValue(true)
        }, { exception ->
            Log.d("TAG", "On Error: Error in saving Data!")
            EventsListners.refreshStudents.postValue(true)
        })
    }

    fun syncDriverFromServer(){
        // The stored user id selects whose drivers the server returns.
        val userId = AppDelegate.getInstance().getIntFromPref(Constants.USER_ID)
        var apiRequest = ApiService.create().getDriverList(userId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Failures are dropped without any event; a success hands the list, possibly null, to
        // populateDrivers.
        disposable = apiRequest.subscribe({ requestsResponse ->
            populateDrivers(requestsResponse)
        }, {
        })
    }

    /**
     * Joins the ids of all locally stored students with a trailing semicolon after each, e.g. ids
     * 4 and 9 give "4;9;", and no students gives an empty string. It sends that string with the
     * device id and posts the reply to refreshPickUp.
     */
    fun GetDismissalStatus(context: Context){
        val list = DataBaseRepository().getAllStudents()
        val strBuilder = StringBuilder()
        for (studentData in list) {
            strBuilder.append(studentData.student_id.toString()+";")
        }

        var apis = ApiService.create().GetDismissalStatus(
            DismissalStatus(
                strBuilder.toString(),
                Constants.getUniqueId(context)
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable = apis.subscribe({ data ->
            EventsListners.refreshPickUp.postValue(data)
        }, {
        })
    }

    /**
     * Follows the same clear-then-rebuild pattern as fetchKids, but on this view model's realm
     * field and keyed by user_id. A null list closes the new instance and returns without touching
     * tblDrivers.
     */
    fun populateDrivers(serverList:List<DriverData>?) {
        // Each call takes a reference of its own, which both paths below close.
        realm = Realm.getDefaultInstance()
        if(serverList== null) {
            realm?.close()
            return
        }
        try {
            Log.i("TAG_DRIVER", "checkIfSyncRequired- Yes")
            realm.beginTransaction()
            realm.delete(tblDrivers::class.java)
            realm.commitTransaction()

            // The block runs on a background thread with its own Realm, which shadows the field.
            // The finally below closes the outer instance as soon as this transaction is
            // scheduled.
            realm.executeTransactionAsync({ realm->
                for (serverDriver in serverList) {
                    var drivers = realm.where(tblDrivers::class.java)
                        .equalTo("user_id", serverDriver.user_id).findFirst()
                    if (drivers == null) {
                        drivers = realm.createObject(tblDrivers::class.java, serverDriver.user_id)
                    }
                    if (drivers == null) {
                        return@executeTransactionAsync
                    }
                    drivers.driver_id = serverDriver.driver_id
                    drivers.user_driver_id =
                        serverDriver.user_driver_id
                    drivers.first_name = serverDriver.first_name
                    drivers.second_name =
                        serverDriver.second_name
                    drivers.third_name = serverDriver.third_name
                    drivers.kidsCount =
                        serverDriver.kidsCount
                    drivers.isUpdateDriverInfo = serverDriver.isUpdateDriverInfo
                    drivers.user_identity_image =
                        serverDriver.user_identity_image
                    drivers.user_type_id = serverDriver.user_type_id
                    drivers.parent_id = serverDriver.parent_id
                    drivers.user_identity = serverDriver.user_identity
                    drivers.user_profile_image =
                        serverDriver.user_profile_image
                    drivers.mobile = serverDriver.mobile
                    // Both id lists are rebuilt from scratch on every sync, each Int wrapped in an
                    // IntObject. A null element makes the !! throw inside the transaction, and the
                    // error callback below then runs.
                    drivers.studentsAccepted = RealmList<IntObject>()
                    for (i in serverDriver.studentsAccepted) {
                        val ob = IntObject()
                        ob.value = i!!
                        drivers.studentsAccepted!!.add(ob)
                    }
                    drivers.studentsPending = RealmList<IntObject>()
                    for (i in serverDriver.studentsPending) {
                        val ob = IntObject()
                        ob.value = i!!
                        drivers.studentsPending!!.add(ob)
                    }

                    realm.insertOrUpdate(drivers)
                }
            }, {
                EventsListners.refreshDrivers.postValue(true)
            },{
                // A failure is only logged: refreshDrivers is not posted, whereas the student path
                // posts refreshStudents in both cases.
                error-> Log.d("TAG", "On Error: Error in saving Data!")

            } )

        } finally {
            realm?.close()
        }
    }

    /**
     * Wraps the id in PickUP and posts the reply to refreshParentReport; failures post nothing.
     */
    fun GetParentReportRatings(student_id: Int){
        val apiRequest =
            ApiService.create().GetParentReportRatings(PickUP(student_id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposable = apiRequest.subscribe({ response ->
            EventsListners
                .refreshParentReport.postValue(response)
        }, {
        })
    }

    /**
     * Posts the reply to refreshStudentTracking; a failure posts nothing, so observers keep their
     * last value.
     */
    fun syncStudentTracking(requestReport: RequestListReport){
        val apiRequest =
            ApiService.create().StudentListReport(requestReport).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposable = apiRequest.subscribe({ requestsResponse ->
            EventsListners.refreshStudentTracking.postValue(requestsResponse)
        }, {
        })
    }

    override fun onCleared() {
        disposable?.dispose()
        // The check is needed because populateDrivers closes the instance it leaves in this field,
        // and closing again is skipped.
        if (!realm.isClosed) realm.close()
        super.onCleared()
    }
}
