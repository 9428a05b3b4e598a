/*
 * Lists drivers in a RecyclerView through view binding. onBindViewHolder passes each DataDriver,
 * the optional listener and the adapter position to ViewHolder.bind. bind wires four click targets
 * to position-based callbacks and fills the row: full name, a circle-cropped Glide photo or a
 * placeholder, a kid-count label and the verified icon. The list is held by reference, so callers
 * that change it must notify the adapter themselves.
 */
package android.calltech.com.adapter

import android.calltech.com.R
import android.calltech.com.databinding.ItemDriverListBinding
import android.calltech.com.model.DataDriver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class DriverAdapter(val driverList: ArrayList<DataDriver>, val driverListener: driverInterface?) : RecyclerView.Adapter<DriverAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var driver = driverList.get(position)
        // The position is captured by the click lambdas in bind, so callbacks receive the position
        // from this bind call and callers index driverList with it.
        holder.bind(driver,driverListener,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDriverListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Both branches return driverList.size, so an empty list gives 0 like any other size.
        return when {
            driverList.size == 0 -> {
                0
            }
            else -> {
                driverList.size

            }
        }
    }

    class ViewHolder(val binding: ItemDriverListBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These public fields expose the row's outer RelativeLayout and inner driver LinearLayout
         * to code outside the holder.
         */
        var view_background: RelativeLayout = binding.viewBackground
        var viewForeground: LinearLayout = binding.linDriver


        fun bind(driver: DataDriver, driverListener: driverInterface?, position: Int) {

            binding.imgUserPic.setOnClickListener {
                // The listener is dereferenced with !! only when a click happens, so a null
                // listener still binds rows but throws NullPointerException on the first tap.
                driverListener!!.driverProfile(position)
            }

            binding.linDriver.setOnClickListener {
                driverListener!!.editHit(position)
            }

            binding.imgCall.setOnClickListener {
                driverListener!!.makeCall(position)
            }

            binding.imgMessage.setOnClickListener {
                driverListener!!.makeMessage(position)
            }

            // The three name parts are joined with single spaces.
            binding.tvDriverName.text = driver.first_name.plus(" ").plus(driver.second_name).plus(" ").plus(driver.third_name)
            // Only null is checked here; a non-null URL is trimmed before Glide loads it with a
            // circle crop.
            if (driver.user_profile_image != null) {
                Glide.with(itemView.context)
                .load(driver.user_profile_image!!.trim())
                .apply(RequestOptions.circleCropTransform())
                .into(binding.imgUserPic)
            } else {
                // Setting the placeholder explicitly also clears a photo left in a recycled
                // holder.
                binding.imgUserPic.setImageResource(R.drawable.icon_person)

            }

            // Text is always set, and no accepted students gives no_kids. One gives "1  " plus kid
            // (two spaces), and three gives "3 " plus kid_many.
            if (driver.studentsAccepted.size >= 0) {
                if (driver.studentsAccepted.size == 1) {
                    binding.tvKidsCount.text = driver.studentsAccepted.size.toString().plus("  ").plus(itemView.context.resources.getText(R.string.kid))
                } else if (driver.studentsAccepted.size == 0) {
                    binding.tvKidsCount.text = itemView.context.resources.getText(R.string.no_kids)
                } else {
                    binding.tvKidsCount.text = driver.studentsAccepted.size.toString().plus(" ").plus(itemView.context.resources.getText(R.string.kid_many))
                }
            }
            // The icon is hidden only when user_identity_image equals "" and user_type_id is 2.
            // For example, "" with type 2 gives INVISIBLE, and "" with type 3 gives VISIBLE. A
            // null identity image also gives VISIBLE.
            if ((driver.user_identity_image=="" || driver.user_identity_image=="" ) && driver.user_type_id!=null && driver.user_type_id==2 ) {
                // INVISIBLE keeps the icon's layout space, so the row does not shift when it is
                // hidden.
                binding.imgVerified.visibility = View.INVISIBLE

            }else{
                binding.imgVerified.visibility=View.VISIBLE

            }

        }
    }

    /**
     * Every callback takes an adapter position, not a DataDriver, so the implementer looks up the
     * driver in its own list.
     */
    interface driverInterface {
        fun editHit(position: Int)
        fun makeInactive(position: Int)
        fun makeRequest(position: Int)
        fun driverProfile(position: Int)
        fun makeCall(position: Int)
        fun makeMessage(position: Int)
    }


}
