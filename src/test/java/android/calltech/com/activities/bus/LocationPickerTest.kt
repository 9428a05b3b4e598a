/*
 * Provides helpers for the bus-stop location picker and a test that uses them. searchAndPick opens
 * the place search, types a query, clicks the row matching a name, and hands the search screen's
 * result back to the picker. dragMap sends one touch stroke through the map's centre. The test
 * opens the picker from a kid's contact screen, moves it by search, and checks the geocoded
 * address and the extras it returns. It then passes those extras back to the contact screen, which
 * shows the address.
 */
package android.calltech.com.activities.bus

import android.calltech.com.AppTest
import android.calltech.com.R
import android.calltech.com.activities.profile.StudentContactActivity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** Searches [query] in the place search that [picker] opens, picks the row starting with [name]; returns the rows. */
internal fun AppTest.searchAndPick(picker: BusStopLocation, query: String, name: String): List<String> {
    tap(picker.findViewById(R.id.btnSearchLocation))
    // Kept so that the search result can later be tied to the request that started it.
    val started = shadowOf(picker).peekNextStartedActivity()
    val search = next(picker, SearchPlaceActivity::class.java)
    search.findViewById<SearchView>(R.id.placesSearchView).setQuery(query, false)
    val list = search.findViewById<ListView>(R.id.placesListView)
    waitFor { list.adapter != null }
    // Builds each row's view from the adapter and keeps its title, so both picking and the
    // returned list use the same texts.
    val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.tvTitle) }
    rows.first { it.text.startsWith(name) }.performClick()
    waitFor { search.isFinishing }
    // Robolectric does not deliver activity results by itself, so the search screen's result is
    // passed back to the picker by hand.
    shadowOf(picker).receiveResult(started, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    return rows.map { it.text.toString() }
}

/** One finger stroke on the picker's map, through its centre, [dx] and [dy] pixels long. */
internal fun BusStopLocation.dragMap(dx: Float, dy: Float) {
    val map = supportFragmentManager.findFragmentById(R.id.mapFragment)!!.requireView()
    // The whole stroke must lie within the map's bounds, and the map must be on screen.
    check(map.isShown && abs(dx) < map.width && abs(dy) < map.height) { "the stroke doesn't fit the map: ${map.width}x${map.height}" }
    // The start point puts the stroke's midpoint at the map's centre; on a 400-wide map with dx
    // 100, x starts at 150 and ends at 250.
    val x = map.width / 2f - dx / 2
    val y = map.height / 2f - dy / 2
    // Down, move and up fall at the start, the middle and the end of the stroke.
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 1f).forEach { (action, part) ->
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + dx * part, y + dy * part, 0))
    }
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
        // Before any search, the map sits at the kid's stored stop.
        waitFor { picker.address() == "2417 Olaya Street, Al Olaya, Riyadh, Saudi Arabia" } // the map at the kid's stop

        val rows = searchAndPick(picker, "corniche", "Jeddah Corniche")
        assertEquals(listOf("Jeddah Corniche, Corniche Road, Jeddah, Saudi Arabia",
            "Dammam Corniche, Corniche Road, Dammam, Saudi Arabia"), rows)
        waitFor { picker.address() == "4112 Tahlia Street, Al Andalus, Jeddah, Saudi Arabia" }
        tap(picker.findViewById(R.id.btnSetLocationDone))
        val result = shadowOf(picker).resultIntent
        // The city comes back empty rather than carrying over the earlier Riyadh address.
        assertEquals(listOf("4112", ""), listOf(result.getStringExtra("street_number"), result.getStringExtra("city"))) // not Riyadh
        shadowOf(contact).receiveResult(started, shadowOf(picker).resultCode, result)
        assertEquals("4112 Tahlia Street, Al Andalus, Jeddah, Saudi Arabia", contact.findViewById<TextView>(R.id.etLocation).text.toString())
    }
}
