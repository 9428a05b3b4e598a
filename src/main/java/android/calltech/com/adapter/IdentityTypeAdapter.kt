/*
 * Supplies the rows of an identity type picker, one per IdentityTypes item, each labelled with the
 * Arabic or the default name according to the activity's language setting.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.activities.profile.StudentProfileUpdateActivity
import android.calltech.com.model.IdentityTypes
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import java.util.ArrayList

class IdentityTypeAdapter(
    private val context: StudentProfileUpdateActivity,
    private val dataSource: ArrayList<IdentityTypes>
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun getCount(): Int {
        return dataSource.size
    }


    /**
     * Returns the IdentityTypes item as Any, so callers cast it back.
     */
    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override
    /**
     * The id is the position itself.
     */
    fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override
    /**
     * A new row is inflated on every call and convertView is not reused. Both names pass through
     * the activity's convertToAr before display.
     */
    fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView =
            inflater.inflate(R.layout.item_picker, parent, false)
        val tvEvaluationDate = rowView.findViewById<TextView>(R.id.textEvaluationDate)

        if (context.isLangArabic())
            tvEvaluationDate.text =
                context.convertToAr(dataSource[position].id_name_ar).toString()
        else
            tvEvaluationDate.text =
                context.convertToAr(dataSource[position].id_name).toString()

        return rowView
    }

}
