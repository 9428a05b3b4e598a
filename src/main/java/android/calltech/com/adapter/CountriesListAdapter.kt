/*
 * A ListView adapter over country codes with a search filter. mCountryList keeps every code, while
 * countryList holds the codes the rows show. Both start as the same list, and publishResults swaps
 * countryList for the filter's result before refreshing. Each row shows the flag from CountryFlags
 * beside the country's display name, which getCountryZipCode builds in Arabic or English according
 * to the activity's language. A tap passes the code at that position to countryInterface.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.activities.profile.CountryListActivity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import java.util.Locale

class CountriesListAdapter internal constructor(
    private val context: CountryListActivity,
    private val mCountryList: ArrayList<String>,
    private val countryInterface: CountryInterface
) :
    BaseAdapter(), Filterable {
    var countryList: ArrayList<String> = ArrayList()
    interface CountryInterface {
        fun onClick(position: String)
    }

    init {
        countryList = mCountryList
    }

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list. Otherwise a code is kept when its
                // localized display name contains the query, ignoring case. With English, "SA"
                // becomes "Saudi Arabia", so the query "saudi" keeps it.
                val filtered: ArrayList<String> = if (charString.isEmpty()) {
                    mCountryList
                } else {
                    val filteredList =
                        ArrayList<String>()
                    for (row in mCountryList) {
                        // match on the displayed country name, ignoring case
                        if (getCountryZipCode(row).contains(charString, true)) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.count = filtered.size
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // getView and the click handlers index this list, so after each search their
                // positions refer to filtered rows.
                countryList = filterResults.values as ArrayList<String>
                // refresh the list with filtered data
                notifyDataSetChanged()
            }
        }
    }

    override fun getCount(): Int {
        return countryList.size
    }

    override fun getItem(i: Int): Any {
        return countryList[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_country_list, parent, false)
        val txtViewCountryName = view.findViewById<TextView>(R.id.txtViewCountryName)
        view.setOnClickListener { countryInterface.onClick(countryList[position]) }
        val flag =
            CountryFlags.getCountryFlagByCountryCode(countryList[position])
        txtViewCountryName.text = "$flag  ${getCountryZipCode(countryList[position])}"
        return view
    }

     fun getCountryZipCode(cId: String): String {
        // Only the language changes here, and the code string is used as the country.
        // displayCountry then gives the country's name in that language, trimmed.
        var localeEn: Locale = Locale("ar", cId)
        if (!context.isLangArabic()) {
            localeEn = Locale("en", cId)
        }
        return localeEn.displayCountry.trim()
    }


}
