/*
 * Copies rows of the local Realm database into plain model objects for the rest of the app, and
 * writes user, student-picture and wallet data back. Each read opens a Realm, runs a query and
 * copies every needed field while the Realm is still open. It then closes the Realm and returns
 * objects that no longer depend on the database. Each write is queued with
 * executeTransactionAsync, so it returns before the data is stored, and it keeps the caller's
 * Realm open until the success or error callback closes it. The user table is treated as holding
 * one row, since every user read and update takes the first tblUser found.
 */
package android.calltech.com.viewModel

import android.calltech.com.helper.EventsListners
import android.calltech.com.model.DataDriver
import android.calltech.com.model.DataNotification
import android.calltech.com.model.DataStudent
import android.calltech.com.model.DataUser
import android.calltech.com.model.Login
import android.calltech.com.model.User
import android.calltech.com.model.Wallet
import android.calltech.com.realm.tblAutomatedNotifications
import android.calltech.com.realm.tblCustomNotifications
import android.calltech.com.realm.tblDrivers
import android.calltech.com.realm.tblKids
import android.calltech.com.realm.tblStudentWallet
import android.calltech.com.realm.tblUser
import android.util.Log

import io.realm.Realm

/**
 * Reads Realm rows and copies them into plain model objects, and writes model data back into
 * Realm. Every read and write first gets its own Realm.getDefaultInstance(), the instance for
 * the calling thread, and closes it when done.
 */
class DataBaseRepository {

    /**
     * Every call runs a new query and builds a new list. Only kids rows
     * with is_parent set to true are included.
     */
    fun getParentsAllStudents(): ArrayList<DataStudent> {
            // A Realm instance may only be used on the thread that obtained it. Re-fetching here
            // lets the query below run on whichever thread calls this.
            val realm = Realm.getDefaultInstance()

            // findAll returns a live result set tied to this Realm instance. It is walked in full
            // below before the Realm is closed, because managed rows cannot be read after close.
            val kids = realm.where(tblKids::class.java)
                    .equalTo("is_parent", true).findAll()

            val students = ArrayList<DataStudent>()

            // With no matching rows the loop never runs, and an empty list is returned rather than
            // null.
            for (student in kids) {
                val studentData = DataStudent()
                // If the column holds null, toString() yields the text "null" rather than a null
                // field; student_unique_id below is converted the same way.
                studentData.student_name = student.student_name.toString()
                studentData.first_name = student.first_name
                studentData.second_name = student.second_name
                studentData.third_name = student.third_name
                studentData.fourth_name = student.fourth_name
                studentData.gender = student.gender
                studentData.dob = student.dob
                studentData.student_identity = student.student_identity
                studentData.school_name = student.school_name
                studentData.card_id = student.card_id
                studentData.school_id = student.school_id
                studentData.student_id = student.student_id
                studentData.student_unique_id = student.student_unique_id.toString()
                studentData.school_name = student.school_name
                studentData.dismissal_from = student.dismissal_from
                studentData.exit_travel_mode = student.exit_travel_mode
                studentData.last_announcement = student.last_announcement
                studentData.student_profile_image = student.student_profile_image
                // Comparing to true maps a null Boolean column to false, so the model's flags are
                // always plain true or false; canUpdate, easy_nida and show_wallet follow the same
                // rule.
                studentData.is_parent = student.is_parent == true
                studentData.driver_response = student.driver_response
                studentData.student_driver_id = student.student_driver_id
                studentData.canUpdate = student.canUpdate == true
                studentData.nationality = student.nationality
                studentData.country = student.country
                studentData.city = student.city
                studentData.academic_number = student.academic_number
                studentData.bus_stop_lat = student.bus_stop_lat
                studentData.bus_stop_lng = student.bus_stop_lng
                studentData.student_location_name = student.student_location_name
                studentData.student_mobile = student.student_mobile
                studentData.student_email = student.student_email
                studentData.level_id = student.level_id
                studentData.grade_id = student.grade_id
                studentData.student_section = student.student_section
                studentData.passport_number = student.passport_number
                studentData.school_lat = student.school_lat
                studentData.school_lng = student.school_lng
                studentData.geofence_radius = student.geofence_radius
                studentData.easy_nida = student.easy_nida == true
                studentData.show_wallet = student.show_wallet == true
                students.add(studentData)
            }

            // Closing here works only because every field has already been copied into plain
            // objects. Returning the kids rows themselves would hand the caller objects that fail
            // once the Realm is closed.
            realm.close()
            return students
        }

