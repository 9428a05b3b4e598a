package android.calltech.com.activities.bus

import android.app.Activity
import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.profile.StudentContactActivity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The map that Play services would draw (not here: SupportMapFragment shows its "needs Google Play
 * services" text and never calls onMapReady). It keeps only the camera's target, which is all the
 * picker reads when the camera settles.
 */
internal class FakeMap {
    var target = LatLng(0.0, 0.0)

    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
            answer(m.name, a ?: emptyArray()) ?: if (m.returnType == java.lang.Boolean.TYPE) false else null
        })

    val map = GoogleMap(fake(IGoogleMapDelegate::class.java) { name, a ->
        when (name) {
            "getCameraPosition" -> CameraPosition(target, 17f, 0f, 0f)
            "moveCamera", "animateCamera" -> { target = ObjectWrapper.unwrap(a[0] as IObjectWrapper) as LatLng; null }
            "getUiSettings" -> fake(IUiSettingsDelegate::class.java) { _, _ -> null }
            else -> null
        }
    })

    init {
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { _, a ->
            ObjectWrapper.wrap<Any>((a[0] as? CameraPosition)?.target ?: a[0]!!)
        })
    }

    /** Hands the map to the picker, and settles the camera as the map does after each move. */
    fun show(picker: BusStopLocation) {
        picker.onMapReady(map)
        picker.onCameraIdle()
    }
}

/** Searches [query] in the place search that [picker] opens, picks the row starting with [name]; returns the rows. */
internal fun AppTest.searchAndPick(picker: BusStopLocation, query: String, name: String): List<String> {
    picker.findViewById<View>(R.id.btnSearchLocation).performClick()
    val started = shadowOf(picker).peekNextStartedActivity()
    val search = next(picker, SearchPlaceActivity::class.java)
    search.findViewById<SearchView>(R.id.placesSearchView).setQuery(query, false)
    val list = search.findViewById<ListView>(R.id.placesListView)
    waitFor { list.adapter != null }
    val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.tvTitle) }
    rows.first { it.text.startsWith(name) }.performClick()
    waitFor { search.isFinishing }
    shadowOf(picker).receiveResult(started, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    return rows.map { it.text.toString() }
}

fun BusStopLocation.address() = findViewById<TextView>(R.id.txtAddress).text.toString()

class LocationPickerTest : AppTest() {

    @Test
    fun searchedPlaceIsGeocodedAndGoesBackToTheKidsContactScreen() {
        signIn()
        val contact = launch(StudentContactActivity::class.java, Intent().putExtra("student_unique_id", "S-0001")).get()
        contact.findViewById<View>(R.id.studentLocationUpdate).performClick()
        val started = shadowOf(contact).peekNextStartedActivity()
        val picker = next(contact, BusStopLocation::class.java)
        assertEquals("Al Olaya, Riyadh", picker.address())

        val map = FakeMap()
        map.show(picker)
        assertEquals(LatLng(24.724, 46.6601), map.target) // the kid's stored stop
        waitFor { picker.address() == "2417 Olaya Street, Al Olaya, Riyadh, Saudi Arabia" }

        val rows = searchAndPick(picker, "corniche", "Jeddah Corniche")
        assertEquals(listOf("Jeddah Corniche, Corniche Road, Jeddah, Saudi Arabia",
            "Dammam Corniche, Corniche Road, Dammam, Saudi Arabia"), rows)
        assertEquals(LatLng(21.5433, 39.1728), map.target)
        picker.onCameraIdle()
        waitFor { picker.address() == "4112 Tahlia Street, Al Andalus, Jeddah, Saudi Arabia" }

        picker.findViewById<View>(R.id.btnSetLocationDone).performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(21.5433, result.getDoubleExtra("location_lat", 0.0), 0.0)
        assertEquals(39.1728, result.getDoubleExtra("location_lng", 0.0), 0.0)
        assertEquals("", result.getStringExtra("city")) // not Riyadh
        shadowOf(contact).receiveResult(started, Activity.RESULT_OK, result)
        assertEquals("4112 Tahlia Street, Al Andalus, Jeddah, Saudi Arabia",
            contact.findViewById<TextView>(R.id.etLocation).text.toString())
    }
}
