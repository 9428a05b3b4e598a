/*
 * Lets the user type a place name, lists Google Places autocomplete predictions limited to country
 * code "sa", and returns the picked place's latitude, longitude and name to the activity that
 * started it. Each text change clears the shared places list and sends a prediction request. A
 * successful response refills that list and sets a new PlacesAdapter whose click listener fetches
 * the place details and finishes with RESULT_OK. The Cancel text finishes with RESULT_CANCELED
 * instead.
 */
package android.calltech.com.activities.bus

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.adapter.PlacesAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySearchPlaceBinding
import android.calltech.com.model.GooglePlaces
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import java.util.Arrays

class SearchPlaceActivity: BaseActivity() {
    lateinit var binding: ActivitySearchPlaceBinding
    /**
     * Backing list reused for every query and handed to each new adapter, so it is refilled in
     * place rather than replaced.
     */
    var places: ArrayList<GooglePlaces> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchPlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Focuses the search field and asks for the keyboard so typing can start as soon as the
        // screen opens.
        binding.placesSearchView.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.placesSearchView,InputMethodManager.SHOW_IMPLICIT)

        binding.txtCancel.setOnClickListener {
            // Sends back the launching intent as result data, without location extras.
            setResult(Activity.RESULT_CANCELED,intent)
            finish()
        }

        // Initialize the SDK
        Places.initialize(this, resources.getString(R.string.gkey1)+resources.getString(R.string.gkey2)+resources.getString(R.string.gkey3)+resources.getString(R.string.gkey4))

        // Create a new Places client instance
        val placesClient = Places.createClient(this)

        // Searching happens on every keystroke; submit only returns false, leaving the SearchView
        // to its default handling.
        binding.placesSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Runs before the blank check, so clearing the text also empties the backing list.
                places.clear()
                if(newText.isBlank()){
                    return false
                }else{
                // Create a new token for the autocomplete session.
                val token = AutocompleteSessionToken.newInstance()

                // Use the builder to create a FindAutocompletePredictionsRequest.
                val request =
                    FindAutocompletePredictionsRequest.builder()
                       .setCountry("sa")
                        .setSessionToken(token)
                        .setQuery(newText)
                        .build()

                    // Captures the launching intent; the same object receives the location extras
                    // and is passed to setResult, so the caller reads location_lat, location_lng
                    // and location_name from it.
                    val intent = intent
                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        if (newText != binding.placesSearchView.query.toString()) return@addOnSuccessListener
                        places.clear()
                        for (prediction in response.autocompletePredictions) {
                            // Passing null to getFullText returns the text with no styling spans.
                            val places1 = GooglePlaces(prediction.placeId,prediction.getFullText(
                                null).toString())
                            places.add(places1)
                        }
                        val listener = object :  PlacesAdapter.placeInterface {
                            override fun itemClick(loc: GooglePlaces) {
                                // Only the name and coordinates are requested, as those are the
                                // only values returned.
                                val placeFields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG)
                                val request1 = FetchPlaceRequest.newInstance(loc.placeId, placeFields)
                                placesClient.fetchPlace(request1)
                                    .addOnSuccessListener { response1: FetchPlaceResponse ->
                                        if(response1.place.latLng!=null) {
                                            intent.putExtra("location_lat", response1.place.latLng!!.latitude)
                                            intent.putExtra("location_lng", response1.place.latLng!!.longitude)
                                            intent.putExtra("location_name", response1.place.name)
                                            setResult(Activity.RESULT_OK, intent)
                                            finish()
                                        }
                                    }.addOnFailureListener { exception: Exception ->
                                        Log.i("FragmentActivity.TAG", exception.localizedMessage)
                                    }
                            }

                        }

                        // A new adapter is built for each successful response and wraps the same
                        // places list.
                        val aa = PlacesAdapter(this@SearchPlaceActivity,places,listener)
                        binding.placesListView.adapter = aa
                        binding.placesListView.deferNotifyDataSetChanged()
                    }.addOnFailureListener { exception: Exception ->
                        Log.i("FragmentActivity.TAG", exception.localizedMessage)
                    }

                    return false
                }
            }

        })


    }
}