    /**
     * Uses the same field copy as getParentsAllStudents but has no is_parent filter, so every kids
     * row is returned, in the result set's order.
     */
    fun getAllStudents(): ArrayList<DataStudent> {
            val realm = Realm.getDefaultInstance()

            val kids = realm.where(tblKids::class.java).findAll()
            val students = ArrayList<DataStudent>()

            for (student in kids) {
                val studentData = DataStudent()
                studentData.student_name = student.student_name.toString()
                studentData.first_name = student.first_name
                studentData.second_name = student.second_name
                studentData.third_name = student.third_name
                studentData.fourth_name = student.fourth_name
                studentData.gender = student.gender
                studentData.dob = student.dob
                studentData.student_identity = student.student_identity
                studentData.school_name = student.school_name
                studentData.card_id = student.card_id
                studentData.school_id = student.school_id
                studentData.student_id = student.student_id
                studentData.student_unique_id = student.student_unique_id.toString()
                studentData.school_name = student.school_name
                studentData.dismissal_from = student.dismissal_from
                studentData.exit_travel_mode = student.exit_travel_mode
                studentData.last_announcement = student.last_announcement
                studentData.student_profile_image = student.student_profile_image
                studentData.is_parent = student.is_parent == true
                studentData.driver_response = student.driver_response
                studentData.student_driver_id = student.student_driver_id
                studentData.canUpdate = student.canUpdate == true
                studentData.nationality = student.nationality
                studentData.country = student.country
                studentData.city = student.city
                studentData.academic_number = student.academic_number
                studentData.bus_stop_lat = student.bus_stop_lat
                studentData.bus_stop_lng = student.bus_stop_lng
                studentData.student_location_name = student.student_location_name
                studentData.student_mobile = student.student_mobile
                studentData.student_email = student.student_email
                studentData.level_id = student.level_id
                studentData.grade_id = student.grade_id
                studentData.student_section = student.student_section
                studentData.passport_number = student.passport_number
                studentData.school_lat = student.school_lat
                studentData.school_lng = student.school_lng
                studentData.geofence_radius = student.geofence_radius
                studentData.easy_nida = student.easy_nida == true
                studentData.show_wallet = student.show_wallet == true
                students.add(studentData)
            }

            realm.close()
            return students
        }

