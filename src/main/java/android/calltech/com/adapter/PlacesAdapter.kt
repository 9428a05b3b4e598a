/*
 * Shows a list of GooglePlaces as rows in an AdapterView, one text row per place showing its
 * fullPlace. getView reuses a recycled row together with the ViewHolder stored in that row's tag.
 * Tapping a row's title passes that row's place to the placeInterface callback.
 */
package android.calltech.com.adapter

import android.annotation.SuppressLint
import android.calltech.com.R
import android.calltech.com.model.GooglePlaces
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class PlacesAdapter(context: Context, val placesList: List<GooglePlaces>, val placeListner: placeInterface?) :
    ArrayAdapter<GooglePlaces>(context, 0, placesList) {

    override fun getCount(): Int {
        return placesList.size
    }

    override fun getItem(position: Int): GooglePlaces {
        return placesList[position]
    }

    override fun getItemId(position: Int): Long {

        return position.toLong()

    }

    @SuppressLint("CutPasteId")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val layoutInflater = LayoutInflater.from(context)
        val viewList: View?
        val holder: ViewHolder
        val sId = getItem(position)

        // A null convertView means no recycled row exists, so a new holder and row are created;
        // otherwise the holder saved in the row's tag by an earlier call is reused.
        if (convertView == null) {

            holder = ViewHolder()
            viewList = layoutInflater.inflate(R.layout.item_places, parent, false)

        } else {
            holder = convertView.tag as ViewHolder
            viewList = convertView

        }

        holder.textview = viewList!!.findViewById(R.id.tvTitle)

        // The listener is set again on every call, so a recycled row reports the place at its
        // current position, not the place it showed first.
        holder.textview!!.setOnClickListener {

            placeListner!!.itemClick(sId)

        }


        holder.textview!!.text = sId.fullPlace


        // Storing the holder in the tag is what lets the else branch above recover it on the next
        // reuse.
        viewList.tag = holder

        return viewList

    }

    class ViewHolder() {

        internal var textview: TextView? = null

    }

    interface placeInterface {

        fun itemClick(sId: GooglePlaces)


    }
}
