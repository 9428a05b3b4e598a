package android.calltech.com.fragments.tabs

import android.Manifest
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.viewModel.DataBaseRepository
import android.content.Context
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * What the home, announcement, pick-up, tracking and geofence tests share: a school day on the
 * server's clock with events of its own, the home tab after sign-in, and the device's location as
 * the HMS location stand-in reads it from Android's LocationManager (Play services are absent).
 */
abstract class SchoolDayTest : AppTest() {

    val app: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun realClock() {
        server.clock = { LocalDateTime.now() }
    }

    /** Today at [time] on the server's clock, with the sample data loaded again for that day. */
    fun at(time: String) {
        server.clock = { LocalDate.now().atTime(LocalTime.parse(time)) }
        server.reset()
    }

    /** Records today's [type] event ("present", "Announcement", "PickUp", "exit", ...) for a kid. */
    fun event(studentId: Int, type: String, time: String) = server.state.getAsJsonArray("events").add(JsonObject().apply {
        addProperty("student_id", studentId); addProperty("date", LocalDate.now().toString())
        addProperty("time", time); addProperty("type", type)
    })

    /** How many of today's events of [type] the server holds for a kid. */
    fun todays(studentId: Int, type: String) = server.state.getAsJsonArray("events").map { it.asJsonObject }
        .count { it["student_id"].asInt == studentId && it["date"].asString == LocalDate.now().toString() && it["type"].asString == type }

    /** Signs in and waits until the kids are stored. */
    fun signedIn(): ParentMainActivity = signIn().also { waitFor { DataBaseRepository().getAllStudents().size == 4 } }

    /** Signs in and returns the main screen with its home tab, once the kids are shown. */
    fun home(): Pair<ParentMainActivity, View> {
        val main = signedIn()
        val home = main.supportFragmentManager.findFragmentByTag("1")!!.requireView()
        waitFor { (home.findViewById<RecyclerView>(R.id.kidsRecyclerView).adapter?.itemCount ?: 0) == 4 }
        return main to home
    }

    /** The rows of a list, laid out. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the kid of that first name in the home tab's kid strip. */
    fun selectKid(home: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.findViewById<RecyclerView>(R.id.kidsRecyclerView)
        val kids = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtStudentName) }
        tap(kids.firstOrNull { it.text.startsWith(name) } ?: error("no $name in ${kids.map { it.text }}"))
    }

    /** A phone with HMS Core, GPS on and fine location allowed (or not). */
    fun phone(locationAllowed: Boolean = true) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        if (locationAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The phone's GPS reports this position. */
    fun deviceAt(lat: Double) =
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = SCHOOL_LNG; accuracy = 5f; time = System.currentTimeMillis()
        })

    fun shown(view: View): Boolean = view.visibility == View.VISIBLE && (view.parent !is View || shown(view.parent as View))

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    companion object {
        /** About 400 m north of the school (24.7116, 46.6745), whose radius is 1000 m. */
        const val NEAR_LAT = 24.7152
        /** About 2.2 km north of the school. */
        const val FAR_LAT = 24.7316
        const val SCHOOL_LNG = 46.6745
    }
}