    /**
     * Looks up one student by the student_unique_id column; if several rows share the value,
     * findFirst takes the first one.
     */
    fun getStudent(studentUniqueId: String): DataStudent {
        val realm = Realm.getDefaultInstance()

        // findFirst returns null when nothing matches, and that case is handled before any field
        // is read.
        val student = realm.where(tblKids::class.java)
                .equalTo("student_unique_id", studentUniqueId)
                .findFirst()

        val studentDetails = DataStudent()
        // A missing student yields a freshly built DataStudent rather than null, so callers detect
        // "not found" from its default fields, not with a null check. The Realm is closed on this
        // early-return path as well.
        if (student == null) {
            realm.close()
            return studentDetails
        }

        studentDetails.student_name = student.student_name.toString()
        studentDetails.first_name = student.first_name
        studentDetails.second_name = student.second_name
        studentDetails.third_name = student.third_name
        studentDetails.fourth_name = student.fourth_name
        studentDetails.gender = student.gender
        studentDetails.dob = student.dob
        studentDetails.student_identity = student.student_identity
        studentDetails.school_name = student.school_name
        studentDetails.card_id = student.card_id
        studentDetails.school_id = student.school_id
        studentDetails.student_id = student.student_id
        studentDetails.student_unique_id = student.student_unique_id.toString()
        studentDetails.school_name = student.school_name
        studentDetails.dismissal_from = student.dismissal_from
        studentDetails.exit_travel_mode = student.exit_travel_mode
        studentDetails.last_announcement = student.last_announcement
        studentDetails.student_profile_image = student.student_profile_image
        studentDetails.is_parent = student.is_parent == true
        studentDetails.driver_response = student.driver_response
        studentDetails.student_driver_id = student.student_driver_id
        studentDetails.canUpdate = student.canUpdate == true
        studentDetails.nationality = student.nationality
        studentDetails.country = student.country
        studentDetails.city = student.city
        studentDetails.academic_number = student.academic_number
        studentDetails.bus_stop_lat = student.bus_stop_lat
        studentDetails.bus_stop_lng = student.bus_stop_lng
        studentDetails.student_location_name = student.student_location_name
        studentDetails.student_mobile = student.student_mobile
        studentDetails.student_email = student.student_email
        studentDetails.level_id = student.level_id
        studentDetails.grade_id = student.grade_id
        studentDetails.student_section = student.student_section
        studentDetails.passport_number = student.passport_number
        studentDetails.school_lat = student.school_lat
        studentDetails.school_lng = student.school_lng
        studentDetails.geofence_radius = student.geofence_radius
        studentDetails.easy_nida = student.easy_nida == true
        studentDetails.show_wallet = student.show_wallet == true

        realm.close()
        return studentDetails
    }

    /**
     * This overload is keyed on the numeric student_id column. It copies the same fields as the
     * string overload and also returns an empty DataStudent when nothing matches.
     */
    fun getStudent(studentId: Int): DataStudent {
        val realm = Realm.getDefaultInstance()

        val student =
                realm.where(tblKids::class.java)
                        .equalTo("student_id", studentId)
                        .findFirst()

        val studentDetails = DataStudent()
        if (student == null) {
            realm.close()
            return studentDetails
        }

        studentDetails.student_name = student.student_name.toString()
        studentDetails.first_name = student.first_name
        studentDetails.second_name = student.second_name
        studentDetails.third_name = student.third_name
        studentDetails.fourth_name = student.fourth_name
        studentDetails.gender = student.gender
        studentDetails.dob = student.dob
        studentDetails.student_identity = student.student_identity
        studentDetails.school_name = student.school_name
        studentDetails.card_id = student.card_id
        studentDetails.school_id = student.school_id
        studentDetails.student_id = student.student_id
        studentDetails.student_unique_id = student.student_unique_id.toString()
        studentDetails.school_name = student.school_name
        studentDetails.dismissal_from = student.dismissal_from
        studentDetails.exit_travel_mode = student.exit_travel_mode
        studentDetails.last_announcement = student.last_announcement
        studentDetails.student_profile_image = student.student_profile_image
        studentDetails.is_parent = student.is_parent == true
        studentDetails.driver_response = student.driver_response
        studentDetails.student_driver_id = student.student_driver_id
        studentDetails.canUpdate = student.canUpdate == true
        studentDetails.nationality = student.nationality
        studentDetails.country = student.country
        studentDetails.city = student.city
        studentDetails.academic_number = student.academic_number
        studentDetails.bus_stop_lat = student.bus_stop_lat
        studentDetails.bus_stop_lng = student.bus_stop_lng
        studentDetails.student_location_name = student.student_location_name
        studentDetails.student_mobile = student.student_mobile
        studentDetails.student_email = student.student_email
        studentDetails.level_id = student.level_id
        studentDetails.grade_id = student.grade_id
        studentDetails.student_section = student.student_section
        studentDetails.passport_number = student.passport_number
        studentDetails.school_lat = student.school_lat
        studentDetails.school_lng = student.school_lng
        studentDetails.geofence_radius = student.geofence_radius
        studentDetails.easy_nida = student.easy_nida == true
        studentDetails.show_wallet = student.show_wallet == true

        realm.close()
        return studentDetails
    }

