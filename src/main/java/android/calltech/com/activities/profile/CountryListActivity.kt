/*
 * Shows the CountryCodes string array in a searchable list and returns the picked entry to the
 * activity that started it as a result. Typing in the search view and closing it both go through
 * filterList to the adapter's filter, with an empty query or a close sending "". A tap reported by
 * the adapter callback puts the code under "CountryCode" in the launching intent with RESULT_OK
 * and finishes. Back returns RESULT_CANCELED with that same intent.
 */
package android.calltech.com.activities.profile

import android.app.Activity
import android.calltech.com.R
import android.calltech.com.adapter.CountriesListAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityCountryListBinding
import android.os.Bundle

class CountryListActivity : BaseActivity() {

    private lateinit var binding: ActivityCountryListBinding
    /**
     * Filled once in onCreate from the CountryCodes array and handed to the adapter, which filters
     * over it.
     */
    private val countryList: ArrayList<String> = ArrayList()
    var adapter: CountriesListAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        for (item in resources.getStringArray(R.array.CountryCodes)) {
            countryList.add(item)
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // The object implements both the framework and AndroidX listener interfaces, so it fits
        // either SearchView type. Returning false from every callback leaves the default handling
        // to the view.
        binding.countrySearchView.setOnQueryTextListener(object :
            android.widget.SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty query resets the filter with "", as onClose does.
                if (newText!!.isEmpty()) {
                    filterList("")
                    return false
                }
                filterList(newText)
                return false
            }

        })

        binding.countrySearchView.setOnCloseListener(object :
            android.widget.SearchView.OnCloseListener,
            androidx.appcompat.widget.SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                filterList("")
                return false
            }
        })

        adapter = CountriesListAdapter(this, countryList, object :
            CountriesListAdapter.CountryInterface {
            override fun onClick(code: String) {
                // This is the intent that started the activity, reused as the result carrier.
                val intent = intent
                intent.putExtra("CountryCode", code)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })

        binding.listView.adapter = adapter
    }

    /**
     * Needs adapter to be set, which happens at the end of onCreate. Android's Filter.filter runs
     * asynchronously, so the list updates after this returns.
     */
    fun filterList(param: String) {
        adapter!!.filter.filter(param)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

}