    /**
     * Reads the first tblUser row without any filter. It relies on the table holding the single
     * signed-in user that the update methods below create and overwrite.
     */
    fun getUser(): DataUser {
        val realm = Realm.getDefaultInstance()

        val result = realm.where(tblUser::class.java).findFirst()

        val dataUser = DataUser()

        // An empty table gives a default DataUser, for example before any updateUser call has
        // committed.
        if (result == null) {
            realm.close()
            return dataUser
        }

        dataUser.first_name = result.first_name
        dataUser.second_name = result.second_name
        dataUser.third_name = result.third_name
        dataUser.user_name = result.user_name
        dataUser.user_unique_id = result.user_unique_id
        dataUser.mobile = result.mobile
        dataUser.user_identity = result.user_identity
        dataUser.user_type_id = result.user_type_id
        dataUser.user_profile_image = result.user_profile_image
        dataUser.user_id = result.user_id

        realm.close()
        return dataUser
    }

    /**
     * This is a computed property. Every access opens a Realm and builds a fresh list of all
     * drivers, so reading it twice costs two full queries and yields two separate lists.
     */
    val allDrivers: ArrayList<DataDriver>
        get() {
            val realm = Realm.getDefaultInstance()
            // The result set is iterated completely before close, for the same reason as in the
            // student reads.
            val results = realm.where(tblDrivers::class.java).findAll()

            val drivers = ArrayList<DataDriver>()

            for (result in results) {
                val dataDriver = DataDriver()

                dataDriver.driver_id = result.driver_id
                dataDriver.user_driver_id = result.user_driver_id
                dataDriver.first_name = result.first_name
                dataDriver.second_name = result.second_name
                dataDriver.third_name = result.third_name
                dataDriver.kidsCount = result.kidsCount
                // A null isUpdateDriverInfo column becomes false.
                dataDriver.isUpdateDriverInfo = result.isUpdateDriverInfo == true
                dataDriver.user_identity_image = result.user_identity_image
                dataDriver.user_id = result.user_id
                dataDriver.user_type_id = result.user_type_id
                dataDriver.parent_id = result.parent_id
                dataDriver.user_identity = result.user_identity
                dataDriver.user_profile_image = result.user_profile_image
                dataDriver.mobile = result.mobile

                // The !! throws a NullPointerException if the row's studentsAccepted list is null.
                // Each element's value is appended, in list order, to the studentsAccepted list of
                // the new DataDriver.
                for (studentAccepted in result.studentsAccepted!!) {
                    dataDriver.studentsAccepted.add(studentAccepted.value)
                }

                // Pending students are copied the same way into studentsPending, and the same !!
                // applies if that list is null.
                for (studentPending in result.studentsPending!!) {
                    dataDriver.studentsPending.add(studentPending.value)
                }

                drivers.add(dataDriver)
            }

            realm.close()
            return drivers
        }

    /**
     * Matches on the user_driver_id column, not driver_id; getDriverByDriverId does the lookup by
     * driver_id. Returns an empty DataDriver when no row matches.
     */
    fun getDriverByUserId(userId: Int): DataDriver {
        val realm = Realm.getDefaultInstance()

        // Only the first matching driver row is used.
        val result = realm.where(tblDrivers::class.java)
                .equalTo("user_driver_id", userId)
                .findFirst()

        val dataDriver = DataDriver()

        // As with the other single-row reads, not-found is signalled by default fields, and the
        // Realm is closed before returning.
        if (result == null) {
            realm.close()
            return dataDriver
        }

        dataDriver.driver_id = result.driver_id
        dataDriver.user_driver_id = result.user_driver_id
        dataDriver.first_name = result.first_name
        dataDriver.second_name = result.second_name
        dataDriver.third_name = result.third_name
        dataDriver.kidsCount = result.kidsCount
        dataDriver.isUpdateDriverInfo = result.isUpdateDriverInfo == true
        dataDriver.user_identity_image = result.user_identity_image
        dataDriver.user_id = result.user_id
        dataDriver.user_type_id = result.user_type_id
        dataDriver.parent_id = result.parent_id
        dataDriver.user_identity = result.user_identity
        dataDriver.user_profile_image = result.user_profile_image
        dataDriver.mobile = result.mobile

        for (studentAccepted in result.studentsAccepted!!) {
            dataDriver.studentsAccepted.add(studentAccepted.value)
        }

        for (studentPending in result.studentsPending!!) {
            dataDriver.studentsPending.add(studentPending.value)
        }

        realm.close()
        return dataDriver
    }

    /**
     * Uses the same copy and not-found handling as getDriverByUserId but is keyed on the driver_id
     * column.
     */
    fun getDriverByDriverId(driverId: Int): DataDriver {
        val realm = Realm.getDefaultInstance()

        val result = realm.where(tblDrivers::class.java)
                .equalTo("driver_id", driverId)
                .findFirst()

        val dataDriver = DataDriver()

        if (result == null) {
            realm.close()
            return dataDriver
        }

        dataDriver.driver_id = result.driver_id
        dataDriver.user_driver_id = result.user_driver_id
        dataDriver.first_name = result.first_name
        dataDriver.second_name = result.second_name
        dataDriver.third_name = result.third_name
        dataDriver.kidsCount = result.kidsCount
        dataDriver.isUpdateDriverInfo = result.isUpdateDriverInfo == true
        dataDriver.user_identity_image = result.user_identity_image
        dataDriver.user_id = result.user_id
        dataDriver.user_type_id = result.user_type_id
        dataDriver.parent_id = result.parent_id
        dataDriver.user_identity = result.user_identity
        dataDriver.user_profile_image = result.user_profile_image
        dataDriver.mobile = result.mobile

        for (studentAccepted in result.studentsAccepted!!) {
            dataDriver.studentsAccepted.add(studentAccepted.value)
        }

        for (studentPending in result.studentsPending!!) {
            dataDriver.studentsPending.add(studentPending.value)
        }

        realm.close()
        return dataDriver
    }

    /**
     * Each access re-queries tblCustomNotifications and returns all of its rows in result order.
     * The copy matches allAutomatedNotifications; only the source table differs.
     */
    val allCustomNotifications: ArrayList<DataNotification>
        get() {
            val realm = Realm.getDefaultInstance()
            // The query has no sorting, so the order is whatever the result set yields.
            val results = realm.where(tblCustomNotifications::class.java).findAll()

            val notifications = ArrayList<DataNotification>()

            for (result in results) {
                val dataNotification = DataNotification()

                dataNotification.noti_id = result.noti_id
                // The text columns pass through toString(), so a null column comes back as the
                // text "null" rather than null.
                dataNotification.notification = result.notification.toString()
                dataNotification.notificationAr = result.notification_ar.toString()
                dataNotification.notificationBody = result.notification_body.toString()
                dataNotification.notificationBodyAr = result.notification_body_ar.toString()
                dataNotification.category = result.category.toString()
                dataNotification.created = result.created.toString()

                notifications.add(dataNotification)
            }

            realm.close()
            return notifications
        }

    /**
     * Uses the same mapping as allCustomNotifications but reads from tblAutomatedNotifications.
     */
    val allAutomatedNotifications: ArrayList<DataNotification>
        get() {
            val realm = Realm.getDefaultInstance()
            val results = realm.where(tblAutomatedNotifications::class.java).findAll()

            val notifications = ArrayList<DataNotification>()

            for (result in results) {
                val dataNotification = DataNotification()

                dataNotification.noti_id = result.noti_id
                dataNotification.notification = result.notification.toString()
                dataNotification.notificationAr = result.notification_ar.toString()
                dataNotification.notificationBody = result.notification_body.toString()
                dataNotification.notificationBodyAr = result.notification_body_ar.toString()
                dataNotification.category = result.category.toString()
                dataNotification.created = result.created.toString()

                notifications.add(dataNotification)
            }

            realm.close()
            return notifications
        }

    /**
     * Upserts the signed-in user from a Login response. The call returns at once and the write
     * runs later on a Realm background thread, so a getUser call made right after may still see
     * the old data or an empty DataUser.
     */
    fun updateUser(login: Login) {
        val callerRealm = Realm.getDefaultInstance()

        // The lambda receives its own background Realm. callerRealm stays open until OnSuccess or
        // OnError runs on the calling thread and closes it. executeTransactionAsync needs that
        // thread to have a Looper so these callbacks can be delivered. A failure is only logged
        // under the tag "TAG", and the caller gets no signal either way.
        callerRealm.executeTransactionAsync({ realm ->
            var result = realm.where(tblUser::class.java).findFirst()

            // A row keyed by login.data.user_id is created only when the table is empty. If a row
            // already exists, it is overwritten field by field and keeps its existing primary key.
            if (result == null)
                result = realm.createObject(tblUser::class.java, login.data.user_id)

            result!!.first_name = login.data.first_name
            result.second_name = login.data.second_name
            result.third_name = login.data.third_name
            // user_name is rebuilt from the name parts. For example, "Sara", "Ali", null and
            // "Hassan" give "Sara Ali Hassan " with a trailing space.
            result.user_name = getFullName(login.data.first_name, login.data.second_name, login.data.third_name, login.data.fourth_name)
            result.user_unique_id = login.data.user_unique_id
            result.mobile = login.data.mobile
            result.user_profile_image = login.data.user_profile_image
            result.user_identity = login.data.user_identity
            result.user_type_id = login.data.user_type_id

            realm.insertOrUpdate(result)
        },
                Realm.Transaction.OnSuccess { callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    /**
     * Performs the same upsert as updateUser(Login) but takes its values from a User model. An
     * existing first row is reused whatever user.user_id holds, and the write lands
     * asynchronously.
     */
    fun updateUser(user: User) {
        val callerRealm = Realm.getDefaultInstance()

        // The callback handling matches the other writes: callerRealm is closed on both success
        // and error, and errors are only logged.
        callerRealm.executeTransactionAsync({ realm ->
            var result = realm.where(tblUser::class.java).findFirst()

            if (result == null)
                result = realm.createObject(tblUser::class.java, user.user_id)

            if (result != null) {
                result.first_name = user.first_name
                result.second_name = user.second_name
                result.third_name = user.third_name
                result.user_name = getFullName(user.first_name, user.second_name, user.third_name, user.fourth_name)
                result.user_unique_id = user.user_unique_id
                result.user_profile_image = user.user_profile_image
                result.mobile = user.mobile
                result.user_identity = user.user_identity
                result.user_type_id = user.user_type_id

                realm.insertOrUpdate(result)
            }
        },
                Realm.Transaction.OnSuccess { callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })

    }

    /**
     * Changes only user_profile_image on the first user row. If no user row exists, nothing is
     * written and no error is raised.
     */
    fun updateUserProfilePicture(profilePicture: String) {
        val callerRealm = Realm.getDefaultInstance()

        // The lookup runs inside the transaction on the background Realm, so the row it edits is
        // the one present when the write actually executes.
        callerRealm.executeTransactionAsync({ realm ->
            val result = realm.where(tblUser::class.java).findFirst()

            if (result != null) {
                result.user_profile_image = profilePicture

                realm.insertOrUpdate(result)
            }
        },
                Realm.Transaction.OnSuccess { callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    /**
     * Follows the same pattern as updateUserProfilePicture, applied to the mobile column, and is
     * also a no-op when the user table is empty.
     */
    fun updateUserMobile(mobile: String) {
        val callerRealm = Realm.getDefaultInstance()

        callerRealm.executeTransactionAsync({ realm ->
            val result = realm.where(tblUser::class.java).findFirst()

            if (result != null) {
                result.mobile = mobile

                realm.insertOrUpdate(result)
            }
        },
                Realm.Transaction.OnSuccess { callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    /**
     * input is the first name. All four name parts and the combined user_name are rewritten in one
     * transaction so they stay consistent, and a missing user row makes the call a no-op.
     */
    fun updateUserName(input: String, secondName: String, thirdName: String, fourthName: String) {
        val callerRealm = Realm.getDefaultInstance()

        callerRealm.executeTransactionAsync({ realm ->
            val result = realm.where(tblUser::class.java).findFirst()

            if (result != null) {
                // user_name is computed from the new arguments, not the stored ones. For example,
                // "Omar", "", "Khaled" and "" give "Omar Khaled ".
                result.user_name = getFullName(input, secondName, thirdName, fourthName)
                result.first_name = input
                result.second_name = secondName
                result.third_name = thirdName
                result.fourth_name = fourthName
                realm.insertOrUpdate(result)
            }
        },
                Realm.Transaction.OnSuccess { callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    /**
     * Sets the picture of the first kids row whose student_id matches, and an unknown id changes
     * nothing. getStudent(studentId) shows the new value only after this async transaction has
     * committed.
     */
    fun updateStudentProfilePicture(profilePicture: String, studentId: Int) {
        val callerRealm = Realm.getDefaultInstance()

        // The student is looked up by the numeric student_id column, not by student_unique_id.
        callerRealm.executeTransactionAsync({ realm ->
            val result = realm.where(tblKids::class.java)
                    .equalTo("student_id", studentId)
                    .findFirst()

            if (result != null) {
                result.student_profile_image = profilePicture
                realm.insertOrUpdate(result)
            }
        },
                Realm.Transaction.OnSuccess { callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    // Joins the non-empty name parts, each followed by a space.
    private fun getFullName(firstName: String?, secondName: String?, thirdName: String?, fourthName: String?): String {
        // For example, ("A", null, "", "B") skips the second and third parts and returns "A B ",
        // while four null or empty parts return "".
        val stringBuilder = StringBuilder()

        if (firstName != null && !firstName.isEmpty()) {
            stringBuilder.append(firstName)
            stringBuilder.append(" ")
        }

        if (secondName != null && !secondName.isEmpty()) {
            stringBuilder.append(secondName)
            stringBuilder.append(" ")
        }

        if (thirdName != null && !thirdName.isEmpty()) {
            stringBuilder.append(thirdName)
            stringBuilder.append(" ")
        }

        if (fourthName != null && !fourthName.isEmpty()) {
            stringBuilder.append(fourthName)
            stringBuilder.append(" ")
        }

        // Nothing trims the result, so any non-empty result ends with one space.
        return stringBuilder.toString()
    }

    /**
     * Upserts a student's full wallet summary, keyed on student_unique_id. On commit it posts true
     * to EventsListners.fetchWallet. postValue may be called from any thread and delivers the
     * value to observers on the main thread, so observers can then re-read the wallet with
     * getWallet.
     */
    fun InsertStudentWallet(dataCanteen: Wallet) {
        val callerRealm = Realm.getDefaultInstance()

        // The lookup and the create run inside one write transaction, which holds Realm's write
        // lock. Another write therefore cannot insert the same student between the check and
        // createObject.
        callerRealm.executeTransactionAsync({ realm ->

            var tblCanteen = realm.where(tblStudentWallet::class.java)
                    .equalTo("student_unique_id", dataCanteen.student_unique_id)
                    .findFirst()

            // createObject takes student_unique_id as the primary key, so an existing wallet is
            // updated in place and only a student with no row gets a new one.
            if (tblCanteen == null)
                tblCanteen = realm.createObject(tblStudentWallet::class.java, dataCanteen.student_unique_id)

            if (tblCanteen != null) {
                // The model's balance_amount is stored in the wallet_balance column, and getWallet
                // maps it back the other way.
                tblCanteen.wallet_balance = dataCanteen.balance_amount
                tblCanteen.daily_withdraw_limit = dataCanteen.daily_withdraw_limit
                tblCanteen.forbidden_products = dataCanteen.forbidden_products
                tblCanteen.total_pre_orders = dataCanteen.total_pre_orders
                tblCanteen.total_delivered_orders = dataCanteen.total_delivered_orders
                tblCanteen.daily_left_limit = dataCanteen.daily_left_limit
                tblCanteen.total_orders = dataCanteen.total_orders
                tblCanteen.total_products = dataCanteen.total_products
                tblCanteen.total_spending = dataCanteen.total_spending
                tblCanteen.is_canteen_exist = dataCanteen.is_canteen_exist

                realm.insertOrUpdate(tblCanteen)
            }
        },
                Realm.Transaction.OnSuccess { EventsListners.fetchWallet.postValue(true); callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    /**
     * Writes only wallet_balance and daily_withdraw_limit. On an existing row the other totals
     * keep their stored values, and on a new row they keep tblStudentWallet's defaults. Like
     * InsertStudentWallet, it posts fetchWallet on success.
     */
    fun InsertStudentBalance(dataCanteen: Wallet) {
        val callerRealm = Realm.getDefaultInstance()

        callerRealm.executeTransactionAsync({ realm ->
            var tblCanteen = realm.where(tblStudentWallet::class.java)
                    .equalTo("student_unique_id", dataCanteen.student_unique_id)
                    .findFirst()

            if (tblCanteen == null)
                tblCanteen = realm.createObject(tblStudentWallet::class.java, dataCanteen.student_unique_id)

            if (tblCanteen != null) {
                tblCanteen.wallet_balance = dataCanteen.balance_amount
                tblCanteen.daily_withdraw_limit = dataCanteen.daily_withdraw_limit

                realm.insertOrUpdate(tblCanteen)
            }
        },
                Realm.Transaction.OnSuccess { EventsListners.fetchWallet.postValue(true); callerRealm.close() },
                Realm.Transaction.OnError { error -> Log.d("TAG", "On Error: Error in saving Data!"); callerRealm.close() })
    }

    /**
     * Reads one student's wallet. It returns a default Wallet when no row exists, for example
     * before InsertStudentWallet or InsertStudentBalance has committed for that student.
     */
    fun getWallet(studentUniqueId: String): Wallet {
        val realm = Realm.getDefaultInstance()

        // The key is matched exactly, so a different unique-id string for the same student finds
        // nothing.
        val results = realm.where(tblStudentWallet::class.java)
                .equalTo("student_unique_id", studentUniqueId)
                .findFirst()

        val dataCanteen = Wallet()
        // The Realm is closed on this not-found path too, before the empty Wallet is returned.
        if (results == null) {
            realm.close()
            return dataCanteen
        }

        // Copies all ten stored wallet fields back, reversing the column mapping used by
        // InsertStudentWallet.
        dataCanteen.balance_amount = results.wallet_balance
        dataCanteen.daily_left_limit = results.daily_left_limit
        dataCanteen.daily_withdraw_limit = results.daily_withdraw_limit
        dataCanteen.forbidden_products = results.forbidden_products
        dataCanteen.total_pre_orders = results.total_pre_orders
        dataCanteen.total_delivered_orders = results.total_delivered_orders
        dataCanteen.total_orders = results.total_orders
        dataCanteen.total_products = results.total_products
        dataCanteen.total_spending = results.total_spending
        dataCanteen.is_canteen_exist = results.is_canteen_exist

        realm.close()
        return dataCanteen
    }
}
